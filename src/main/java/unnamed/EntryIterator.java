/*
 * Walks a flat array two slots per call, treating each pair of neighbouring slots as one record;
 * kind chooses whether next returns both slots as an EntryPair, the first slot, or the second.
 */
package unnamed;

public final class EntryIterator extends BatchItem {
    public final int kind;

    public EntryIterator(int i) {
        super();
        this.kind = i;
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (kind) {
            // From position 4, slots 4 and 5 are read and position becomes 6; any kind other than
            // 0 or 1 returns the second slot.
            case 0:
                int i = this.position;
                this.position = i + 2;
                return new EntryPair(this.entries[i], 0, this.entries[i + 1]);
            case 1:
                int i2 = this.position;
                this.position = i2 + 2;
                return this.entries[i2];
            default:
                int i3 = this.position;
                this.position = i3 + 2;
                return this.entries[i3 + 1];
        }
    }
}
