/*
 * Window onto a range of another AbstractListBase, fixed at construction by an offset and a
 * length. Reads are shifted by the offset, and nested sublists point straight at the same backing
 * list.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class SubList extends AbstractListBase implements RandomAccess {
    public final AbstractListBase list;
    public final int offset;
    public final int length;

    public SubList(AbstractListBase list, int fromIndex, int toIndex) {
        super(0);
        this.list = list;
        this.offset = fromIndex;
        // The range is checked against the backing list's size. length is toIndex minus fromIndex,
        // so equal bounds give an empty view.
        RangeChecks.checkRange(fromIndex, toIndex, list.getSize());
        this.length = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        int size = this.length;
        if (index >= 0 && index < size) {
            int start = this.offset;
            return this.list.get(index + start);
        }
        Checks.throwIndexOutOfBounds(ConstantsGroup.concatLabels(index, size, "index: ", ", size: "));
        return null;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        RangeChecks.checkRange(fromIndex, toIndex, this.length);
        int start = this.offset;
        // Nested bounds are checked against this view's length, then shifted by offset so the new
        // view targets the backing list. With offset 3, subList(1, 4) covers backing indices 4 up
        // to 7, exclusive.
        return new SubList(this.list, fromIndex + start, start + toIndex);
    }
}
