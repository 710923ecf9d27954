/*
 * Sorted map that keeps up to 16 entries in a sorted ArrayList of SortedEntry and puts larger keys
 * into a TreeMap overflow. Lookups binary-search the list first and then fall back to the overflow
 * map. A new key that would push the list past 16 sends its largest entry to overflow, and
 * removing from the list pulls the smallest overflow entry back in, so list keys stay below
 * overflow keys. Both stores start as shared empty collections and are replaced on first write.
 * Mutations call checkMutable, which calls Checks.unsupportedOperation once isImmutable is set.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int ARRAY_START = 0;
    public List entryList;
    public Map overflowMap;
    public boolean isImmutable;
    public volatile MultiViewSet entrySetView;
    public Map descendingOverflowMap;

    public static SmallSortedMap create() {
        SmallSortedMap smallSortedMap = new SmallSortedMap();
        smallSortedMap.entryList = Collections.emptyList();
        Map map = Collections.emptyMap();
        smallSortedMap.overflowMap = map;
        smallSortedMap.descendingOverflowMap = map;
        return smallSortedMap;
    }

    /**
     * Returns the list index of the key, or -(insertion point + 1) when it is absent. The key is
     * checked against the last entry first, so keys beyond the list cost one comparison. E.g. keys
     * [2,5,9]: 9 gives 2, 12 gives -4 (insert at 3), 6 gives -3 (insert at 2), and an empty list
     * gives -1.
     */
    public final int binarySearch(Comparable comparable) {
        int i;
        Comparable comparable2;
        int size = this.entryList.size();
        int high = size - 1;
        if (high >= 0) {
            i = comparable.compareTo(((SortedEntry) this.entryList.get(high)).key);
            if (i > 0) {
                return -(size + 1);
            }
            if (i == 0) {
                return high;
            }
        }
        int low = 0;
        while (low <= high) {
            i = (low + high) / 2;
            comparable2 = ((SortedEntry) this.entryList.get(i)).key;
            if ((comparable.compareTo(comparable2)) < 0) {
                high = i - 1;
                continue;
            }
            if ((comparable.compareTo(comparable2)) <= 0) {
                return i;
            }
            low = i + 1;
        }
        return -(low + 1);
    }

    public final void checkMutable() {
        if (!this.isImmutable) {
            return;
        }
        Checks.unsupportedOperation();
    }

    public final Map.Entry getArrayEntryAt(int index) {
        return (Map.Entry) this.entryList.get(index);
    }

    @Override
    public final void clear() {
        this.checkMutable();
        // The emptiness check keeps clear() off the shared empty list and map from create().
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Keys are cast to Comparable, so a non-Comparable key throws ClassCastException.
        Comparable comparable = (Comparable) obj;
        return binarySearch(comparable) >= 0 || this.overflowMap.containsKey(comparable);
    }

    public final Set getOverflowEntrySet() {
        // Returns an empty set instead of the overflow map's view while overflow is empty.
        return this.overflowMap.isEmpty() ? Collections.emptySet() : this.overflowMap.entrySet();
    }

    /**
     * Replaces the shared empty map with a TreeMap on first need and keeps a descending view of
     * that TreeMap alongside. Because it calls checkMutable, only write paths use it.
     */
    public final SortedMap getOverflowMap() {
        this.checkMutable();
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowMap = treeMap;
            this.descendingOverflowMap = treeMap.descendingMap();
        }
        return (SortedMap) this.overflowMap;
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new MultiViewSet(2, this);
        }
        return this.entrySetView;
    }

    /**
     * Against another SmallSortedMap the sizes must match. If the list parts differ in length, the
     * entry sets are compared as a whole; otherwise entries are compared by position and then the
     * overflow maps. Any other object uses AbstractMap equality.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size == smallSortedMap.size()) {
            int size2 = this.entryList.size();
            if (size2 != smallSortedMap.entryList.size()) {
                return entrySet().equals(smallSortedMap.entrySet());
            }
            for (int i = 0; i < size2; i++) {
                if (!getArrayEntryAt(i).equals(smallSortedMap.getArrayEntryAt(i))) {
                    return false;
                }
            }
            if (size2 != size) {
                return this.overflowMap.equals(smallSortedMap.overflowMap);
            }
            return true;
        }
        return false;
    }

    /**
     * An existing list key is updated in place and its old value returned. A new key with
     * insertion point 16 or more goes to overflow, returning that put's result. Otherwise a full
     * list first moves its last entry to overflow, e.g. a key landing at index 3 pushes the 16th
     * entry out, and null is returned.
     */
    public final Object insertEntry(Comparable comparable, Object obj) {
        this.checkMutable();
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return ((SortedEntry) this.entryList.get(binarySearch)).setValue(obj);
        }
        this.checkMutable();
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            // Capacity 16 matches the list limit, so the list never grows beyond its starting
            // array.
            this.entryList = new ArrayList(16);
        }
        int i = -(binarySearch + 1);
        if (i >= 16) {
            return getOverflowMap().put(comparable, obj);
        }
        if (this.entryList.size() == 16) {
            // Removing before adding keeps the list at 16, and the moved entry is the largest list
            // key, so overflow still holds only larger keys.
            SortedEntry lastEntry = (SortedEntry) this.entryList.remove(15);
            getOverflowMap().put(lastEntry.key, lastEntry.value);
        }
        this.entryList.add(i, new SortedEntry(this, comparable, obj));
        return null;
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return ((SortedEntry) this.entryList.get(binarySearch)).value;
        }
        return this.overflowMap.get(comparable);
    }

    public final Object removeArrayEntryAt(int index) {
        this.checkMutable();
        // After the removal, the smallest overflow entry, the TreeMap's first, is appended at the
        // end. Order holds because it is larger than every list key, and the list is refilled to
        // 16.
        Object obj = ((SortedEntry) this.entryList.remove(index)).value;
        if (!this.overflowMap.isEmpty()) {
            Iterator it = getOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            List list = this.entryList;
            SortedEntry movedEntry = new SortedEntry(this, (Comparable) entry.getKey(), entry.getValue());
            list.add(movedEntry);
            it.remove();
        }
        return obj;
    }

    @Override
    public final int hashCode() {
        // Adds the list entries' hashes to the overflow map's hash, which Map defines as the sum
        // of its entry hashes.
        int size = this.entryList.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            i += ((SortedEntry) this.entryList.get(i2)).hashCode();
        }
        if (this.overflowMap.size() > 0) {
            i += this.overflowMap.hashCode();
        }
        return i;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        return insertEntry((Comparable) obj, obj2);
    }

    @Override
    public final Object remove(Object obj) {
        this.checkMutable();
        Comparable comparable = (Comparable) obj;
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return removeArrayEntryAt(binarySearch);
        }
        // A key that is not in the list, with an empty overflow, returns null at once.
        if (this.overflowMap.isEmpty()) {
            return null;
        }
        return this.overflowMap.remove(comparable);
    }

    @Override
    public final int size() {
        return this.entryList.size() + this.overflowMap.size();
    }
}
