/*
 * Lists the user's saved notification regions and lets them add or edit one. onCreate builds an
 * empty list adapter with click and long-click listeners and an add button, then calls
 * loadRegions. loadRegions shows the loader and queues a token request for the fences URL, whose
 * result and error callbacks go to a BufferedChannelConfig built with this activity and the
 * loader. A result for request code 6 carries an Address, which onActivityResult turns into a JSON
 * body. With a fence_id extra it sends an edit to the fences URL plus that id; without one it
 * sends a create. Request handles are kept in pendingRequest and listRequest so that onDestroy can
 * cancel them.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.CustomButton;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.BaseThemedActivity;
import androidx.core.os.BundleCompat;
import unnamed.ClickDispatcher2;
import unnamed.CommonUtils;
import unnamed.TaskHolder;
import unnamed.ErrorListener;
import com.android.volley.ParseError;
import unnamed.HeaderItem;
import unnamed.ItemLongClickListener;
import unnamed.JsonResponseHandler;
import unnamed.BufferedChannelConfig;
import unnamed.NoNetworkError;
import unnamed.RadiusItemClickListener;
import unnamed.ItemAdapter;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import unnamed.SpotsRequest;
import unnamed.TaggedHolder;
import unnamed.TokenJsonRequest;
import unnamed.TagMatcher;
import unnamed.TypeConverter;
import unnamed.ViewUtils2;

public class PushRegionsSettingsActivity extends BaseThemedActivity {
    public static final int MENU_UNSELECTED = 0;
    public static final int NONE = 0;
    /**
     * Backs the list view. updateHeader inserts a header item at index 0, so row positions are
     * offset by one while the header is present.
     */
    public ItemAdapter listAdapter;
    /**
     * Non-null exactly while the header row is in listAdapter. updateHeader uses it to avoid
     * inserting a second header and to find the header for removal.
     */
    public HeaderItem headerItem;
    /**
     * Last handle stored by loadRegions or onActivityResult, and cancelled in onDestroy. A later
     * assignment overwrites an earlier handle without cancelling it.
     */
    public Request pendingRequest;
    /**
     * Holds only the list load, so onDestroy can still cancel it after a save has overwritten
     * pendingRequest.
     */
    private Request listRequest;

    // Shows the section header only while the list holds at least one region.
    public static void updateHeader(PushRegionsSettingsActivity activity) {
        // Returns without change if it is called before onCreate has created the adapter.
        ItemAdapter adapter = activity.listAdapter;
        if (adapter == null) {
            return;
        }
        // Rows exist but no header is present, so one is inserted at index 0. For example, 3
        // regions become 4 entries.
        if (adapter.getCount() > 0 && activity.headerItem == null) {
            HeaderItem header = activity.headerItem = new HeaderItem(activity.getString(R.string.notification_fence_header));
            activity.listAdapter.insert(header, 0);
        }
        // After the block above, a count of 1 can only be the lone header, because any real row
        // would have caused an insert and a count of at least 2. Dropping it brings the count to
        // 0, so the list's empty view appears.
        if (activity.listAdapter.getCount() == 1) {
            HeaderItem header = activity.headerItem;
            if (header != null) {
                activity.listAdapter.remove(header);
                activity.headerItem = null;
            }
        }
        activity.listAdapter.notifyDataSetChanged();
    }

    /** Redraws the region rows that the list holds (a saved region is then added after them). */
    public final void refreshItems() {
        this.listAdapter.notifyDataSetChanged();
    }

    public final void loadRegions() {
        TokenJsonRequest request;
        final LinearLayout loader = (LinearLayout) findViewById(R.id.loader);
        loader.setVisibility(View.VISIBLE);
        ApiClient cache = TypeConverter.getMainCache();
        BufferedChannelConfig listAdapter = new BufferedChannelConfig(this, 1, loader);
        // Without a login, handleLoginRequired runs and the failure is reported at once with
        // NoNetworkError. request stays null, so there is nothing to cancel later.
        if (!cache.isLoggedIn()) {
            cache.handleLoginRequired();
            listAdapter.onFailure(new NoNetworkError());
            request = null;
        } else {
            // Sent with the stored access token and user agent. Both the JSON result (via
            // JsonResponseHandler) and errors (via ErrorListener) reach the same
            // BufferedChannelConfig that gets failures in the logged-out branch.
            TokenJsonRequest listRequest = new TokenJsonRequest(cache.accessToken, ApiUrls.getFencesUrl(), new JsonResponseHandler(19, listAdapter), new ErrorListener(cache, listAdapter, 22), cache.userAgent);
            cache.requestQueue.add(listRequest);
            request = listRequest;
        }
        // Both fields receive the same handle, or null.
        this.pendingRequest = request;
        this.listRequest = request;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        SpotsRequest taskBuilder = null;
        // Only a successful result for request code 6 is handled here; every other result goes
        // straight to the superclass call.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            Bundle params = data.getExtras();
            if (params != null) {
                // The location extra must be an Address; if it is missing or of another type,
                // handling ends.
                Address address = (Address) BundleCompat.getParcelable(params, "location", Address.class);
                if (address != null) {
                    double latitude = address.getLatitude();
                    double longitude = address.getLongitude();
                    Bundle extras = address.getExtras();
                    // Radius falls back to 15.0 when the address has no extras or no radius key.
                    double radius = extras != null ? extras.getDouble("radius", 15.0d) : 15.0d;
                    String locality = address.getLocality();
                    // Name order: locality, then the formatted address with false, then with true,
                    // then the literal Unknown.
                    if (TextUtils.isEmpty(locality)) {
                        String locality2 = CommonUtils.formatAddress(address, false, ", ");
                        if (TextUtils.isEmpty(locality2)) {
                            locality2 = CommonUtils.formatAddress(address, true, ", ");
                        }
                        locality = TextUtils.isEmpty(locality2) ? "Unknown" : locality2;
                    }
                    // A fence_id extra marks an edit of an existing region. Without it, id stays 0
                    // and a new region is created.
                    boolean replacement = params.containsKey("fence_id");
                    long id = replacement ? params.getLong("fence_id") : 0L;
                    ApiClient cache = TypeConverter.getMainCache();
                    RequestQueue queue = cache.requestQueue;
                    if (replacement) {
                        TaskHolder errorHandler2 = new TaskHolder(29, this);
                        if (!cache.isLoggedIn()) {
                            cache.handleLoginRequired();
                            errorHandler2.onDiscard(new NoNetworkError());
                        } else {
                            try {
                                JSONObject body = new JSONObject();
                                body.put("id", id);
                                body.put("lat", latitude);
                                body.put("lng", longitude);
                                body.put("radius", radius);
                                body.put("name", locality);
                                // The id is appended directly to the fences URL, so id 42 gives
                                // the fences URL followed by 42. The call passes method code 2 and
                                // the same body fields as a create.
                                SpotsRequest update = new SpotsRequest(cache.accessToken, 2, ApiUrls.getFencesUrl() + id, body, new JsonResponseHandler(14, errorHandler2), new ErrorListener(cache, errorHandler2, 12), cache.userAgent);
                                queue.add(update);
                                taskBuilder = update;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                errorHandler2.onDiscard(new ParseError(e));
                            }
                        }
                    } else {
                        TaggedHolder errorHandler3 = new TaggedHolder(24, this);
                        if (!cache.isLoggedIn()) {
                            cache.handleLoginRequired();
                            errorHandler3.clearPending(new NoNetworkError());
                        } else {
                            try {
                                JSONObject body2 = new JSONObject();
                                // On this create path, id is always 0.
                                body2.put("id", id);
                                body2.put("lat", latitude);
                                body2.put("lng", longitude);
                                body2.put("radius", radius);
                                body2.put("name", locality);
                                SpotsRequest update2 = new SpotsRequest(cache.accessToken, ApiUrls.getFencesUrl(), body2, new JsonResponseHandler(10, errorHandler3), new ErrorListener(cache, errorHandler3, 8), cache.userAgent);
                                queue.add(update2);
                                taskBuilder = update2;
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                                errorHandler3.clearPending(new ParseError(e2));
                            }
                        }
                    }
                    // This replaces any earlier handle; the list load is also kept in listRequest.
                    // It is null when not logged in or when building the body failed.
                    this.pendingRequest = taskBuilder;
                }
            }
        }
        // Reached for every request code, including the early-return-free paths above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_regions_settings);
        ViewUtils2.applyEdgeInsets(findViewById(android.R.id.content));
        TagMatcher.setEmptyTextsForActivity(this, R.string.notifence_empty_title, R.string.notifence_empty_message);
        ListView list = (ListView) findViewById(R.id.list_view);
        // The adapter starts with an empty list and is stored before loadRegions runs, so
        // updateHeader and the listeners can reach it.
        ItemAdapter regionListAdapter = new ItemAdapter(this, new ArrayList());
        this.listAdapter = regionListAdapter;
        list.setAdapter(regionListAdapter);
        // Shown while the adapter count is 0, which updateHeader ensures by removing a lone
        // header.
        list.setEmptyView(findViewById(R.id.empty));
        list.setOnItemLongClickListener(new ItemLongClickListener(this));
        list.setOnItemClickListener(new RadiusItemClickListener(this));
        CustomButton button = (CustomButton) findViewById(R.id.btn_add);
        button.applyThemePrimary();
        button.setOnClickListener(new ClickDispatcher2(13, this));
        // Called last, after the adapter and listeners exist.
        loadRegions();
    }

    @Override
    public final void onDestroy() {
        // The most recently stored request and the list load are cancelled.
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
        }
        if (this.listRequest != null) {
            this.listRequest.cancel();
        }
        super.onDestroy();
    }
}
