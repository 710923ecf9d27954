package unnamed;

import android.widget.AbsListView;

import com.melvelio.melvelio.ui.SearchStreetnewsActivity;
import com.melvelio.melvelio.ui.fragments.StreetnewsFragment;

/**
 * Loads the next page of a list once its end comes near (also the first page of an empty list
 * of kind 3). isLoading stays set until the page arrived. Kinds: 1 SearchStreetnewsActivity
 * (only while it has a next page url), 3 StreetnewsFragment (while hasMore).
 */
public final class EndlessScrollListener implements AbsListView.OnScrollListener {
    public static final int THRESHOLD = 3;
    public final int kind;
    public final Object owner;
    public boolean isLoading;

    public EndlessScrollListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (kind == 3 && ((StreetnewsFragment) owner).request != null && ((StreetnewsFragment) owner).request.isCanceled()) {
            // the fragment cancelled its page request in onStop: load it again
            ((StreetnewsFragment) owner).request = null;
            isLoading = false;
        }
        if (isLoading || totalItemCount - visibleItemCount > firstVisibleItem + THRESHOLD) {
            return;
        }
        if (kind == 1) {
            SearchStreetnewsActivity activity = (SearchStreetnewsActivity) owner;
            if (activity.url != null) {
                isLoading = true;
                activity.loader.setVisibility(android.view.View.VISIBLE);
                activity.loadResults();
            }
        } else {
            StreetnewsFragment fragment = (StreetnewsFragment) owner;
            if (fragment.hasMore && fragment.request == null && fragment.loader != null) {
                isLoading = true;
                fragment.loader.setVisibility(android.view.View.VISIBLE);
                fragment.loadNews();
                if (fragment.request == null) {
                    // nothing was queued (offline or no more pages): the callback already ran
                    isLoading = false;
                }
            }
        }
    }
}
