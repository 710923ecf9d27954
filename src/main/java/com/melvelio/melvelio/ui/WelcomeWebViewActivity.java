/*
 * A web page screen with a welcome menu whose Done item opens the Melvelio activity, plus its own
 * back-press callback.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.melvelio.melvelio.R;

import unnamed.CallbackHolder;

public class WelcomeWebViewActivity extends WebActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getOnBackPressedDispatcher().addCallback(this, new CallbackHolder(5, this));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.welcome_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Done starts Melvelio and finishes this screen so back does not return here; the
        // superclass still receives every item.
        if (menuItem.getItemId() == R.id.menu_item_done) {
            startActivity(new Intent().setClass(this, Melvelio.class));
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
