/*
 * Presents a backing list in reverse order without copying it. Each indexed read, write and
 * removal maps position i to size - 1 - i on the wrapped list, so changes show through in both
 * directions. Insertion points and iterator starts instead use the mirrored position size - index,
 * and subList returns a reversed view of a sublist of the wrapped list.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReverseList<T> extends AbstractList<T> {
    public final List<T> list;

    public ReverseList(List<T> list) {
        list.getClass();
        this.list = list;
    }

    @Override
    public final void add(int index, T element) {
        this.list.add(this.mirrorIndex(index), element);
    }

    /**
     * Maps an insertion or cursor position, not an element: with size 5, position 0 becomes 5, the
     * end, so add(0, x) appends to the backing list.
     */
    public final int mirrorIndex(int index) {
        int size = this.list.size();
        Preconditions.j(index, size);
        return size - index;
    }

    @Override
    public final void clear() {
        this.list.clear();
    }

    @Override
    public final T get(int index) {
        List<T> list = this.list;
        int size = list.size();
        Preconditions.g(index, size);
        return list.get(size - 1 - index);
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator();
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReverseListIterator(this, this.list.listIterator(mirrorIndex(index)));
    }

    @Override
    public final T remove(int index) {
        List<T> list = this.list;
        int size = list.size();
        Preconditions.g(index, size);
        return list.remove(size - 1 - index);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        this.subList(fromIndex, toIndex).clear();
    }

    @Override
    public final T set(int index, T element) {
        List<T> list = this.list;
        int size = list.size();
        Preconditions.g(index, size);
        return list.set(size - 1 - index, element);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.list.size());
        // The bounds swap when mirrored: with size 5, subList(1, 3) covers backing positions 2 to
        // 4.
        return Lists.a(this.list.subList(mirrorIndex(toIndex), mirrorIndex(fromIndex)));
    }
}
