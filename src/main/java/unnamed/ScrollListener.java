package unnamed;

import android.widget.AbsListView;

import com.melvelio.melvelio.ui.MySpotsStatusActivity;

/** Kind 0: the spot list of a status loads its next page when the end of the list comes into view. */
public final class ScrollListener implements AbsListView.OnScrollListener {
    public final int kind;
    public final MySpotsStatusActivity activity;
    /** A page load was started from here; the page callback (TaggedCallbackHolder 23) clears it (activity.request gates the next load). (finish) */
    public boolean loading;

    public ScrollListener(int kind, MySpotsStatusActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 2
                && activity.request == null && activity.url != null) {
            loading = true;
            activity.loadSpots();
        }
    }
}
