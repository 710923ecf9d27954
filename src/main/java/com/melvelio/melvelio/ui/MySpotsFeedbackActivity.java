/*
 * Shows company feedback for all of the user's spots, with an action to mark all of it read after
 * a confirmation dialog. Every onResume clears the list, rebuilds the menu, shows the loader and
 * sends a SpotFeedbackRequest that fills a fresh FeedbackCollector. That request is kept in
 * markReadRequest, which is cancelled on pause and again before each new load. The mark-read
 * action opens its dialog only while that field is null.
 */
package com.melvelio.melvelio.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvelio.melvelio.R;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.BaseThemedActivity;
import unnamed.ClickActionHandler;
import androidx.appcompat.app.AlertDialog;
import unnamed.CommonUtils;
import unnamed.ErrorListener;
import unnamed.FeedbackCollector;
import unnamed.ItemAdapter;
import unnamed.NoNetworkError;
import unnamed.SpotFeedbackRequest;
import unnamed.SpotsRequest;
import unnamed.TypeConverter;
import unnamed.TypedHolder;
import unnamed.ViewUtils2;

public class MySpotsFeedbackActivity extends BaseThemedActivity {
    public static final int NO_FLAGS = 0;
    public ListView listView;
    public ItemAdapter adapter;
    /**
     * Holds the feedback request started in onResume; onPause cancels it and sets it back to null.
     */
    public com.android.volley.Request markReadRequest;

    public final void setLoaderVisible(boolean visible) {
        LinearLayout loader = findViewById(R.id.loader);
        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        loader.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_spots_feedback);

        CommonUtils.setEmptyTextsForActivity(this, R.string.spots_feedback_empty_title, R.string.spots_feedback_empty_message);

        listView = findViewById(R.id.list_view);
        // While the adapter is empty, the empty view replaces the list.
        listView.setEmptyView(findViewById(R.id.empty));

        adapter = new ItemAdapter(this, new ArrayList());
        listView.setAdapter(adapter);

        ViewUtils2.applyEdgeInsets(listView);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.feedback_menu, menu);

        // onResume clears the adapter and then invalidates the menu, so the mark-read item is
        // hidden again until the menu is rebuilt with items present.
        if (adapter.isEmpty()) {
            menu.findItem(R.id.action_mark_read).setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The confirmation opens only when no request is stored in markReadRequest; otherwise the
        // selection goes straight to the superclass.
        if (itemId == R.id.action_mark_read && markReadRequest == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.MarkAllSpotFeedbackAsReadTitle);
            builder.setMessage(R.string.MarkAllSpotFeedbackAsReadMessage);
            builder.setPositiveButton(R.string.MarkAllSpotFeedbackAsReadYes, new ClickActionHandler(6, this));
            // A null listener means "No" only closes the dialog.
            builder.setNegativeButton(R.string.MarkAllSpotFeedbackAsReadNo, null);

            builder.create().show();
            // Returning true marks the selection as handled so the superclass does not see it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        if (markReadRequest != null) {
            markReadRequest.cancel();
            // Set to null as well as cancelled, so after a pause the mark-read action can open its
            // dialog again.
            markReadRequest = null;
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The list is emptied first, so each resume shows only what the new request returns.
        adapter.clear();
        adapter.notifyDataSetChanged();

        // Rebuilds the menu against the now-empty adapter, which hides the mark-read item.
        invalidateOptionsMenu();
        setLoaderVisible(true);

        if (markReadRequest != null) {
            // Cancels any request that onPause did not already clear before a new one replaces it.
            markReadRequest.cancel();
        }

        final ApiClient client = TypeConverter.getMainCache();
        TypedHolder feedbackTaskHolder = new TypedHolder(26, this);
        SpotFeedbackRequest spotFeedbackRequest;
        // When logged out, the client is notified and the holder gets a NoNetworkError without a
        // request being sent.
        if (!client.isLoggedIn()) {
            client.notifyLoggedOut();
            feedbackTaskHolder.onError(new NoNetworkError());
            spotFeedbackRequest = null;
        } else {
            FeedbackCollector collector = new FeedbackCollector();
            // The collector's SparseArray is set before the request is built, since the collector
            // goes both into the request and into its success listener.
            collector.items = new SparseArray<>();
            spotFeedbackRequest = new SpotFeedbackRequest(
                    client.accessToken,
                    ApiUrls.getBaseUrl().concat("profile/spots/company_feedback"),
                    new ErrorListener(collector, feedbackTaskHolder, 14),
                    new ErrorListener(client, feedbackTaskHolder, 15),
                    client.userAgent,
                    collector
            );
            client.requestQueue.add(spotFeedbackRequest);
        }
        // Null when logged out, which leaves the mark-read action free to open its dialog.
        markReadRequest = spotFeedbackRequest;
    }
}
