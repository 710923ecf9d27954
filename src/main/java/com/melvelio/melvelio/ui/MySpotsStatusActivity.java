/*
 * Shows the user's spots for one status as a list that loads page by page from the server.
 * onCreate reads the status from the intent, sets up the header, list, adapter and scroll
 * listener, and registers an observer for "com.melvelio.invalidateSpotModel". Each onResume calls
 * reset, which cancels any running request, clears spotModel, url and the list, and then calls
 * loadSpots. loadSpots builds spotModel on its first call and queues a request for either the
 * first page or the url held in url. The request field holds the one load in flight so that reset
 * and onPause can cancel it.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import com.melvelio.melvelio.R;

import androidx.appcompat.app.AlertDialog;
import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.AppContext;
import unnamed.BaseListActivity;
import unnamed.TypeConverter;
import unnamed.CommonUtils;
import unnamed.DialogClickHandler;
import unnamed.DismissListener;
import unnamed.EnumUtils;
import unnamed.ErrorListener;
import unnamed.InvalidateListener;
import unnamed.ItemAdapter;
import unnamed.NoNetworkError;
import unnamed.ScrollListener;
import unnamed.SpotFetchRequest;
import unnamed.SpotGroup;
import unnamed.SpotResponseListener;
import unnamed.SpotBucket;
import unnamed.SpotUploadManager;
import unnamed.SpotsQuery;
import unnamed.Spot;
import unnamed.TaggedCallbackHolder;
import unnamed.TaggedHolder2;
import unnamed.ThemeColors;
import unnamed.TypeSwitchHolder;
import unnamed.ViewUtils2;

public class MySpotsStatusActivity extends BaseListActivity {
    // Launched with the status index in the "spot_status" intent extra

    public static final int DEFAULT_VALUE = 0;

    /**
     * Set from the EnumUtils.values table at the index given in the intent; stays 0 when the
     * intent has no extras.
     */
    public int spotStatus;
    public TypeSwitchHolder invalidateReceiver = null;
    public TaggedHolder2 spotModel = null;

    public LinearLayout loader;
    public ListView listView;
    public ItemAdapter adapter;

    public String url;
    public SpotFetchRequest request;

    /**
     * Built with this at construction and attached to the list in onCreate.
     */
    public final ScrollListener scrollListener = new ScrollListener(0, this);

    /**
     * Does nothing once spotModel exists and url is null; a request goes out only on the first
     * load or when url is set.
     */
    public final void loadSpots() {
        if(spotModel == null || url != null) {
            if (spotModel == null) {
                // Created once per load cycle; reset sets it back to null so the header title is
                // read again.
                spotModel = new TaggedHolder2(this, spotStatus);
                TextView header = (TextView)findViewById(R.id.spot_status_header);
                header.setText(((SpotBucket) spotModel.secondary).title);
            }

            ApiClient apiClient = AppContext.getMainCache();
            int status = spotStatus;
            String pageUrl = url;
            TaggedCallbackHolder callback = new TaggedCallbackHolder(23, this);
            SpotFetchRequest newRequest;
            // When offline, the callback gets a NoNetworkError directly and request becomes null,
            // so later cancels skip it.
            if (!apiClient.isConnected()) {
                apiClient.notifyOffline();
                callback.onError(new NoNetworkError());
                newRequest = null;
            } else {
                // Without a next-page url, the first page for this status is requested
                String requestUrl = pageUrl == null ? ApiUrls.baseUrl() + "profile/spots?status=" + EnumUtils.ordinal(status) : pageUrl;
                SpotsQuery query = new SpotsQuery();
                query.spotsByStatus = new SparseArray<>(1);
                // The query holds a single empty list keyed by the status ordinal, which is the
                // same ordinal that is sent in the first-page url.
                query.spotsByStatus.append(EnumUtils.ordinal(status), new ArrayList<>());
                newRequest = new SpotFetchRequest(apiClient.accessToken, requestUrl, new SpotResponseListener(query, status, callback),
                        new ErrorListener(apiClient, callback, 26), apiClient.userAgent, query, 2);
                apiClient.requestQueue.add(newRequest);
            }
            // Set on both branches, so a failed offline attempt leaves no stale request behind.
            request = newRequest;
        }
    }

    public final void reset() {
        // The old request is cancelled before state is cleared, so only the new load stays
        // outstanding.
        if(request != null) {
            request.cancel();
            request = null;
        }
        // With spotModel and url both null, loadSpots takes the first-page path and rebuilds the
        // header.
        spotModel = null;
        url = null;
        adapter.clear();
        loader.setVisibility(View.VISIBLE);
        // Rebuilds the menu while spotModel is null, so the upload-all item is removed until spots
        // load again.
        invalidateOptionsMenu();

        loadSpots();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_spots_status);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if(extras != null) {
            // getInt returns 0 when the key is absent, so a missing "spot_status" maps to index 0.
            int statusIndex = extras.getInt("spot_status");
            spotStatus = EnumUtils.values(14)[statusIndex];
        }

        TextView header = (TextView)findViewById(R.id.spot_status_header);
        header.setBackgroundColor(ThemeColors.secondaryGradientStart());
        header.setTextColor(ThemeColors.textColor());

        CommonUtils.setEmptyTextsForActivity(this, R.string.spot_status_empty_title, R.string.spot_status_empty_message);
        listView = (ListView)findViewById(R.id.list_view);
        loader = (LinearLayout)findViewById(R.id.loader);

        View emptyView = findViewById(R.id.empty);
        listView.setEmptyView(emptyView);
        adapter = new ItemAdapter(this, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(scrollListener);
        ViewUtils2.applyEdgeInsets(listView);

        invalidateReceiver = new TypeSwitchHolder("com.melvelio.invalidateSpotModel",
                new InvalidateListener(1,this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The upload-all scan only runs when spotStatus is 2, and only after spotModel has been
        // built.
        if(spotStatus == 2) {
            // The upload-all menu item is only included if at least one spot can currently be uploaded
            if (spotModel != null) {
                for(Object item : ((SpotGroup) spotModel.tertiary).spots) {
                    Spot spot = (Spot) item;
                    // A spot qualifies only if its status is 2, it is checked in, all its tasks
                    // are done, it is not expired, and findUpload has no upload for its id.
                    if(spot.status == 2 && !spot.isNotCheckedIn() && spot.areAllTasksDone() && !TypeConverter.isExpired(spot)) {
                        SpotUploadManager uploadManager = SpotUploadManager.instance;
                        if(SpotUploadManager.findUpload(spot.id) == null) {
                            // Found one to upload, so add the upload all button to the menu
                            getMenuInflater().inflate(R.menu.upload_all_menu, menu);
                            // Stops at the first spot that qualifies, so the menu is inflated at
                            // most once.
                            break;
                        }
                    }
                }
            }
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Unregisters the observer and nulls the field, so a second call does nothing.
        if(invalidateReceiver != null) {
            invalidateReceiver.unregisterObserver();
            invalidateReceiver = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if(itemId == R.id.action_upload_all) {
            // The confirmation dialog appears only when isUploadAllowed returns true; otherwise
            // the tap does nothing here.
            if(isUploadAllowed()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.upload_all_alert_title);
                builder.setMessage(R.string.upload_all_alert_message);
                builder.setPositiveButton(R.string.upload_all_button, new DialogClickHandler(this, 2, this));
                builder.setNegativeButton(R.string.cancel, new DismissListener(9));

                builder.create().show();
            }
        }

        // Every item, handled or not, falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    /** The list loads from its first page whenever the screen comes to the front (onPause cancels a running load). */
    @Override
    public final void onResume() {
        super.onResume();
        reset();
    }

    @Override
    public final void onPause() {
        // Cancels before super.onPause, and nulls the field so the next reset has nothing to
        // cancel.
        if(request != null) {
            request.cancel();
            request = null;
        }

        super.onPause();
    }
}
