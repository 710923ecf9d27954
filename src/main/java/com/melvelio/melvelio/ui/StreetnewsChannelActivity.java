/*
 * Hosts a single street news fragment under the tag "streetnews" and handles its menu. onCreate
 * looks the fragment up first and only creates and adds one through createFragment when none
 * exists, so a subclass picks the fragment type by overriding that method. The fragment holds a
 * back-reference to this activity: it is set on every creation and cleared in onDestroy. The
 * refresh menu item calls refresh, which here reloads channels only when the fragment is a
 * StreetnewsChannelFragment.
 */
package com.melvelio.melvelio.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.fragments.StreetnewsChannelFragment;

import unnamed.BaseThemedActivity;
import unnamed.GeoFenceConfig;
import unnamed.StreetnewsChannelFragment2;

/**
 * Screen of one street news fragment (here the channel list) with a refresh menu item; the
 * fragment's `activity` points back here so it can switch the refresh item to loading and back.
 */
public class StreetnewsChannelActivity extends BaseThemedActivity {
    public static final String FRAGMENT_TAG = "streetnews";
    public Menu optionsMenu;
    public StreetnewsChannelFragment2 fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_streetnews);
        setTitle(GeoFenceConfig.getStreetnewsName());
        // After a configuration change the fragment manager restores the earlier fragment; reusing
        // it by tag keeps a second copy from being added to fragment_container.
        fragment = (StreetnewsChannelFragment2) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = createFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, FRAGMENT_TAG).commit();
        }
        // Set on both paths, because onDestroy of the previous instance left a restored fragment's
        // reference null.
        fragment.activity = this;
    }

    /** The fragment this screen shows. */
    public StreetnewsChannelFragment2 createFragment() {
        return new StreetnewsChannelFragment();
    }

    /** Reloads the fragment's list. */
    public void refresh() {
        if (fragment instanceof StreetnewsChannelFragment) {
            ((StreetnewsChannelFragment) fragment).loadChannels();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.streetnews, menu);
        optionsMenu = menu;
        MenuItem add = menu.findItem(R.id.action_new_news);
        if (add != null) {
            // Hidden by default; StreetnewsActivity shows it again after calling this method.
            add.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            refresh();
            return true;
        }
        // The up arrow closes the screen instead of navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (fragment != null) {
            // Clearing the back-reference keeps a fragment that outlives this activity from
            // calling into it.
            fragment.activity = null;
        }
        super.onDestroy();
    }
}
