package unnamed;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

/**
 * Synchronized holder that keeps at most maxSize items. A replacement clears the list and copies
 * in only the first maxSize entries of longer input. Reads return an unmodifiable snapshot, so
 * later replacements do not show through it.
 */
public final class LimitedItemList {
    public int maxSize;
    public ArrayList items;

    public synchronized List getItems() {
        return Collections.unmodifiableList( new ArrayList(this.items) );
    }

    public synchronized boolean replaceItemsLimited(List list) {
        this.items.clear();
        if (list.size() > this.maxSize) {
            list = list.subList(0, this.maxSize);
        }
        return this.items.addAll(list);
    }
}
