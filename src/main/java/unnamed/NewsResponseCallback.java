/*
 * Applies the outcome of one news page load to StreetnewsFragment's shared state. On both paths,
 * request and scrollListener.isLoading are reset so another load may start. The adapter, loader
 * and refresh menu are touched only while the fragment is attached to an activity.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.melvelio.melvelio.ui.fragments.StreetnewsFragment;
import com.melvelio.melvelio.ui.list_items.ListItem;

/**
 * Kind 6: a page of a channel's news for StreetnewsFragment. The first page (or refreshNeeded)
 * replaces the list, later pages are appended; nextUrl/hasMore follow the page's next link.
 */
public final class NewsResponseCallback implements RequestCallback {
    public final int kind;
    public final StreetnewsFragment fragment;

    public NewsResponseCallback(int kind, StreetnewsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void handleResult(Object result) {
        StreetnewsFragment f = fragment;
        f.request = null;
        ResultPage page = (ResultPage) result;
        if (f.getActivity() != null) {
            // Change notifications are off so that the clear and every add cause a single redraw
            // at notifyDataSetChanged.
            f.adapter.setNotifyOnChange(false);
            // nextUrl still holds the previous page's link here, because it is overwritten only
            // below, so null means nothing has been loaded yet.
            if (f.nextUrl == null || page.refreshNeeded) {
                f.adapter.clear();
            }
            for (Object item : page.items) {
                ListItem row = new NewsEntryItem((NewsItem) item, null, null);
                // getPosition finds an equal row already in the adapter, so an entry that repeats
                // across pages is shown once.
                if (f.adapter.getPosition(row) < 0) {
                    f.adapter.add(row);
                }
            }
            f.adapter.notifyDataSetChanged();
            f.loader.setVisibility(View.GONE);
            f.updateRefreshMenu();
        }
        // The paging state is updated even when detached, so the next load continues from this
        // page's link.
        f.nextUrl = page.nextUrl;
        f.hasMore = page.nextUrl != null;
        f.scrollListener.isLoading = false;
    }

    @Override
    public final void handleFailure(VolleyError error) {
        StreetnewsFragment f = fragment;
        f.request = null;
        f.scrollListener.isLoading = false;
        // no automatic retries while scrolling; refresh() starts again
        f.hasMore = false;
        if (f.getActivity() != null) {
            f.loader.setVisibility(View.GONE);
            f.updateRefreshMenu();
            // A NoNetworkError means no request was sent, so it is not reported; other errors go
            // to the main cache.
            if (!(error instanceof NoNetworkError)) {
                TypeConverter.getMainCache().notifyError(error);
            }
        }
    }
}
