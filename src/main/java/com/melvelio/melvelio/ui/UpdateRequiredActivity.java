/*
 * Blocks use of the app until it is updated: it shows the server's message and sends the user to
 * the app's store listing. Both onCreate and onNewIntent copy the "message" extra into the text
 * view, so a repeated launch that reaches the running instance also updates the text.
 */
package com.melvelio.melvelio.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.melvelio.melvelio.R;

import unnamed.BaseActivity;

/** Shown when the server answers min_app_version_required: its "message" extra and a button to the store page. */
public class UpdateRequiredActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_required);
        String message = getIntent().getStringExtra("message");
        if (message != null) {
            ((TextView) findViewById(R.id.message)).setText(message);
        }
        findViewById(R.id.update_button).setOnClickListener(v -> openStore());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest extras.
        setIntent(intent);
        String message = intent.getStringExtra("message");
        if (message != null) {
            ((TextView) findViewById(R.id.message)).setText(message);
        }
    }

    private void openStore() {
        // The store listing is found by this app's package name.
        String id = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            // When no app handles the market: scheme, the same listing opens in a browser through
            // its web address.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
