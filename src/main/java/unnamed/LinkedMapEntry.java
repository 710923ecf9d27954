/*
 * Immutable key/value pair for a linked map, carrying next and prev links to neighbouring entries,
 * which this class never sets itself.
 */
package unnamed;

import java.util.Map;

public final class LinkedMapEntry implements Map.Entry {
    public final Object key;
    public LinkedMapEntry next;
    public LinkedMapEntry prev;
    public final Object value;

    public LinkedMapEntry(Object obj, Object obj2) {
        this.key = obj;
        this.value = obj2;
    }

    /**
     * Equal only to another LinkedMapEntry with equal key and value; key and value must be
     * non-null here and in hashCode, since methods are called on both.
     */
    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof LinkedMapEntry) {
                LinkedMapEntry linkedEntry = (LinkedMapEntry) obj;
                if (this.key.equals(linkedEntry.key) && this.value.equals(linkedEntry.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        return this.value.hashCode() ^ this.key.hashCode();
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // Entries are read-only, so any attempt to replace the value fails.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }
}
