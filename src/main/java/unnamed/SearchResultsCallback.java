/*
 * Takes the answer of a search request for SearchStreetnewsActivity and passes its items to
 * showResults. On failure it hides the loader and clears the scroll listener's loading flag. Kind
 * 1 answers are a page whose next link is stored on the activity before the items are shown. Any
 * other kind is a plain list.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.melvelio.melvelio.ui.SearchStreetnewsActivity;

import java.util.ArrayList;

/**
 * Results of SearchStreetnewsActivity: kind 0 a plain list (own entries / own comments), kind 1 a
 * search page (ResultPage; its next link becomes activity.url for the next page).
 */
public final class SearchResultsCallback implements RequestCallback {
    public final SearchStreetnewsActivity activity;
    public final boolean append;
    public final boolean customText;
    public final String headerText;
    public final String query;
    public final int kind;

    public SearchResultsCallback(SearchStreetnewsActivity activity, boolean append, boolean customText, String headerText, String query, int kind) {
        this.activity = activity;
        this.append = append;
        this.customText = customText;
        this.headerText = headerText;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public final void handleResult(Object result) {
        // A finishing activity drops the answer, so no view is updated after it closes.
        if (activity.isFinishing()) {
            return;
        }
        ArrayList list;
        if (kind == 1) {
            ResultPage page = (ResultPage) result;
            // Stored before the items are shown, so the next page request uses this page's next
            // link in place of the previous one.
            activity.url = page.nextUrl;
            list = page.items;
        } else {
            list = (ArrayList) result;
        }
        SearchStreetnewsActivity.showResults(activity, append, false, list, headerText, query);
    }

    @Override
    public final void handleFailure(VolleyError error) {
        activity.loader.setVisibility(View.GONE);
        // Clearing the flag lets scrolling start another load after a failure.
        activity.scrollListener.isLoading = false;
        // NoNetworkError is not passed to the main cache's error notifier; any other error is.
        if (!(error instanceof NoNetworkError)) {
            TypeConverter.getMainCache().notifyError(error);
        }
    }
}
