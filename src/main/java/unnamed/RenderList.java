/*
 * Keeps render items in a growable array, renders them in order and drops items whose entry list
 * has emptied.
 */
package unnamed;

public class RenderList {
    
    public final ArrayStorage items;
    public final AlignmentEntry pool;
    
    public RenderList() {

        this.items = new ArrayStorage(new RenderItem[16]);
        this.pool = new AlignmentEntry(10);
    }
    
    public boolean renderAll(final SafeIterableList iterableList, final TextureInfo texture, final MapDelegate map, final boolean flip) {
        boolean b = false;

        final Object[] l = this.items.elements;
        // render is evaluated before b, so every item is drawn; b sticks once true, e.g. results
        // false, true, false return true.
        for (int s = this.items.size, i = 0; i < s; ++i) {
            final RenderItem item=(RenderItem)l[i];

            if (item.render( iterableList,  texture, map,  flip) || b) {
                b = true;
            } else {
                b = false;
            }

        }
        return b;
    }
    
    public void pruneFinished(final MapDelegate map) {
        // Walking backwards means removing index i leaves the indices still to be checked
        // unchanged.
        for (int i = this.items.size - 1; -1 < i; --i) {
            if (((RenderItem) this.items.elements[i]).entries.size == 0) {
                this.items.removeAt(i);
            }
        }
    }
    
}
