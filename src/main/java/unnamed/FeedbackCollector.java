package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

/** The user's spots with company feedback, grouped by status (key = status index, EnumUtils.ordinal). */
public final class FeedbackCollector {
    public SparseArray<ArrayList> items;

    /** Adds a spot to the list of its status. */
    public final void add(Spot spot) {
        int key = EnumUtils.ordinal(spot.status);
        ArrayList list = items.get(key);
        if (list == null) {
            list = new ArrayList();
            items.put(key, list);
        }
        list.add(spot);
    }
}
