/*
 * Iterates over one of four byte containers and returns each byte boxed. The constructor that was
 * used fixes kind, and next switches on kind to choose how to read. size is captured once at
 * construction, so hasNext never sees the source grow or shrink later. Kinds 0, 1 and 3 check
 * index against size before reading and call Checks.noSuchElement when exhausted. Kind 2 reads
 * first and turns an IndexOutOfBoundsException into a no-such-element failure. remove throws
 * UnsupportedOperationException for every kind.
 */
package unnamed;

import java.util.Iterator;

public final class ByteIterator implements Iterator {
    /**
     * 0 for ByteArrayView, 1 for CompactBytes, 2 for ByteListView and 3 for PackedBytes; only the
     * constructors set it.
     */
    public final int kind;
    public final Object source;
    public int index;
    public final int size;

    public ByteIterator(CompactBytes source) {
        this.kind = 1;
        this.source = source;
        this.index = 0;
        this.size = source.length();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.index < this.size;
            case 1:
                return this.index < this.size;
            case 2:
                return this.index < this.size;
            default:
                return this.index < this.size;
        }
    }

    @Override
    public final Object next() {
        int kind = this.kind;
        int size = this.size;
        Byte result = null;
        Object source = this.source;
        switch (kind) {
            case 0: {
                int index = this.index;
                if (index < size) {
                    // Advanced before the read, so each position is handed out once.
                    this.index = index + 1;
                    result = ((ByteArrayView) source).byteAt(index);
                } else {
                    Checks.noSuchElement();
                }
                return result;
            }
            case 1: {
                int index = this.index;
                if (index < size) {
                    this.index = index + 1;
                    result = ((CompactBytes) source).getByte(index);
                } else {
                    Checks.noSuchElement();
                }
                return result;
            }
            case 2: {
                byte value;
                try {
                    // The post-increment happens before readByte runs, so index moves on even when
                    // the read throws.
                    value = ((ByteListView) source).readByte(this.index++);
                } catch (IndexOutOfBoundsException e) {
                    Preconditions3.throwNoSuchElement(e.getMessage());
                    return result;
                }
                // Boxing happens here, only after a successful read.
                result = value;
                return result;
            }
            default: {
                int index = this.index;
                if (index < size) {
                    this.index = index + 1;
                    result = ((PackedBytes) source).valueAt(index);
                } else {
                    Checks.noSuchElement();
                }
                return result;
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            case 2:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public ByteIterator(ByteListView source) {
        this.kind = 2;
        this.source = source;
        this.index = 0;
        this.size = source.size();
    }

    public ByteIterator(PackedBytes source) {
        this.kind = 3;
        this.source = source;
        this.index = 0;
        this.size = source.count();
    }

    public ByteIterator(ByteArrayView source) {
        this.kind = 0;
        this.source = source;
        this.index = 0;
        this.size = source.size();
    }
}
