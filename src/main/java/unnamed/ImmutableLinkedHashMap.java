/*
 * Insertion-ordered map that can be frozen. The mutable flag gates clear, put, putAll and remove,
 * which each call checkMutable first and fail through Checks.throwUnsupported once the flag is
 * false. EMPTY is a shared frozen instance, and mutableCopy gives a new editable map. Equality and
 * hashing compare byte-array keys and values by content rather than identity, so maps holding
 * equal arrays are equal and hash alike.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedHashMap extends LinkedHashMap {
    public static final ImmutableLinkedHashMap EMPTY;
    /**
     * Set to true by the no-argument constructor and by mutableCopy; the copying constructor
     * leaves it false, so maps built with it start frozen.
     */
    public boolean mutable;

    static {
        ImmutableLinkedHashMap immutableLinkedHashMap = new ImmutableLinkedHashMap();
        EMPTY = immutableLinkedHashMap;
        ((ImmutableLinkedHashMap)immutableLinkedHashMap).mutable = false;
    }

    public ImmutableLinkedHashMap() {
        this.mutable = true;
    }

    public final void checkMutable() {
        if (this.mutable) {
            return;
        }
        Checks.throwUnsupported();
    }

    /**
     * An empty source skips copying; either way the result is mutable, including when called on
     * EMPTY.
     */
    public final ImmutableLinkedHashMap mutableCopy() {
        if (this.isEmpty()) {
            return new ImmutableLinkedHashMap();
        }
        ImmutableLinkedHashMap immutableLinkedHashMap = new ImmutableLinkedHashMap(this);
        immutableLinkedHashMap.mutable = true;
        return immutableLinkedHashMap;
    }

    @Override
    public final void clear() {
        this.checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        if (this.isEmpty()) {
            // An empty map answers with the shared immutable empty set rather than its own live
            // entry view.
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Map) {
            Map map = (Map)o;
            boolean b = false;
            boolean b2;
            if (this == map) {
                b2 = true;
            }
            else {
                b2 = b;
                // Maps of different sizes are unequal. Otherwise every entry here must have its
                // key in the other map with an equal value, with byte arrays compared by
                // Arrays.equals, and the loop stops at the first miss.
                if (this.size() == map.size()) {
                    Iterator iterator = this.entrySet().iterator();
                    do {
                        b2 = b;
                        if (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry)iterator.next();
                            if (!map.containsKey(entry.getKey())) {
                                break;
                            }
                            Object value = entry.getValue();
                            Object value2 = map.get(entry.getKey());
                            if (value instanceof byte[] && value2 instanceof byte[]) {
                                b2 = Arrays.equals((byte[])value, (byte[])value2);
                            }
                            else {
                                b2 = value.equals(value2);
                            }
                            if (!b2) {
                                break;
                            }
                            continue;
                        }
                        b2 = true;
                        break;
                    } while (true);
                }
            }
            if (b2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int n = 0;
        for (Map.Entry entry : (Set<Map.Entry>) this.entrySet()) {
            int n2;
            int n3;
            if (entry.getKey() instanceof byte[]) {
                final byte[] array = (byte[])entry.getKey();
                final int length = array.length;
                final Charset charset = Utf8.UTF_8;
                // The byte-array hash starts from the array length, multiplies by 31 and adds each
                // signed byte, and turns a zero result into 1; for {1, 2}: 2*31+1 = 63, then
                // 63*31+2 = 1955.
                int n4 = n3 = length;
                for (int i = 0; i < length; ++i) {
                    n4 = n4 * 31 + array[i];
                }
                if ((n2 = n4) == 0) {
                    n2 = 1;
                }
            }
            else {
                n2 = entry.getKey().hashCode();
            }
            int n7;
            if (entry.getValue() instanceof byte[]) {
                final byte[] array2 = (byte[])entry.getValue();
                final int length2 = array2.length;
                final Charset charset2 = Utf8.UTF_8;
                int n5 = n3 = length2;
                int n6;
                for (int j = 0; j < length2; ++j) {
                    n3 = (n6 = n5 * 31 + array2[j]);
                    n5 = n6;
                }
                if ((n7 = n3) == 0) {
                    n7 = 1;
                }
            }
            else {
                n7 = entry.getValue().hashCode();
            }
            // The XOR of key and value hashes is summed over all entries, so the total does not
            // depend on iteration order.
            n += (n2 ^ n7);
        }
        return n;
    }

    @Override
    public final Object put(Object key, Object value) {
        this.checkMutable();
        final Charset charset = Utf8.UTF_8;
        // getClass on the key and value throws on null, so null keys and values are rejected
        // before storing.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        this.checkMutable();
        // Every key and value is null-checked before any is copied, so a null anywhere leaves this
        // map unchanged.
        for (Object key : map.keySet()) {
            final Charset charset = Utf8.UTF_8;
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        this.checkMutable();
        return super.remove(key);
    }

    public ImmutableLinkedHashMap(Map map) {
        super(map);
    }
}
