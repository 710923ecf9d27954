/*
 * Map built on ArrayMapBase, whose entries live in a hash array plus a key/value array, with the
 * java.util.Map views and bulk operations added on top. The copy constructor copies another map's
 * arrays in bulk when this map is empty, and otherwise adds each entry through put. entrySet,
 * keySet and values each build their view on first call, cache it in a public field and return
 * that same object afterwards. compute, computeIfAbsent, computeIfPresent, merge, forEach and
 * replaceAll hand off to the desugared Map default implementations, which work through this map's
 * own lookups and writes.
 */
package unnamed;

import j$.util.Map$_CC;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class ArrayMapCopy extends ArrayMapBase implements Map, j$.util.Map {
    public MultiViewSet entrySetCache;
    public KeySetView keySetCache;
    public ValuesView valuesCache;

    public ArrayMapCopy(ArrayMapBase arrayMapBase) {
        super(0);
        int index;
        int sourceCount = arrayMapBase.count;
        // Room for every source entry is reserved first, so the bulk array copies below cannot run
        // past the end.
        this.ensureCapacity(this.count + sourceCount);
        // An empty map can take the arrays wholesale; a map that already holds entries goes
        // through put, so a key present in both is replaced rather than stored twice.
        if (this.count == 0) {
            if (sourceCount > 0) {
                ArrayCopies.copyHashes(0, 0, sourceCount, arrayMapBase.hashes, this.hashes);
                // keysAndValues holds two slots per entry, so the length is doubled: copying 3
                // entries moves 6 slots.
                ArrayCopies.copyKeysAndValues(0, 0, sourceCount << 1, arrayMapBase.keysAndValues, this.keysAndValues);
                this.count = sourceCount;
            }
        } else {
            index = 0;
            while (index < sourceCount) {
                this.put(arrayMapBase.keyAt(index), arrayMapBase.valueAt(index));
                index++;
            }
        }
    }

    public ArrayMapCopy(int capacity) {
        super(capacity);
    }

    public ArrayMapCopy() {
        super(0);
    }

    @Override
    public Object compute(Object key, BiFunction function) {
        return Map$_CC.$default$compute(this, key, function);
    }

    @Override
    public Object computeIfAbsent(Object key, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, key, function);
    }

    @Override
    public Object computeIfPresent(Object key, BiFunction function) {
        return Map$_CC.$default$computeIfPresent(this, key, function);
    }

    @Override
    public final Set entrySet() {
        MultiViewSet entries = this.entrySetCache;
        if (entries == null) {
            entries = new MultiViewSet(1, this);
            this.entrySetCache = entries;
        }
        return entries;
    }

    @Override
    public void forEach(BiConsumer consumer) {
        Map$_CC.$default$forEach(this, consumer);
    }

    /**
     * Stops at the first key that is absent and returns false; returns true once the iterator runs
     * out, so an empty collection yields true.
     */
    public final boolean containsAllKeys(Collection keys) {
        Iterator iterator = keys.iterator();
        while (true) {
            if (iterator.hasNext()) {
                if (super.containsKey(iterator.next())) {
                    continue;
                }
                break;
            }
            return true;
        }

        return false;
    }

    /**
     * Each listed key is removed if present, and the result compares count before and after, so a
     * collection of only absent keys returns false.
     */
    public final boolean removeAllKeys(Collection keys) {
        int before = this.count;
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            super.remove(iterator.next());
        }

        return before != this.count ? true : false;
    }

    @Override
    public final Set keySet() {
        KeySetView keys = this.keySetCache;
        if (keys == null) {
            keys = new KeySetView(this);
            this.keySetCache = keys;
        }
        return keys;
    }

    @Override
    public Object merge(Object key, Object value, BiFunction function) {
        return Map$_CC.$default$merge(this, key, value, function);
    }

    @Override
    public final void putAll(Map map) {
        int before = this.count;
        // Reserves room for every incoming entry up front; keys that already exist only make this
        // reservation larger than needed.
        this.ensureCapacity(map.size() + before);
        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            this.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void replaceAll(BiFunction function) {
        Map$_CC.$default$replaceAll(this, function);
    }

    @Override
    public final Collection values() {
        if (this.valuesCache == null) {
            this.valuesCache = new ValuesView(this);
        }
        return this.valuesCache;
    }
}
