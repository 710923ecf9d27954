/*
 * Shows a user's badges in a grid. onCreate reads the user id from the intent, attaches an adapter
 * that starts with an empty list, and colors the header from the theme. If the client is logged
 * in, it queues a token-authenticated request for that user's badges. If not, it asks the client
 * to handle the login and gives the callback a NoNetworkError. The queued request is kept in a
 * field so that onDestroy can cancel it.
 */
package com.melvelio.melvelio.ui;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.melvelio.melvelio.R;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.ErrorListener;
import unnamed.BadgeListListener;
import unnamed.ApiUrls;
import unnamed.BadgesAdapter;
import unnamed.BaseThemedActivity;
import unnamed.NoNetworkError;
import unnamed.ThemeColors;
import unnamed.TokenJsonRequest;
import unnamed.TypeConverter;
import unnamed.VariantHolder;
import unnamed.ViewUtils2;

public class BadgesActivity extends BaseThemedActivity {
    public BadgesAdapter adapter;
    public GridView gridView;
    public long userId;

    public TokenJsonRequest badgesRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_badges);
        // The intent must carry extras, or getExtras() returns null and this throws. If the extras
        // lack "user_id", the id is 0.
        this.userId = getIntent().getExtras().getLong("user_id");
        gridView = findViewById(R.id.grid_view);

        adapter = new BadgesAdapter(this, new ArrayList());
        gridView.setAdapter(adapter);

        ViewUtils2.setWindowInsetsListener(gridView, (int) getResources().getDimension(R.dimen.activity_padding), 6);

        final TextView header = findViewById(R.id.header_text);
        header.setBackgroundColor(ThemeColors.backgroundColor());
        header.setTextColor(ThemeColors.textColor());

        // Load the user's badges; when offline the callback gets an error right away
        ApiClient client = TypeConverter.getMainCache();
        VariantHolder callback = new VariantHolder(7, this);
        TokenJsonRequest request;
        // Without a login no request is built, so the callback's failure path runs at once, inside
        // onCreate.
        if (!client.isLoggedIn()) {
            client.handleLoginRequired();
            callback.handleFailure(new NoNetworkError());
            request = null;
        } else {
            request = new TokenJsonRequest(client.accessToken, ApiUrls.getBaseUrl() + "users/" + userId + "/badges",
                    new BadgeListListener(callback), new ErrorListener(client, callback, 12), client.userAgent);
            client.requestQueue.add(request);
        }
        // This is null on the not-logged-in path, which is why onDestroy checks it before
        // cancelling.
        badgesRequest = request;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (badgesRequest != null) {
            badgesRequest.cancel();
        }
    }
}
