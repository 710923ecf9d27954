/*
 * Lists the company feedback for one spot. onCreate wires an empty adapter and an empty-state
 * view, shows the loader, and sends a token-authenticated JSON request to
 * "profile/spots/{spotId}/company_feedback". Success and error both go through the same TaskHolder
 * callback. onDestroy cancels the request if it is still pending.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvelio.melvelio.R;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.BaseThemedActivity;
import unnamed.CommonUtils;
import unnamed.ErrorListener;
import unnamed.ItemAdapter;
import unnamed.JsonResponseHandler;
import unnamed.NoNetworkError;
import unnamed.TaskHolder;
import unnamed.TokenJsonRequest;
import unnamed.TypeConverter;
import unnamed.ViewUtils2;

public class MySpotFeedbackActivity extends BaseThemedActivity {
    /**
     * Read once from the "spot_id" extra; 0 when the extra is absent.
     */
    public long spotId;
    public ListView feedbackList;
    public LinearLayout loader;
    public ItemAdapter adapter;
    public TokenJsonRequest feedbackRequest;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_spot_feedback);

        final Intent intent = getIntent();
        spotId = intent.getExtras().getLong("spot_id");

        CommonUtils.setEmptyTextsForActivity(this, R.string.spot_feedback_empty_title, R.string.spot_feedback_empty_message);
        feedbackList = findViewById(R.id.spot_feedback);
        // Until the callback fills the adapter, the empty view stands in for the list.
        feedbackList.setEmptyView(findViewById(R.id.empty));
        adapter = new ItemAdapter(this, new ArrayList());
        loader = findViewById(R.id.loader);

        feedbackList.setAdapter(adapter);
        ViewUtils2.applyEdgeInsets(feedbackList);
        loader.setVisibility(View.VISIBLE);

        final ApiClient client = TypeConverter.getMainCache();
        final TaskHolder callback = new TaskHolder(25, this);
        TokenJsonRequest request;
        // When logged out, the client is notified and the callback gets a NoNetworkError at once,
        // so the loader is handled on the same error path a failed request would use.
        if (!client.isLoggedIn()) {
            client.notifyLoggedOut();
            callback.onError(new NoNetworkError());
            request = null;
        } else {
            // For spotId 42 the path ends in "profile/spots/42/company_feedback" after the base
            // URL.
            request = new TokenJsonRequest(
                    client.accessToken,
                    ApiUrls.getBaseUrl() + "profile/spots/" + spotId + "/company_feedback",
                    new JsonResponseHandler(8, callback),
                    new ErrorListener(client, callback, 6),
                    client.userAgent
            );
            client.requestQueue.add(request);
        }
        // Null when logged out, which is why onDestroy checks before cancelling.
        feedbackRequest = request;
    }

    @Override
    public final void onDestroy() {
        if (feedbackRequest != null) {
            feedbackRequest.cancel();
        }

        super.onDestroy();
    }
}
