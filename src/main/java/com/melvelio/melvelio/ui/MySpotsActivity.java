/*
 * Builds the "my spots" menu screen: a header, one feedback entry, and six status entries keyed by
 * status code, all shown through one ItemAdapter. Each status entry gets a click listener that
 * carries its key. Each onResume sends a token-authenticated request for the spots summary,
 * reporting to a TaggedHolder, and onDestroy cancels the last request that was stored.
 */
package com.melvelio.melvelio.ui;

import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ListView;

import com.melvelio.melvelio.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.BaseThemedActivity;
import unnamed.Checks2;
import unnamed.ClickDispatcher2;
import unnamed.CommonUtils;
import unnamed.ErrorListener;
import unnamed.HeaderItem;
import unnamed.ItemAdapter;
import unnamed.JsonResponseHandler;
import com.melvelio.melvelio.ui.list_items.ListItem;
import unnamed.MainListItemView;
import unnamed.NoNetworkError;
import unnamed.StatusClickListener;
import unnamed.StatusItem;
import unnamed.TaggedHolder;
import unnamed.ThemeColors;
import unnamed.TokenJsonRequest;
import unnamed.TypeConverter;
import unnamed.ViewUtils2;

public class MySpotsActivity extends BaseThemedActivity {
    public static final int NO_FLAGS = 0;
    public ListView listView;
    public ItemAdapter adapter;
    /**
     * Kept as a field, unlike the header, so it can still be reached after the list is built.
     */
    public MainListItemView feedbackItem;
    public TokenJsonRequest summaryRequest;
    /**
     * Status entries keyed by status code; SparseArray keeps its keys sorted, and 6 is just its
     * starting capacity.
     */
    public final SparseArray<StatusItem> statusItems = new SparseArray<>(6);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_spots);

        listView = findViewById(R.id.list_view);
        final List<ListItem> items = new ArrayList<>();

        String myspots = getString(R.string.my_spots);

        // Header
        items.add(new HeaderItem(myspots));

        // Feedback
        int primaryColor = ThemeColors.getPrimary();
        // The accent colour changes with dark mode; it tints the background layer of the
        // in-process icon only.
        int accentColor = Checks2.isDarkMode() ? ThemeColors.getLightAccent() : ThemeColors.getDarkAccent();
        int secondaryColor = ThemeColors.getSecondary();
        // A resolved colour value, used only to tint the rejected icon.
        int redResId = Checks2.resolveColor(R.color.appRed);

        // The drawable list and the colour list are given in matching order and length, one colour
        // per layer.
        LayerDrawable feedbackIcon = CommonUtils.createLayerDrawable(
                new Integer[]{R.drawable.myspotsfeedback},
                new Integer[]{primaryColor}
        );
        feedbackItem = new MainListItemView(
                true,
                feedbackIcon,
                getString(R.string.spot_feedback),
                getString(R.string.spot_feedback_description),
                NO_FLAGS
        );
        // Only the feedback entry gets its listener here; the status entries get theirs in the
        // loop below.
        feedbackItem.clickListener = new ClickDispatcher2(9, this);
        items.add(feedbackItem);

        // Status: InProcess
        LayerDrawable inProcessDrawable = CommonUtils.createLayerDrawable(
                new Integer[]{
                        R.drawable.myspotsinprocessbackground,
                        R.drawable.myspotsinprocessforeground
                },
                new Integer[]{accentColor, secondaryColor}
        );
        // Keys go in ascending order (1, 3, 4, 5, 6, 13), so each append adds at the end of the
        // sorted array.
        statusItems.append(1, new StatusItem(inProcessDrawable, getString(R.string.status_in_process), 0, 0));

        // Status: Finished
        LayerDrawable finishedDrawable = CommonUtils.createLayerDrawable(
                new Integer[]{
                        R.drawable.myspotsfinishedbackground,
                        R.drawable.myspotsfinishedforeground
                },
                new Integer[]{primaryColor, secondaryColor}
        );
        statusItems.append(3, new StatusItem(finishedDrawable, getString(R.string.status_finished), 0, 0));

        // Status: Ready for Payment
        LayerDrawable readyForPaymentDrawable = CommonUtils.createLayerDrawable(
                new Integer[]{R.drawable.myspotsreadyforpayment},
                new Integer[]{primaryColor}
        );
        statusItems.append(4, new StatusItem(readyForPaymentDrawable, getString(R.string.status_ready_for_payment), 0, 0));

        // Status: Paid
        LayerDrawable paidDrawable = CommonUtils.createLayerDrawable(
                new Integer[]{R.drawable.myspotspaid},
                new Integer[]{primaryColor}
        );
        statusItems.append(5, new StatusItem(paidDrawable, getString(R.string.status_paid), 0, 0));

        // Status: Rejected
        LayerDrawable rejectedDrawable = CommonUtils.createLayerDrawable(
                new Integer[]{R.drawable.myspotsrejected},
                new Integer[]{redResId}
        );
        statusItems.append(6, new StatusItem(rejectedDrawable, getString(R.string.status_rejected), 0, 0));

        // Status: Improvable
        LayerDrawable improvableDrawable = CommonUtils.createLayerDrawable(
                new Integer[]{
                        R.drawable.myspotsimprovablebackground,
                        R.drawable.myspotsimprovableforeground
                },
                new Integer[]{primaryColor, secondaryColor}
        );
        statusItems.append(13, new StatusItem(improvableDrawable, getString(R.string.status_improvable), 0, 0));

        // Add all status items with click listeners
        for (int i = 0; i < statusItems.size(); i++) {
            int key = statusItems.keyAt(i);
            StatusItem item = statusItems.get(key);
            // The listener gets the status key rather than a list position, so a click identifies
            // the status the entry stands for.
            item.clickListener = new StatusClickListener(this, key);
            items.add(statusItems.get(key));
        }

        adapter = new ItemAdapter(this, items);
        listView.setAdapter(adapter);
        ViewUtils2.applyEdgeInsets(listView);
    }

    @Override
    public final void onDestroy() {
        if (summaryRequest != null) {
            summaryRequest.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The summary is requested on every resume, so returning to this screen fetches it again.
        final ApiClient client = TypeConverter.getMainCache();
        TaggedHolder summaryTaskHolder = new TaggedHolder(20, this);
        TokenJsonRequest request;
        // When logged out, the client is notified and the holder gets a NoNetworkError directly
        // instead of a request being queued.
        if (!client.isLoggedIn()) {
            client.notifyLoggedOut();
            summaryTaskHolder.onError(new NoNetworkError());
            request = null;
        } else {
            request = new TokenJsonRequest(
                    client.accessToken,
                    ApiUrls.getBaseUrl().concat("profile/spots/summary"),
                    new JsonResponseHandler(9, summaryTaskHolder),
                    new ErrorListener(client, summaryTaskHolder, 7),
                    client.userAgent
            );
            client.requestQueue.add(request);
        }
        // Null when logged out; onDestroy checks this before cancelling.
        summaryRequest = request;
    }
}
