/*
 * Shows the streetnews channels in a list. onCreateView inflates the layout, sets the empty-state
 * texts, binds an initially empty ProfileListAdapter and starts loadChannels right away.
 * loadChannels puts the refresh menu item and the loader into their loading state. If the
 * ApiClient is not logged in, it reports a NoNetworkError to an ActionHandler callback; otherwise
 * it queues a token request for the channels endpoint, and that request's response and error
 * handlers both feed the same callback. The queued request is kept in request so onDestroyView can
 * cancel it.
 */
package com.melvelio.melvelio.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvelio.melvelio.R;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.ActionHandler;
import unnamed.CommonUtils;
import unnamed.ErrorListener;
import unnamed.GeoFenceConfig;
import unnamed.ProfileListAdapter;
import unnamed.JsonResponseHandler;
import unnamed.LatLngBoundsFactory;
import unnamed.NoNetworkError;
import unnamed.StreetnewsChannelFragment2;
import unnamed.ThemeColors;
import unnamed.TokenJsonRequest;
import unnamed.TypeConverter;
import unnamed.ViewUtils2;

/**
 * Fragment for showing a list of streetnews channels
 */
public class StreetnewsChannelFragment extends StreetnewsChannelFragment2 implements Serializable {

    /**
     * Transient view references, set in onCreateView and left out of the serialized state.
     */
    public transient LinearLayout loader;
    public transient ListView listView;
    @SuppressWarnings("java:S1948")
    public final ArrayList items = new ArrayList<>();
    public transient ProfileListAdapter adapter;
    /**
     * Last queued channels request, or null when no request was sent because the client was not
     * logged in; replaced on every loadChannels call.
     */
    @SuppressWarnings("java:S1948") public transient TokenJsonRequest request;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // get context
        Context context = getContext();

        // inflate layout
        View view = inflater.inflate(R.layout.fragment_streetnews_channel, container, false);

        // set empty texts for listview
        CommonUtils.setEmptyTexts(view, R.string.streetnews_channels_empty_title, 0);
        // setEmptyTexts gets 0 in the message slot, and the message is filled in here instead,
        // with the region name as its format argument.
        String message = context.getString(R.string.streetnews_channels_empty_message,
                GeoFenceConfig.getRegionName());
        TextView empty = view.findViewById(R.id.empty_message);
        // If the layout has no empty_message view, the message is simply not set.
        if (empty != null) {
            empty.setText(message);
            empty.setTextColor(ThemeColors.getSecondaryTextColor());
        }

        // get views
        listView = view.findViewById(R.id.list_view);
        loader = view.findViewById(R.id.loader);

        // bind list view
        listView.setEmptyView(view.findViewById(R.id.empty));
        // The adapter starts empty, so the list shows the empty view until entries are added.
        adapter = new ProfileListAdapter(context, new ArrayList<>());
        listView.setAdapter(adapter);

        // apply window insets to the list view
        ViewUtils2.applyEdgeInsets(listView);

        // load channels
        loadChannels();

        return view;
    }

    @Override
    public final void onDestroyView() {

        super.onDestroyView();

        // Cancels a request that may still be queued or running once the views it would update are
        // gone.
        if (request != null) {
            request.cancel();
        }
    }

    public final void loadChannels() {

        // change refresh menu item to loading
        if (activity != null && activity.optionsMenu != null) {
            LatLngBoundsFactory.setMenuItemLoading(activity.optionsMenu.findItem(R.id.action_refresh), true);
        }

        // load channels
        loader.setVisibility(View.VISIBLE);

        // start request, or report the missing connection
        ApiClient apiClient = TypeConverter.getMainCache();
        ActionHandler callback = new ActionHandler(6, this);
        TokenJsonRequest channelsRequest = null;
        // Without a login no request is built: handleLoginRequired runs, the callback receives a
        // NoNetworkError, and request ends up null.
        if (!apiClient.isLoggedIn()) {
            apiClient.handleLoginRequired();
            callback.onError(new NoNetworkError());
        }
        else {
            // The URL is the base URL with "channels/" appended; JsonResponseHandler and
            // ErrorListener both forward to the same callback.
            channelsRequest = new TokenJsonRequest(apiClient.accessToken, ApiUrls.getBaseUrl().concat("channels/"),
                    new JsonResponseHandler(15, callback), new ErrorListener(apiClient, callback, 13),
                    apiClient.userAgent);
            apiClient.requestQueue.add(channelsRequest);
        }
        // Assigned on both paths, so an older request reference is always replaced and
        // onDestroyView cancels only the latest.
        request = channelsRequest;
    }
}
