package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;

/** One page of the user's spots: lists keyed by status code, and the next page's address (null on the last page). */
public final class SpotsQuery {
    public SparseArray<ArrayList> spotsByStatus;
    public String url;
}
