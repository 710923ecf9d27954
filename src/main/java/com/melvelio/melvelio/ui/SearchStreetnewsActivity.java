/*
 * Shows one of three street-news lists: the user's own entries, the user's own comments, or a text
 * search. The launching intent's search type picks which. onCreate reads the intent extras, wires
 * the list view, adapter and scroll listener, and calls loadResults. loadResults sets the header
 * and empty-state texts, then queues one request on the shared Volley queue. Results are applied
 * by the static showResults, which fills the adapter, names each entry's channel from the channel
 * fragment and hides the loader. The url field stays null on the first load; loadResults tells its
 * callback whether it is set.
 */
package com.melvelio.melvelio.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.fragments.StreetnewsChannelFragment;

import java.util.ArrayList;

import unnamed.ListResponseListener;
import unnamed.ErrorListener;
import unnamed.TypeConverter;
import unnamed.ThemeColors;
import unnamed.EndlessScrollListener;
import unnamed.BaseThemedActivity;
import unnamed.ChannelPreview;
import unnamed.GeoFenceConfig;
import androidx.core.os.BundleCompat;
import com.android.volley.RequestQueue;
import unnamed.NoNetworkError;
import unnamed.NewsItem;
import unnamed.HeaderItem;
import unnamed.PagedJsonRequest;
import unnamed.ResultPage;
import unnamed.TokenJsonRequest;
import unnamed.ApiClient;
import unnamed.CommonUtils;
import unnamed.ViewUtils2;
import unnamed.NewsEntryItem;
import unnamed.ApiUrls;
import unnamed.ProfileListAdapter;
import unnamed.SearchResultsCallback;
import unnamed.CommentScope;

public class SearchStreetnewsActivity extends BaseThemedActivity {
    public static final int stable = 0;
    /**
     * Next page address for the search case; null means the first page, built from searchString in
     * loadResults.
     */
    public String url;
    public CommentScope searchType;
    public String searchString;
    public StreetnewsChannelFragment channelFragment;
    public ProfileListAdapter adapter;
    public LinearLayout loader;

    /**
     * Shared with showResults, which clears its isLoading flag after an appended page has been
     * added.
     */
    public final EndlessScrollListener scrollListener = new EndlessScrollListener(1, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_streetnews);

        // All three inputs (search type, search string, channel fragment) come from these extras,
        // so a launch without extras cannot load anything.
        Bundle extras = getIntent().getExtras();
        ListView activitiesView = findViewById(R.id.search_streetnews_list_view);
        loader = findViewById(R.id.loader);
        adapter = new ProfileListAdapter(this,
                new ArrayList<>());
        CommonUtils.setEmptyTextsForActivity(this, R.string.search_streetnews_empty_title, 0);
        // With the empty view set, a cleared adapter shows the empty title and message instead of
        // a blank list.
        activitiesView.setEmptyView(findViewById(R.id.empty));
        activitiesView.setAdapter(adapter);
        ViewUtils2.applyInsetsPadding(activitiesView, 0, 7);
        if (extras != null) {
            searchType = (CommentScope) BundleCompat.getSerializable(extras, "search_type", CommentScope.class);
            searchString = extras.getString("search_string");
            channelFragment = (StreetnewsChannelFragment) BundleCompat.getSerializable(extras,
                    "channel_fragment", StreetnewsChannelFragment.class);
        } else {
            // finish() only schedules closing, so the return is needed to skip the scroll
            // listener, the loader and the request below.
            finish();
            return;
        }
        activitiesView.setOnScrollListener(scrollListener);
        loader.setVisibility(View.VISIBLE);
        // Reset so that loadResults builds the first search page from searchString instead of
        // reusing an earlier address.
        url = null;
        loadResults();
    }

    /**
     * Runs in two passes over the search type's ordinal. The first pass picks the header and empty
     * message. The second builds and queues the matching request. An ordinal outside 0 to 2 sets
     * no texts and sends nothing. Each request first checks the network; when it is unavailable,
     * the callback receives a NoNetworkError and nothing is queued.
     */
    public final void loadResults() {
        CommentScope searchType = this.searchType;
        String searchString = this.searchString;
        boolean customText = false;
        String headerText = null; // custom header text
        ApiClient mainCache = TypeConverter.getMainCache();
        RequestQueue queue = mainCache.requestQueue;
        // Cases 0 and 1 share one empty message that names the street-news feature. Case 2's
        // message also includes the search string.
        switch (searchType.ordinal()) {
            case 0:
                headerText = this.getString(R.string.streetnews_own_entries);
                String emptyText = this.getString(
                        R.string.own_search_streetnews_empty_message,
                        GeoFenceConfig.getStreetnewsName());
                // The view lookup may return null in a layout without this view, so the text is
                // only set when it exists.
                TextView emptyView = (TextView) findViewById(R.id.empty_message);
                if (emptyView != null) {
                    emptyView.setText(emptyText);
                    emptyView.setTextColor(ThemeColors.getEmptyMessageColor());
                }
                customText = true;
                break;
            case 1:
                headerText = this.getString(R.string.streetnews_own_comments);
                emptyText = this.getString(
                        R.string.own_search_streetnews_empty_message,
                        GeoFenceConfig.getStreetnewsName());
                emptyView = (TextView) findViewById(R.id.empty_message);
                if (emptyView != null) {
                    emptyView.setText(emptyText);
                    emptyView.setTextColor(ThemeColors.getEmptyMessageColor());
                }
                customText = true;
                break;
            case 2:
                headerText = this.getString(R.string.search, searchString);
                emptyText = this.getString(R.string.custom_search_streetnews_empty_message,
                        GeoFenceConfig.getStreetnewsName(), searchString);
                emptyView = (TextView) findViewById(R.id.empty_message);
                if (emptyView != null) {
                    emptyView.setText(emptyText);
                    emptyView.setTextColor(ThemeColors.getEmptyMessageColor());
                }
                customText = true;
                break;
        }
        // Built before the second switch so the no-network branches can report through it. The
        // second argument is true when a url is already stored.
        SearchResultsCallback callback = new SearchResultsCallback(this, this.url != null, customText, headerText,
                searchString, 0);
        switch (searchType.ordinal()) {
            case 0:
                if (!mainCache.isNetworkAvailable()) {
                    mainCache.onNetworkUnavailable();
                    callback.onError(new NoNetworkError());
                    return;
                }
                // Own entries need no paging: one token request to the fixed "news/own_entries"
                // path, with ListResponseListener type 0.
                queue.add(new TokenJsonRequest(
                        mainCache.accessToken,
                        ApiUrls.getApiBaseUrl().concat("news/own_entries"),
                        new ListResponseListener(callback, 0),
                        new ErrorListener(mainCache, callback, 0),
                        mainCache.userAgent));
                return;
            case 1:
                if (!mainCache.isNetworkAvailable()) {
                    mainCache.onNetworkUnavailable();
                    callback.onError(new NoNetworkError());
                    return;
                }
                // Same as case 0 but for "news/own_comments", with listener type 1 on both
                // listeners.
                queue.add(new TokenJsonRequest(
                        mainCache.accessToken,
                        ApiUrls.getApiBaseUrl().concat("news/own_comments"),
                        new ListResponseListener(callback, 1),
                        new ErrorListener(mainCache, callback, 1),
                        mainCache.userAgent));
                return;
            case 2:
                // The search case replaces the callback built above with one whose last argument
                // is 1 instead of 0.
                callback = new SearchResultsCallback(this, this.url != null, customText, headerText,
                        searchString, 1);
                String url = this.url;
                if (!mainCache.isNetworkAvailable()) {
                    mainCache.onNetworkUnavailable();
                    callback.onError(new NoNetworkError());
                    return;
                }
                // Only the first page is built here. For searchString "bike", the url becomes the
                // API base plus "news/search?query=bike". Uri.Builder percent-encodes the value,
                // so a space becomes "%20".
                if (url == null) {
                    Uri.Builder uri = Uri.parse(
                            ApiUrls.getApiBaseUrl().concat("news/search"))
                            .buildUpon();
                    uri.appendQueryParameter("query", searchString);
                    url = uri.toString();
                }
                // A fresh page with an empty item list is given to both the request and its
                // success listener.
                ResultPage page = new ResultPage();
                page.items = new ArrayList<>();
                PagedJsonRequest getItemsRequest = new PagedJsonRequest(
                        mainCache.accessToken,
                        url,
                        new ErrorListener(page, callback, 18),
                        new ErrorListener(mainCache, callback, 19),
                        mainCache.userAgent,
                        page,
                        1);
                queue.add(getItemsRequest);
                return;
        }
    }

    /**
     * Fills the adapter from one page of NewsItem objects. When append is false, the list replaces
     * the current content: the adapter is cleared, and a header row is added only when the page is
     * not empty. When reversed is true, the page is walked from its last element to its first.
     */
    public static void showResults(SearchStreetnewsActivity activity, boolean append, boolean reversed,
            ArrayList list, String headerText, String query) {
        // Notification is off during the adds and sent once by notifyDataSetChanged at the end, so
        // the list refreshes one time per page.
        activity.adapter.setNotifyOnChange(false);
        if (!append) {
            activity.adapter.clear();
            // An empty first page leaves the adapter empty, so the list view shows its empty view
            // instead of a lone header.
            if (!list.isEmpty()) {
                activity.adapter.add(new HeaderItem(headerText));
            }
        }
        // walk the list from the end when reversed
        int start = reversed ? list.size() - 1 : 0;
        // For three items, reversed walks i = 2, 1, 0 and stops at -1; forward walks 0, 1, 2 and
        // stops at 3. An empty reversed list gives start -1 equal to end, so the loop does not
        // run.
        int end = reversed ? -1 : list.size();
        int step = reversed ? -1 : 1;
        for (int i = start; i != end; i += step) {
            NewsItem entry = (NewsItem) list.get(i);
            StreetnewsChannelFragment channelFragment = activity.channelFragment;
            String channelName = null;
            // Channel names come from a linear scan of the fragment's items. The first channel
            // whose id matches wins; with no fragment or no match, the name stays null.
            if (channelFragment != null) {
                ArrayList channels = channelFragment.items;
                int size = channels.size();
                for (int j = 0; j < size; j++) {
                    ChannelPreview channel = (ChannelPreview) channels.get(j);
                    if (channel.id == entry.channelId) {
                        channelName = channel.name;
                        break;
                    }
                }
            }
            // The query is passed to every row, so each row receives the search string, or null
            // when the intent had none.
            activity.adapter.add(new NewsEntryItem(entry, query, channelName));
        }
        activity.adapter.notifyDataSetChanged();
        activity.loader.setVisibility(View.GONE);
        // Only appended pages reset isLoading; a first load leaves the scroll listener's flag as
        // it is.
        if (append) {
            activity.scrollListener.isLoading = false;
        }
    }
}
