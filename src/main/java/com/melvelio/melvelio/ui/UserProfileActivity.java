/*
 * Shows a user's profile fetched from the API by the user_id extra. onCreate shows the loader and
 * either queues a request for users/<id> or, when not logged in, reports a failure straight to the
 * same ActionHandler; onDestroy cancels the request if one was queued.
 */
package com.melvelio.melvelio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.melvelio.melvelio.R;

import unnamed.ActionHandler;
import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.BaseThemedActivity;
import unnamed.ErrorListener;
import unnamed.JsonResponseHandler;
import unnamed.NoNetworkError;
import unnamed.ProfileDetails;
import unnamed.RequestHandle;
import unnamed.SpotsRequest;
import unnamed.TypeConverter;

public class UserProfileActivity extends BaseThemedActivity {
    public static final int DEFAULT_VALUE = 0;
    public SpotsRequest profileRequest;
    public ProfileDetails profileLoader;

    /**
     * Must run first in onCreate: it calls the superclass onCreate and sets the layout.
     */
    public final void setupContent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setupContent(savedInstanceState);
        // Without extras, a toast is shown and the screen closes before any request is made.
        if (getIntent().getExtras() == null) {
            Toast.makeText(this, getString(R.string.profile_error), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Bundle.getLong returns 0 when user_id is absent.
        long userId = getIntent().getExtras().getLong("user_id");
        findViewById(R.id.loader).setVisibility(View.VISIBLE);
        ApiClient mainCache = TypeConverter.getMainCache();
        ActionHandler actionHandler = new ActionHandler(10, this);

        SpotsRequest request;
        // When not logged in, the login handler runs and the action handler gets a NoNetworkError,
        // so no request is kept.
        if (!mainCache.isLoggedIn()) {
            mainCache.handleLoginRequired();
            actionHandler.handleFailure(new NoNetworkError());
            request = null;
        } else {
            String str = mainCache.accessToken;
            String h = ApiUrls.getBaseUrl();
            // The URL is the base URL plus users/ and the id; the access token and user agent go
            // with the request.
            request = new SpotsRequest(str,
                    h + "users/" + userId,
                    null,
                    new JsonResponseHandler(13, actionHandler),
                    new ErrorListener(mainCache, actionHandler, 11),
                    mainCache.userAgent
            );
            mainCache.requestQueue.add(request);
        }

        // Null when no request was queued; onDestroy checks for that.
        this.profileRequest = request;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SpotsRequest spotsRequest = this.profileRequest;
        if (spotsRequest != null) {
            spotsRequest.cancel();
        }
    }
}
