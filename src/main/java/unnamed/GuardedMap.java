/*
 * A LinkedHashMap that can be frozen through the mutable flag: put, putAll, remove and clear all
 * call checkMutable first, and checkMutable calls cf1.q() when the flag is false. put and putAll
 * dereference every key and value, so nulls throw before anything is stored. equals and hashCode
 * treat byte[] values by content rather than identity, so two maps holding equal arrays compare
 * equal. copy always hands back a map whose flag is true.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class GuardedMap extends LinkedHashMap {

    public static final GuardedMap EMPTY = new GuardedMap();


    /**
     * The Map constructor does not set this field, so a map built that way starts with false until
     * a caller sets it, as copy does.
     */
    public boolean       mutable;

    static {
        // EMPTY is a single shared instance, so it is frozen once at class load and its writes go
        // through checkMutable.
        EMPTY.mutable = false;
    }

    public GuardedMap() {
        this.mutable = true;
    }

    public GuardedMap(Map map) {
        super(map);
    }

    /**
     * A byte[] hashes by content through em4.a over its full length, and a result of 0 is turned
     * into 1. A vl4 goes to cf1.q() and then yields 0. Any other value uses its own hashCode.
     */
    public static int hashValue(Object value) {
        if ((value instanceof byte[])) {
            byte[] bytes = (byte[]) value;
            int j = em4.a(bytes.length, bytes, 0, bytes.length);
            return j == 0 ? 1 : j;
        } else {
            if (!(value instanceof vl4)) {
                return value.hashCode();
            }
            cf1.q();
            return 0;
        }
    }

    public void checkMutable() {
        if (mutable) {
            return;
        }
        cf1.q();
    }

    /**
     * An empty source yields a fresh map rather than a copy. Otherwise the copy constructor leaves
     * the flag false, so it is set explicitly.
     */
    public GuardedMap copy() {
        if (isEmpty()) {
            return new GuardedMap();
        }
        GuardedMap copy = new GuardedMap(this);
        copy.mutable = true;
        return copy;
    }

    public void clear() {
        checkMutable();
        super.clear();
    }

    public Set entrySet() {
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        return super.entrySet();
    }

    public boolean equals(Object object) {
        if ((object instanceof Map)) {
            Map other = (Map) object;
            if (this == object) {
                return true;
            }

            if (this.size() != other.size()) {
                return false;
            }

            Iterator iter = entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry;
                entry = (Map.Entry) iter.next();
                if (!other.containsKey(entry.getKey())) {
                    return false;
                }
                Object value1 = entry.getValue();
                Object value2 = other.get(entry.getKey());
                // Two byte arrays are compared element by element, because their equals would only
                // test identity.
                if (((value1 instanceof byte[])) && ((value2 instanceof byte[]))) {
                    if (!Arrays.equals((byte[]) value1, (byte[]) value2)) {
                        return false;
                    }
                } else if (!value1.equals(value2)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        int sum = 0;
        for (final Object o : entrySet()) {
            int i = hashValue(((Map.Entry) o).getKey());
            // Each entry adds key hash XOR value hash to a sum, so the result does not depend on
            // iteration order.
            sum += i ^ hashValue(((Map.Entry) o).getValue());
        }
        return sum;
    }

    public Object put(Object key, Object value) {
        checkMutable();
        // Both getClass calls exist only for the NullPointerException they raise on a null key or
        // value.
        key.getClass();
        value.getClass();
        return super.put(key, value);
    }

    public void putAll(Map map) {
        checkMutable();
        for (Object key : map.keySet()) {
            key.getClass();
            map.get(key).getClass();
        }
        super.putAll(map);
    }

    public Object remove(Object key) {
        checkMutable();
        return super.remove(key);
    }
}
