/*
 * a() maps a Map.Entry to its key when mode is 0 and to its value for any other mode; an element
 * that is not a Map.Entry fails the cast.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator extends d24 {
    public final int mode;

    public MapEntryIterator(Iterator iterator, int mode) {
        super(iterator);
        this.mode = mode;
    }

    @Override
    public final Object a(Object obj) {
        switch (mode) {
            case 0: {
                Map.Entry entry = (Map.Entry) obj;
                return entry.getKey();
            }
            default: {
                Map.Entry entry = (Map.Entry) obj;
                return entry.getValue();
            }
        }
    }
}
