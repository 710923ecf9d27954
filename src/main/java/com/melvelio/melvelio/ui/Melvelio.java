/*
 * Runs the main screen: a pager of tabs with a TabLayout strip, an options menu whose items depend
 * on the selected tab, and a banner shown on the spots tab while a destination is chosen. onCreate
 * attaches the pager adapter and tab listener, builds the tabs, and creates four named-event
 * receivers. onStart and onResume publish this activity through the static weak reference, and
 * onDestroy unregisters the receivers and clears that reference only if it still points here.
 * onNewIntent only stores a link, which the next onResume opens. A stored notification
 * PendingIntent is sent once, from onResume or from resumeNavigation while resumed, and location
 * updates run from onResume until onPause.
 */
package com.melvelio.melvelio.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.ui.views.NoSwipeViewPager;

import java.util.Objects;

import java.lang.ref.WeakReference;

import unnamed.NotificationChannelType;
import unnamed.MainPagerAdapter;
import unnamed.TypeConverter;
import unnamed.ThemeColors;
import unnamed.Checks2;
import unnamed.BaseThemedActivity;
import unnamed.DispatchFunction;
import unnamed.TypeSwitchHolder;
import unnamed.GeoFenceConfig;
import unnamed.UserProfile;
import unnamed.MyTabFragment;
import unnamed.TypedHolder;
import unnamed.EnumUtils;
import unnamed.ViewUtils;
import unnamed.BufferSizing;
import unnamed.LatLngBoundsFactory;
import unnamed.TabSupport;
import unnamed.ClientTask;
import unnamed.DelayedAction;
import unnamed.NotificationChannelManager;
import unnamed.ServiceRegistry;
import unnamed.SpotFilterMenu;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.UserProfile3;
import unnamed.TileListFragment;
import unnamed.SpotTileModel;
import unnamed.HelpDialogFragment;
import unnamed.SpotModelFilter;
import unnamed.MainEventHandler;
import unnamed.MainTabListener;
import unnamed.LocationTracker;

public class Melvelio extends BaseThemedActivity {

    /**
     * Weak so that this static handle does not keep a destroyed activity reachable. onStart and
     * onResume each clear the old reference before setting a new one, and getInstance returns null
     * when it is unset or already collected.
     */
    public static WeakReference<Melvelio> instance;
    /**
     * Stored by onCreateOptionsMenu and null before that; updateMenuItems does nothing while it is
     * null.
     */
    public Menu menu;

    /**
     * Created in onCreate, each with an event name and a MainEventHandler selector from 0 to 3,
     * and unregistered and set to null in onDestroy.
     */
    public TypeSwitchHolder featuresReceiver;
    public TypeSwitchHolder tilesBusyReceiver;
    public TypeSwitchHolder destinationReceiver;
    public TypeSwitchHolder filterReceiver;
    /**
     * True only from near the end of onResume until onPause; while it is false, resumeNavigation
     * sends nothing.
     */
    public boolean resumed = false;
    /** The device location for the spots tab and its tiles, tracked while this screen is resumed. */
    public LocationTracker locationTracker;

    public static Melvelio getInstance() {
        if (instance != null) {
            return instance.get();
        }
        return null;
    }

    /**
     * Turns pager swiping and tab clicks on or off together. The clickable views are the children
     * of the TabLayout's first child, which is the row that holds one view per tab.
     * applySelectedTab calls this with false after every selection.
     */
    public final void setTabsEnabled(boolean enabled) {
        NoSwipeViewPager vp = this.findViewById(R.id.pager);
        vp.swipeEnabled = enabled;

        TabLayout tabLayout = findViewById(R.id.tabs);
        ViewGroup baseTab = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < baseTab.getChildCount(); ++i) {
            baseTab.getChildAt(i).setClickable(enabled);
        }
    }

    /** Banner of the spots tab while spots are shown around a chosen destination (R.id.filter_banner). */
    public View filterBanner;
    /**
     * Set by onNewIntent from the "uri" extra, or cleared when the intent has no extras. onResume
     * takes it and clears it before opening it, so each link is opened once.
     */
    public Uri pendingUri;
    /**
     * The link last parsed by openUrl; set back to null when anything in openUrl throws
     * IllegalArgumentException.
     */
    public OpenOnLaunchRequest deepLink;

    /**
     * Parses the link into deepLink, logs an open_url analytics event carrying the link text, then
     * acts on the command's ordinal. Ordinals 0 and 3 select the tab TabSupport maps for type 2, 1
     * and 2 select type 1, 4 selects type 3, 5 asks for notification permission, and any other
     * ordinal does nothing. A tab is selected only when indexOf returns 0 or more, so a tab type
     * that is not shown is skipped.
     */
    public final void openUrl(Uri uri) {
        try {
            TabLayout tabs = this.findViewById(R.id.tabs);
            this.deepLink = new OpenOnLaunchRequest(uri);
            Bundle params = new Bundle();
            params.putString("url", uri.toString());
            Objects.toString(params);
            FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("open_url", params);
            // Switch to the tab the link points to
            switch (this.deepLink.getCommand().ordinal()) {
                case 0:
                case 3:
                    int myIndex = TabSupport.indexOf(2);
                    if (myIndex >= 0) {
                        tabs.getTabAt(myIndex).select();
                    }
                    break;
                case 1:
                case 2:
                    int spotsIndex = TabSupport.indexOf(1);
                    if (spotsIndex >= 0) {
                        tabs.getTabAt(spotsIndex).select();
                    }
                    break;
                case 4:
                    int newsIndex = TabSupport.indexOf(3);
                    if (newsIndex >= 0) {
                        tabs.getTabAt(newsIndex).select();
                    }
                    break;
                case 5:
                    NotificationChannelManager.requestNotificationPermission();
                    break;
                default:
                    break;
            }
        } catch (IllegalArgumentException e) {
            deepLink = null;
        }
    }

    // Uses the first theme color that contrasts enough with the background,
    // otherwise the one with the highest contrast.
    public static int pickTabColor(boolean selected) {
        int background = Checks2.color(R.color.screenBackground);
        int[] tabColors = new int[]{ThemeColors.primaryColor(), ThemeColors.secondaryColor(), ThemeColors.tertiaryColor(), ThemeColors.quaternaryColor()};
        float backgroundLuminance = Checks2.luminance(background);
        Integer readable = null;

        // Takes the first candidate whose luminance differs from the background's by at least 0.3,
        // even when a later one differs more. Example: background 0.9 with candidates 0.8, 0.7,
        // 0.5 and 0.4 gives gaps of 0.1, 0.2, 0.4 and 0.5, so the tertiary color wins.
        for (int i = 0; i < 4; ++i) {
            int candidate = tabColors[i];
            if (Math.abs(Checks2.luminance(candidate) - backgroundLuminance) >= 0.3f) {
                readable = candidate;
                break;
            }
        }

        int color;
        // When no candidate reaches 0.3, the largest gap wins. Only a strictly larger gap replaces
        // the current choice, so a tie keeps the earlier color: gaps of 0.1, 0.25, 0.25 and 0.2
        // give the secondary color.
        if (readable == null) {
            color = tabColors[0];
            float maxContrast = Math.abs(Checks2.luminance(color) - backgroundLuminance);
            for (int i = 1; i < 4; ++i) {
                int candidate = tabColors[i];
                float contrast = Math.abs(Checks2.luminance(candidate) - backgroundLuminance);
                if (Float.compare(maxContrast, contrast) < 0) {
                    color = candidate;
                    maxContrast = contrast;
                }
            }
        } else {
            color = readable;
        }

        // An unselected tab gets the same chosen color passed through Checks2.fade with 0.25, so
        // both states come from one choice.
        if (!selected) {
            return Checks2.fade(color, 0.25f);
        }

        return color;
    }

    /**
     * Recolors the selected tab's icon in the selected tab color and refreshes the menu and filter
     * banner for the new tab. It then disables swiping and tab clicks and creates a DelayedAction
     * of 100L that carries DispatchFunction 26 for this activity.
     */
    public final void applySelectedTab(TabLayout.Tab tab) {
        Drawable icon = tab.getIcon();
        if (icon != null) {
            icon.clearColorFilter();
            icon.setColorFilter(pickTabColor(true), PorterDuff.Mode.SRC_IN);
        }

        this.updateMenuItems();
        this.updateFilterVisibility();
        this.setTabsEnabled(false);
        new DelayedAction(100L, new DispatchFunction(26, this));
    }

    /**
     * Refresh shows only on tab type 1. Filter shows only when GeoFenceConfig.isRulesBannerEnabled
     * holds and tab type 1 is selected, with the on or off icon taken from
     * SpotModelFilter.isFilteringUpcoming. Help shows whenever GeoFenceConfig.hasRules holds.
     */
    public final void updateMenuItems() {
        if (this.menu != null) {
            this.menu.findItem(R.id.action_refresh).setVisible(this.isTabSelected(1));
            MenuItem filterItem = this.menu.findItem(R.id.action_filter);
            if (GeoFenceConfig.isRulesBannerEnabled() && this.isTabSelected(1)) {
                SpotModelFilter filter = SpotModelFilter.INSTANCE;
                filterItem.setIcon(SpotModelFilter.isFilteringUpcoming() ? R.drawable.navfilteron : R.drawable.navfilteroff);
                filterItem.setVisible(true);
            } else {
                filterItem.setVisible(false);
            }

            MenuItem profileItem = this.menu.findItem(R.id.edit_profile);
            int profileIndex = TabSupport.indexOf(2);
            // The fragment is looked up by tag, using the "android:switcher:" prefix plus the
            // pager id that FragmentPagerAdapter puts on its pages, combined with the index by
            // TabSupport.withIndex. A negative index or a fragment of another class gives null,
            // and the item is then hidden.
            Fragment fragment = profileIndex >= 0 ? this.getSupportFragmentManager().findFragmentByTag(TabSupport.withIndex(profileIndex, "android:switcher:" + R.id.pager + ":")) : null;
            MyTabFragment profileFragment = fragment instanceof MyTabFragment ? (MyTabFragment) fragment : null;
            boolean selected = this.isTabSelected(2);
            boolean hasRefresh = profileFragment != null && profileFragment.refreshSubscription != null;
            boolean hasProfile = profileFragment != null && profileFragment.pendingRequest != null;
            // The item shows on tab type 2 when the fragment has a pending request or a refresh
            // subscription. LatLngBoundsFactory.setHighlighted gets true only when the refresh
            // subscription exists.
            if (selected && (hasProfile || hasRefresh)) {
                profileItem.setVisible(true);
                LatLngBoundsFactory.setHighlighted(profileItem, hasRefresh);
            } else {
                profileItem.setVisible(false);
            }

            this.menu.findItem(R.id.action_help).setVisible(GeoFenceConfig.hasRules());
        }
    }

    /**
     * Shows the banner only while ServiceRegistry holds a chosen destination and the selected
     * position equals TabSupport.indexOf(1). A missing banner or a missing tab strip makes this a
     * no-op. It runs on every tab selection and in onStart.
     */
    public final void updateFilterVisibility() {
        if (this.filterBanner != null) {
            TabLayout tabs = this.findViewById(R.id.tabs);
            if (tabs != null) {
                boolean spotsTabSelected = tabs.getSelectedTabPosition() == TabSupport.indexOf(1);
                this.filterBanner.setVisibility(ServiceRegistry.INSTANCE.chosenDestination != null && spotsTabSelected ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** Material's failure for a tab without TabLayout (TabLayout.Tab throws the same). */
    public static void tabNotAttached() {
        throw new IllegalArgumentException("Tab not attached to a TabLayout");
    }

    /**
     * Compares the selected position with the index TabSupport maps for the type. A negative index
     * matches only when TabLayout reports -1, which means no tab is selected.
     */
    public final boolean isTabSelected(int myTab) {
        TabLayout tabs = this.findViewById(R.id.tabs);
        return tabs.getSelectedTabPosition() == TabSupport.indexOf(myTab);
    }

    /**
     * After notifyDataSetChanged, setupWithViewPager recreates the tabs from the adapter. Each
     * type from EnumUtils.values(4) that TabSupport.isShown accepts then takes the next tab
     * position in order, so the shown types must line up one for one with the adapter's pages, or
     * requireNonNull throws. Each tab gets the custom layout, its type's icon and a color. A tab
     * with no parent layout stops the loop through tabNotAttached's exception, so the following
     * return is never reached.
     */
    public final void setupTabs() {
        ViewPager pager = this.findViewById(R.id.pager);
        PagerAdapter adapter = (PagerAdapter) pager.getAdapter();
        Objects.requireNonNull(adapter);
        // The pager and the adapter's observers are told that the set of pages may have changed.
        adapter.notifyDataSetChanged();

        TabLayout tabLayout = this.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(pager);
        int position = 0;
        for (int tabType : EnumUtils.values(4)) {
            if (TabSupport.isShown(tabType)) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                Objects.requireNonNull(tab);

                // The layout is inflated with attachToRoot false because setCustomView adds the
                // view itself.
                tab.setCustomView(LayoutInflater.from(tab.view.getContext()).inflate(R.layout.tab_item_layout, tab.view, false));

                TabLayout.TabView tabView = tab.view;
                // Re-syncs the tab view's selected state with the layout's selection, using the
                // same test as TabLayout.Tab.isSelected: the position must not be -1 and must
                // equal this tab's position.
                if (tabView != null) {
                    // The tab view was updated by setCustomView.
                    boolean viewSelected;
                    TabLayout.Tab viewTab = tabView.getTab();
                    if (viewTab != null) {
                        TabLayout viewParent = viewTab.parent;
                        if (viewParent == null) {
                            tabNotAttached();
                            return;
                        }

                        int index = viewParent.getSelectedTabPosition();
                        viewSelected = index != -1 && index == viewTab.getPosition();
                    } else {
                        viewSelected = false;
                    }

                    tabView.setSelected(viewSelected);
                }

                int iconRes;
                // Tab types 1 to 4 map to the spots, my, community and feed icons; any other shown
                // type throws a NullPointerException.
                switch (tabType) {
                    case 1:
                        iconRes = R.drawable.icon_tabbar_spots;
                        break;
                    case 2:
                        iconRes = R.drawable.icon_tabbar_my;
                        break;
                    case 3:
                        iconRes = R.drawable.icon_tabbar_community;
                        break;
                    case 4:
                        iconRes = R.drawable.icon_tabbar_feed;
                        break;
                    default:
                        throw null;
                }

                TabLayout tabParent = tab.parent;
                if (tabParent == null) {
                    tabNotAttached();
                    return;
                }

                // setIcon also relayouts the strip when its gravity/mode needs it.
                tab.setIcon(ContextCompat.getDrawable(tabParent.getContext(), iconRes));

                // The same selected-state re-sync as above, now after setIcon.
                TabLayout.TabView updatedView = tab.view;
                if (updatedView != null) {
                    // The tab view was updated by setIcon.
                    boolean updatedSelected;
                    TabLayout.Tab updatedTab = updatedView.getTab();
                    if (updatedTab != null) {
                        TabLayout updatedParent = updatedTab.parent;
                        if (updatedParent == null) {
                            tabNotAttached();
                            return;
                        }

                        int index = updatedParent.getSelectedTabPosition();
                        updatedSelected = index != -1 && index == updatedTab.getPosition();
                    } else {
                        updatedSelected = false;
                    }

                    updatedView.setSelected(updatedSelected);
                }

                TabLayout selectionParent = tab.parent;
                if (selectionParent == null) {
                    tabNotAttached();
                    return;
                }

                // Only the currently selected tab goes through applySelectedTab, which also
                // refreshes the menu and banner and disables the tabs; every other tab just gets
                // the faded unselected color.
                int selectedPosition = selectionParent.getSelectedTabPosition();
                if (selectedPosition != -1 && selectedPosition == tab.getPosition()) {
                    applySelectedTab(tab);
                } else {
                    Drawable filterPaint = tab.getIcon();
                    if (filterPaint != null) {
                        filterPaint.clearColorFilter();
                        filterPaint.setColorFilter(pickTabColor(false), PorterDuff.Mode.SRC_IN);
                    }
                }
                position++;
            }
        }
    }

    /**
     * Stores the banner and shows a message-only dialog when the application's user exists but is
     * not verified. It attaches MainPagerAdapter and the tab listener, builds the tabs, then
     * creates the four receivers. The static instance is set in onStart, not here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.main_layout);
        this.filterBanner = this.findViewById(R.id.filter_banner);
        UserProfile user = TypeConverter.getApplication().user;
        if (user != null && !user.verified) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.not_verified_dialog_message);
            builder.create().show();
        }

        // The adapter must be attached before setupTabs, which reads it back and requires it to be
        // non-null.
        MainPagerAdapter adapter = new MainPagerAdapter(this, this.getSupportFragmentManager());
        ((ViewPager) this.findViewById(R.id.pager)).setAdapter(adapter);
        TabLayout tabs = (TabLayout) this.findViewById(R.id.tabs);
        MainTabListener listener = new MainTabListener(this, 0);
        tabs.addOnTabSelectedListener(listener);

        this.setupTabs();

        this.featuresReceiver = new TypeSwitchHolder("Melvelio.Features.FeaturesDidChange", new MainEventHandler(this, 0));
        this.tilesBusyReceiver = new TypeSwitchHolder("com.melvelio.tilesBusy", new MainEventHandler(this, 1));
        this.destinationReceiver = new TypeSwitchHolder("Melvelio.RootAppModel.DidChangeChosenDestination", new MainEventHandler(this, 2));
        this.filterReceiver = new TypeSwitchHolder("Melvelio.SpotModelFilter.didChange", new MainEventHandler(this, 3));
    }

    /**
     * The menu is stored before updateMenuItems runs, so the item visibility matches the tab that
     * is already selected.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        this.updateMenuItems();
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The null checks skip receivers that were never created. The static reference is dropped only
     * when it still refers to this activity, so a newer activity's reference survives.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.tilesBusyReceiver != null) {
            this.tilesBusyReceiver.unregisterObserver();
            this.tilesBusyReceiver = null;
        }

        if (this.destinationReceiver != null) {
            this.destinationReceiver.unregisterObserver();
            this.destinationReceiver = null;
        }

        if (this.featuresReceiver != null) {
            this.featuresReceiver.unregisterObserver();
            this.featuresReceiver = null;
        }

        if (this.filterReceiver != null) {
            this.filterReceiver.unregisterObserver();
            this.filterReceiver = null;
        }

        if (instance != null && instance.get() == this) {
            instance.clear();
            instance = null;
        }

    }

    /**
     * Only records the "uri" extra for the next onResume to open; an intent without extras
     * discards any link that was not yet opened.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.pendingUri = (Uri) BundleCompat.getParcelable(extras, "uri", Uri.class);
        } else {
            this.pendingUri = null;
        }

    }

    /**
     * Refresh finds the spots TileListFragment by its pager tag and calls updateLocation(2) on its
     * tile store. Edit profile starts EditProfileActivity with the My tab's pending request as the
     * "profile" extra. Logout sets the memory manager's token to null and runs ClientTask 6 on it.
     * Settings and help open their screen or dialog. Every branch, including an unknown item,
     * returns the superclass result.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == R.id.action_refresh) {
            int spotsIndex = TabSupport.indexOf(1);
            Fragment fragment = spotsIndex >= 0 ? this.getSupportFragmentManager().findFragmentByTag(TabSupport.withIndex(spotsIndex, "android:switcher:" + R.id.pager + ":")) : null;
            TileListFragment spotsFragment = fragment instanceof TileListFragment ? (TileListFragment) fragment : null;
            if (spotsFragment != null) {
                SpotTileModel tileStore = spotsFragment.tileStore;
                if (tileStore != null) {
                    tileStore.updateLocation(2);
                }
            }
        } else {
            if (itemId == R.id.action_filter) {
                // Looking up the menu item's id finds its view only while that view is laid out in
                // the action bar; a null result means no filter menu is shown.
                final View anchor = this.findViewById(itemId);
                if (anchor != null) {
                    SpotFilterMenu.showFilterMenu(this, anchor);
                }
                return super.onOptionsItemSelected(item);
            }

            if (itemId == R.id.edit_profile) {
                int myTabIndex = TabSupport.indexOf(2);
                Fragment fragment = myTabIndex >= 0 ? this.getSupportFragmentManager().findFragmentByTag(TabSupport.withIndex(myTabIndex, "android:switcher:" + R.id.pager + ":")) : null;
                final MyTabFragment myTabFragment = fragment instanceof MyTabFragment ? (MyTabFragment) fragment : null;
                if (myTabFragment != null) {
                    UserProfile3 pendingRequest = myTabFragment.pendingRequest;
                    if (pendingRequest != null) {
                        Intent editIntent = new Intent(this, EditProfileActivity.class);
                        editIntent.putExtra("profile", pendingRequest);
                        this.startActivity(editIntent);
                    }
                }
                return super.onOptionsItemSelected(item);
            }

            if (itemId == R.id.action_logout) {
                MelvelioApplication app = TypeConverter.getApplication();
                app.memoryManager.setToken(null);
                new ClientTask(6, app.memoryManager).run();
                return super.onOptionsItemSelected(item);
            }

            if (itemId == R.id.action_settings) {
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                this.startActivity(settingsIntent);
                return super.onOptionsItemSelected(item);
            }

            if (itemId == R.id.action_help) {
                HelpDialogFragment.newInstance(null, null).showHelp(this);
                return super.onOptionsItemSelected(item);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears resumed first so resumeNavigation stops sending, then stops location updates. The
     * tracker is kept and reused by the next onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
        if (this.locationTracker != null) {
            this.locationTracker.stopLocationUpdates();
        }
    }

    /**
     * Replaces the static instance and creates the location tracker once, with a callback that
     * shows the mock location warning, then requests updates. It opens a link stored by
     * onNewIntent, creates a DelayedAction of 500L with BufferSizing 3, deletes the three
     * deprecated channels on API 26 and later, and ensures the current channels. Finally it sets
     * resumed and sends any unhandled notification intent.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (instance != null) {
            instance.clear();
        }

        instance = new WeakReference<>(this);
        if (this.locationTracker == null) {
            this.locationTracker = new LocationTracker(this, (unnamed.CleanupListener) () -> {
                showMockLocationWarning();
                return kotlin.Unit.INSTANCE;
            });
        }
        this.locationTracker.requestLocationUpdates(this);
        if (this.pendingUri != null) {
            Uri uri = this.pendingUri;
            this.pendingUri = null;
            this.openUrl(uri);
        }

        new DelayedAction(500L, new BufferSizing(3));
        NotificationChannelManager channels = NotificationChannelManager.INSTANCE;
        if (Build.VERSION.SDK_INT >= 26) {
            MelvelioApplication application = TypeConverter.getApplication();
            NotificationChannelType[] deprecatedChannels = new NotificationChannelType[]{NotificationChannelType.DEPRECATED_SPOT_NOTIFICATIONS, NotificationChannelType.DEPRECATED_INSTANT_SPOT_ALERTS, NotificationChannelType.DEPRECATED_SPOT_UPLOAD};
            android.app.NotificationManager notificationManager = (android.app.NotificationManager) application.getSystemService(NOTIFICATION_SERVICE);
            for (int i = 0; i < 3; i++) {
                String channelId = deprecatedChannels[i].getId(application);
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationManager.deleteNotificationChannel(channelId);
                }
            }
        }

        // The instant alerts channel takes its name from the pref_geo_fencing string and uses the
        // fallback sound URI; the upload channel gets no sound.
        Uri soundUri = ViewUtils.resourceUri();
        channels.ensureChannel(NotificationChannelType.SPOT_NOTIFICATIONS, "Spot Notifications", 3, soundUri);
        String geoFencingName = TypeConverter.getApplication().getString(R.string.pref_geo_fencing);
        Uri alertSoundUri = ViewUtils.fallbackResourceUri();
        channels.ensureChannel(NotificationChannelType.INSTANT_SPOT_ALERTS, geoFencingName, 3, alertSoundUri);
        channels.ensureChannel(NotificationChannelType.SPOT_UPLOAD, "Spot Upload", 2, null);
        this.resumed = true;
        // On a successful send the intent is marked handled and the stored intent, tag and id are
        // cleared, so a later onResume or resumeNavigation sends nothing. A canceled intent is
        // only logged and stays stored, and the next onResume tries it again.
        PendingIntent pi = notificationHandled ? null : notificationIntent;
        Objects.toString(pi);
        if (pi != null) {
            try {
                pi.send();
                notificationHandled = true;
                notificationIntent = null;
                notificationTag = null;
                notificationId = null;
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores a notification's intent (gen-B navigator call); it is sent by onResume or, while
     * already resumed, by resumeNavigation.
     */
    public final void handleNotificationIntent(PendingIntent intent, String tag, Integer id) {
        // Resetting the handled flag lets this new intent be sent even though an earlier one
        // already was.
        notificationHandled = false;
        notificationIntent = intent;
        notificationTag = tag;
        notificationId = id;
    }

    /** While resumed, sends the stored notification intent once, as onResume does. */
    public final void resumeNavigation() {
        // While the activity is not resumed, the intent stays stored for onResume to send.
        PendingIntent pi = (notificationHandled || !resumed) ? null : notificationIntent;
        if (pi != null) {
            try {
                pi.send();
                notificationHandled = true;
                notificationIntent = null;
                notificationTag = null;
                notificationId = null;
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Publishes this activity as the instance already at start, before onResume, and brings the
     * banner in line with the current chosen destination when the screen becomes visible.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (instance != null) {
            instance.clear();
        }

        instance = new WeakReference<>(this);
        this.updateFilterVisibility();
    }
}
