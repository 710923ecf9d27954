/*
 * Iterates over one of two set shapes, chosen by kind. Kind 0 walks an ArraySliceSet's window of
 * its backing array. Any other kind walks a CompactTable reached through a MultiViewSet, mapping
 * each entry to an element. Removal is unsupported for both kinds. The cursor starts at 0 and only
 * moves forward.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class SetIterator implements Iterator {

    public final int kind;
    public final AbstractSet source;
    public int cursor;

    public SetIterator(AbstractSet source, int kind) {
        this.kind = kind;
        this.source = source;
        this.cursor = 0;
    }

    @Override
    public final boolean hasNext() {
        int kind = this.kind;
        AbstractSet set = this.source;
        switch (kind) {
            case 0:
                ArraySliceSet slice = (ArraySliceSet) set;
                // The slice length is end minus start; with start 3 and end 7, cursors 0 to 3 are
                // valid, giving four elements.
                if (this.cursor < slice.end() - slice.start()) {
                    return true;
                }
                return false;
            default:
                CompactTable table = (CompactTable) ((MultiViewSet) set).source;
                if (this.cursor < table.size) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        int kind = this.kind;
        AbstractSet set = this.source;
        switch (kind) {
            case 0:
                int position = this.cursor;
                ArraySliceSet slice = (ArraySliceSet) set;
                if (position >= slice.end() - slice.start()) {
                    // At or past the slice end, Checks.noSuchElement is called before anything is
                    // read from the array.
                    Checks.noSuchElement();
                    return null;
                }
                ArrayStore store = slice.backing;
                // The position is offset by the slice start; with start 3, cursor 2 reads
                // items[5].
                Object obj = store.items[slice.start() + position];
                this.cursor = position + 1;
                return obj;
            default:
                int index = this.cursor;
                this.cursor = index + 1;
                CompactTable table = (CompactTable) ((MultiViewSet) set).source;
                // Only the low five bits of the entry select the element, so values range from 0
                // to 31; an entry of 69 selects element 5.
                return table.elementAt(table.entries[index] & 31);
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
}
