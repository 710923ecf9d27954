/*
 * Shows the news of one channel as a list that loads in pages. onCreateView binds an empty
 * adapter, and onActivityCreated attaches the EndlessScrollListener. loadNews fetches the page at
 * nextUrl or, when nextUrl is null, the first page built from channelId, and passes this fragment
 * to a NewsResponseCallback. Apart from refresh, nothing here changes nextUrl or hasMore. refresh
 * resets both so the following loadNews starts again from the first page, and onStop cancels any
 * pending request.
 */
package com.melvelio.melvelio.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvelio.melvelio.R;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.CommonUtils;
import unnamed.ProfileListAdapter;
import unnamed.LatLngBoundsFactory;
import unnamed.NewsRequest;
import unnamed.NewsResponseCallback;
import unnamed.NewsResponseListener;
import unnamed.EndlessScrollListener;
import unnamed.NoNetworkError;
import unnamed.StreetnewsChannelFragment2;
import unnamed.TypeConverter;
import unnamed.ViewUtils2;

/**
 * Fragment for showing streetnews for a given channel
 */
public class StreetnewsFragment extends StreetnewsChannelFragment2 implements Serializable {

    // state
    public long channelId;
    public String channelTitle;
    /**
     * URL of the next page; null means the next load starts at the channel's first page.
     */
    public String nextUrl;
    /**
     * Starts true so the first load is not skipped; loadNews stops only when this is false and
     * nextUrl is null.
     */
    public boolean hasMore = true;

    // local variables
    public LinearLayout loader;
    public ListView newsList;
    @SuppressWarnings("java:S1948") public NewsRequest request;
    public ProfileListAdapter adapter;
    /**
     * Created once with the fragment and attached in onActivityCreated, when newsList already
     * exists.
     */
    public final EndlessScrollListener scrollListener = new EndlessScrollListener(3, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setup list and adapter
        adapter = new ProfileListAdapter(getContext(), new ArrayList<>());

        // inflate layout
        View view = inflater.inflate(R.layout.fragment_streetnews, container, false);

        // set empty texts for listview
        CommonUtils.setEmptyTexts(view, R.string.streetnews_empty_title, R.string.streetnews_empty_message);

        // get views
        newsList = view.findViewById(R.id.news_list);
        loader = view.findViewById(R.id.loader);

        // bind list view
        newsList.setEmptyView(view.findViewById(R.id.empty));
        newsList.setAdapter(adapter);

        // apply window insets to the list view
        ViewUtils2.applyEdgeInsets(newsList);

        return view;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {

        // The scroll listener is attached here rather than in onCreateView; newsList is already
        // set because onCreateView runs first.
        super.onActivityCreated(savedInstanceState);

        // setup infinite scroll listener
        newsList.setOnScrollListener(scrollListener);
    }

    @Override
    public final void onStop() {

        // request is null when the last load was skipped or not sent for lack of a connection.
        if (request != null) {
            request.cancel();
        }

        super.onStop();
    }

    public final void loadNews() {

        // return if no more items are available
        if (!hasMore && nextUrl == null) {
            // Nothing left to load: the loader is hidden and the refresh menu updated, so no
            // loading state stays visible.
            loader.setVisibility(View.GONE);
            updateRefreshMenu();
            return;
        }

        // load next news page, or report the missing connection
        ApiClient apiClient = TypeConverter.getMainCache();
        NewsResponseCallback callback = new NewsResponseCallback(6, this);
        NewsRequest newsRequest = null;
        // Without a connection, notifyNotConnected runs, the callback receives a NoNetworkError,
        // and request becomes null.
        if (!apiClient.isConnected()) {
            apiClient.notifyNotConnected();
            callback.onError(new NoNetworkError());
        }
        else {
            // Example: with channelId 42 and nextUrl null, the URL is the base URL followed by
            // "channels/42/news"; otherwise nextUrl is used as given.
            String url = nextUrl == null ? ApiUrls.getBaseUrl() + "channels/" + channelId + "/news" : nextUrl;
            // Clears the shared client's lastResponse before the new request is queued, so it
            // holds nothing from an earlier call at that point.
            apiClient.lastResponse = null;
            // Two separate NewsResponseListener instances fill the success and error slots, both
            // wrapping the same callback.
            newsRequest = new NewsRequest(apiClient, apiClient.accessToken, url,
                    new NewsResponseListener(apiClient, callback), new NewsResponseListener(apiClient, callback),
                    apiClient.userAgent);
            apiClient.requestQueue.add(newsRequest);
        }
        request = newsRequest;
    }

    public final void refresh() {

        // show loading on loader
        loader.setVisibility(View.VISIBLE);

        // change refresh menu item to loading
        if (activity != null && activity.optionsMenu != null) {
            LatLngBoundsFactory.setMenuItemLoading(activity.optionsMenu.findItem(R.id.action_refresh), true);
        }

        // start loading
        this.nextUrl = null;
        this.hasMore = true;
        loadNews();
    }
}
