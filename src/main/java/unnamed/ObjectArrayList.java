/*
 * Growable list backed by an array, where `size` counts the used slots and `elements` may be
 * longer. Each change calls ensureMutable first and bumps modCount. Both add methods grow to
 * size*3/2+1 when full: 0→1, 1→2, 4→7. The shared EMPTY instance is marked immutable, so changing
 * it goes through ensureMutable.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractImmutableList implements RandomAccess {
    public static final ObjectArrayList EMPTY = new ObjectArrayList(0, new Object[0]);
    static {
        EMPTY.mutable = false;
    }
    public Object[] elements;
    public int size;
    public ObjectArrayList(int length, Object[] data) {
        this.elements = data;
        this.size = length;
    }

    @Override
    public final void add(int index, Object obj) {
        ensureMutable();
        // An index equal to size appends; when there is spare room, the tail shifts right in
        // place, and otherwise it is copied into a bigger array around the gap.
        if (index >= 0 && index <= this.size) {
            if (this.size < this.elements.length) {
                System.arraycopy(this.elements, index, this.elements, index + 1, this.size - index);
            } else {
                Object[] tmp = new Object[this.size * 3/2 + 1];
                System.arraycopy(this.elements, 0, tmp, 0, index);
                System.arraycopy(this.elements, index, tmp, index + 1, this.size - index);
                this.elements = tmp;
            }
            this.elements[index] = obj;
            this.size++;
            this.modCount++;
            return;
        }
        Checks.reportOutOfBounds(this.outOfBoundsMessage(index));
    }
    /**
     * Accepts only 0 ≤ i < size, so slots past size in the backing array can't be reached.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            Checks.reportOutOfBounds(this.outOfBoundsMessage(i));
        }
    }
    public final String outOfBoundsMessage(int i) {
        return new StringBuilder(35).append("Index:").append(i).append(", Size:").append(this.size).toString();
    }
    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }
    @Override
    public final ListView2 mutableCopyWithCapacity(int capacity) {
        // The new array is the requested length, so it is padded with nulls; asking for less than
        // size fails.
        if (capacity >= this.size) {
            return new ObjectArrayList(this.size, Arrays.copyOf(this.elements, capacity));
        }
        Preconditions2.fail();
        return null;
    }
    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object old = this.elements[index];
        // Shifts the later elements one place left; removing the last element needs no copy.
        if (index < this.size - 1) {
            System.arraycopy(this.elements, index + 1, this.elements, index, this.size - index - 1);
        }
        this.size--;
        this.modCount++;
        return old;
    }
    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);
        Object previous = this.elements[index];
        this.elements[index] = element;
        this.modCount++;
        return previous;
    }
    @Override
    public final int size() {
        return this.size;
    }
    @Override
    public final boolean add(Object object) {
        ensureMutable();
        if (this.size == this.elements.length) {
            this.elements = Arrays.copyOf(this.elements, this.size * 3/2 + 1);
        }
        Object[] tmp = this.elements;
        int i = this.size;
        this.size = i + 1;
        tmp[i] = object;
        this.modCount++;
        return true;
    }
}
