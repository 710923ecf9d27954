/*
 * Shows an ArrayBackedMap as a read-only list. Kind 0 yields keys, kind 1 builds an entry view per
 * index, and any other kind yields values.
 */
package unnamed;

public final class IndexedView extends ImmutableListBase {
    
    public final int kind;
    public final ArrayBackedMap source;

    public IndexedView(ArrayBackedMap map, int i) {
        super(map);
        this.kind = i;
        this.source = map;
    }

    @Override
    public final Object get(int index) {
        switch (this.kind) {
            case 0:
                return this.source.keysArray()[index];
            case 1:
                return new ArrayMapEntry(this.source, index);
            default:
                return this.source.valuesArray()[index];
        }
    }
}
