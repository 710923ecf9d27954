/*
 * Presents an ArrayStorage as a java.util.List. Mutations go to the storage's own methods, while
 * reads, searches and set use its elements array and size field directly, so the first size slots
 * of that array are the list's contents. Iterators and sublists are separate view objects built
 * over this list.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ArrayStorageList implements List, IndexedCollection {
    public final ArrayStorage store;

    public ArrayStorageList(ArrayStorage store) {
        this.store = store;
    }

    @Override
    public final boolean add(Object element) {
        store.append(element);
        return true;
    }

    @Override
    public final boolean addAll(Collection c) {
        // Appending is done as an insertion at the current end, index store.size.
        return store.addAllAt(store.size, c);
    }

    @Override
    public final void clear() {
        store.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return store.contains(element);
    }

    @Override
    public final boolean containsAll(Collection c) {
        for (Object element : c) {
            if (!store.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against the list's size before the raw array read, because the
        // array itself only bounds the read by its length.
        ListChecks.checkIndex(index, this);
        return store.elements[index];
    }

    @Override
    public final int indexOf(Object element) {
        ArrayStorage arrayStorage = store;
        Object[] localObjects = arrayStorage.elements;
        int size = arrayStorage.size;

        // Linear scan from the front, so the lowest matching index is returned, or -1 when nothing
        // matches.
        for (int i = 0; i < size; i++) {
            if (CommonUtils.equalsNullSafe(element, localObjects[i])) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return store.size == 0;
    }

    @Override
    public final Iterator iterator() {
        return new ListCursor(0, this);
    }

    @Override
    public final int lastIndexOf(Object element) {
        ArrayStorage arrayStorage = store;
        int size = arrayStorage.size;
        Object[] localObjects = arrayStorage.elements;

        // Scans from the back, so the highest matching index wins; an empty list returns -1
        // without entering the loop.
        for (int i = size - 1; i >= 0; i--) {
            if (CommonUtils.equalsNullSafe(element, localObjects[i])) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new ListCursor(0, this);
    }

    @Override
    public final boolean remove(Object element) {
        return store.remove(element);
    }

    @Override
    public final Object remove(int index) {
        ListChecks.checkIndex(index, this);
        return store.removeAt(index);
    }

    @Override
    public final boolean removeAll(Collection c) {
        // An empty c returns false without touching the store. Otherwise each element of c is
        // passed to store.remove once, and the result is true only if the size changed.
        if (!c.isEmpty()) {
            ArrayStorage arrayStorage = store;
            int size = arrayStorage.size;

            for (Object element : c) {
                arrayStorage.remove(element);
            }

            if (size != arrayStorage.size) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean retainAll(Collection c) {
        ArrayStorage arrayStorage = store;
        int size = arrayStorage.size;

        // Walks from the end so that the shift done by removeAt never moves an unvisited element
        // into an index already passed. For example, with size 3, removing index 2 leaves indices
        // 0 and 1 unchanged for the next checks.
        for (int i = size - 1; -1 < i; i--) {
            if (!c.contains(arrayStorage.elements[i])) {
                arrayStorage.removeAt(i);
            }
        }

        return size != arrayStorage.size;
    }

    @Override
    public final Object set(int index, Object element) {
        ListChecks.checkIndex(index, this);
        // Overwrites the slot in place without calling the store, so the size stays the same.
        Object[] localObjects = store.elements;
        Object oldValue = localObjects[index];
        localObjects[index] = element;
        return oldValue;
    }

    @Override
    public final int size() {
        return store.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        ListChecks.checkSubListRange(this, fromIndex, toIndex);
        // The range is validated here, so the view receives bounds already checked against this
        // list.
        return new SubListView2(this, fromIndex, toIndex);
    }

    @Override
    public final Object[] toArray() {
        return CollectionArrays.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] onlyNulls) {
        return CollectionArrays.toTypedArray(this, onlyNulls);
    }

    @Override
    public final void add(int index, Object element) {
        store.insert(index, element);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ListCursor(index, this);
    }

    @Override
    public final boolean addAll(int index, Collection c) {
        return store.addAllAt(index, c);
    }
}
