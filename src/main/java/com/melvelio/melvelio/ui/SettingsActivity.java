/*
 * Settings screen built from preference fragments, shown only after the server's preferences have
 * been fetched. On first creation, onCreate queues a preferences request, or reports an error when
 * not logged in. The prefsLoaded and oldPartnerSpotSetting flags are saved and restored across
 * recreation, and a restored activity with prefsLoaded set goes straight to initContent.
 * initContent puts SettingsFragment in the fragment container; sub-screens are opened by
 * showPreferenceFragment on the back stack, and updateHeader shows the title of the last
 * SettingsFragmentBase. onStop cancels the pending fetch and any active task and unlocks the
 * window; onRestart recreates the activity when the fetch never finished.
 */
package com.melvelio.melvelio.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.CustomPreference;
import com.melvelio.melvelio.ui.views.CustomPreferenceCategory;
import com.melvelio.melvelio.ui.views.SwitchPreferenceWithInfoIcon;

import java.util.ArrayList;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;
import com.android.volley.Request;
import com.melvelio.melvelio.util.UrlManager;
import unnamed.ServiceRegistry;
import unnamed.WebViewConfig;
import java.util.List;

import unnamed.ErrorListener;
import unnamed.TileOptions;
import unnamed.TypeConverter;
import unnamed.ThemeColors;
import unnamed.CallbackHolder;
import unnamed.Checks2;
import unnamed.TileLayer;
import unnamed.MapHost;
import unnamed.BaseThemedActivity;
import unnamed.DispatchFunction;
import unnamed.SpotsRequest;
import unnamed.TileSource;
import unnamed.GeoFenceConfig;
import unnamed.EnumUtils;
import unnamed.NoNetworkError;
import unnamed.JsonResponseHandler;
import unnamed.FileConsumer;
import unnamed.HeaderUpdateListener;
import unnamed.MultiCallback;
import unnamed.ActivityPreferenceListener;
import unnamed.InfoIconListener;
import unnamed.ContextPreferenceListener;
import unnamed.ApiClient;
import unnamed.ViewUtils2;
import unnamed.ApiUrls;

public final class SettingsActivity extends BaseThemedActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    public static final int stable = 0;
    public static final int DEFAULT_FLAG = 0;

    /**
     * True once the server preferences have been loaded. It is saved as "didLoadPrefs" and decides
     * between fetching and showing content in onCreate, and whether onRestart recreates.
     */
    public boolean prefsLoaded;

    public boolean oldPartnerSpotSetting;
    /**
     * Request that currently blocks touches; set and cleared only through setTaskLock.
     */
    public Request<?> activeTask;
    /**
     * Pending preferences fetch, kept so that onStop can cancel it. It is null after onStop, or
     * when the user was not logged in.
     */
    public SpotsRequest loadRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both keys must match the ones written in onSaveInstanceState; on a fresh start, the two
        // flags keep their false defaults.
        if (savedInstanceState != null) {
            prefsLoaded = savedInstanceState.getBoolean("didLoadPrefs");
            oldPartnerSpotSetting = savedInstanceState.getBoolean("oldPartnerSpotSetting");
        }

        setContentView(R.layout.activity_settings);

        LinearLayout loader = findViewById(R.id.loader);

        // load the preferences first
        if (!prefsLoaded) {
            loader.setVisibility(View.VISIBLE);

            ApiClient mainCache = TypeConverter.getMainCache();
            MultiCallback callback = new MultiCallback(1, this);
            SpotsRequest loadAppConfig;
            // Without a login, no request is sent. The callback is sent a NoNetworkError right
            // away, and loadRequest ends up null.
            if (!mainCache.isLoggedIn()) {
                mainCache.handleLoginRequired();
                callback.onError(new NoNetworkError());
                loadAppConfig = null;
            } else {
                loadAppConfig = new SpotsRequest(
                        mainCache.accessToken,
                        ApiUrls.getPreferencesUrl(),
                        null,
                        new JsonResponseHandler(22, callback),
                        new ErrorListener(mainCache, callback, 25),
                        mainCache.userAgent);

                mainCache.requestQueue.add(loadAppConfig);
            }

            loadRequest = loadAppConfig;
        } else {
            // Preferences were fetched before recreation, so the loader is hidden and content is
            // built from the saved state.
            loader.setVisibility(View.GONE);

            initContent(savedInstanceState);
        }

        androidx.activity.OnBackPressedDispatcher stateHolder = getOnBackPressedDispatcher();
        // getClass() on a null reference throws NullPointerException, so calls like this act as
        // non-null checks. The same pattern is used throughout this class.
        stateHolder.getClass();
        DispatchFunction function = new DispatchFunction(21, this);
        // Registered with this activity as lifecycle owner, so the back callback is active only
        // while the activity is started and is removed when it is destroyed.
        stateHolder.addCallback(this, new CallbackHolder(1, function));
    }

    /**
     * Hides the loader, colours the header from the theme and attaches a back-stack listener to
     * the fragment manager. Each call adds one more listener.
     */
    public final void initContent(Bundle savedInstanceState) {
        LinearLayout loader = findViewById(R.id.loader);

        if (loader != null) {
            loader.setVisibility(View.GONE);
        }

        // set theme colors for the header view
        final TextView header = findViewById(R.id.header);

        if (header != null) {
            header.setBackgroundColor(ThemeColors.getHeaderBackgroundColor());
        }

        if (header != null) {
            header.setTextColor(ThemeColors.getHeaderTextColor());
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        HeaderUpdateListener headerListener = new HeaderUpdateListener(this);
        fragmentManager.addOnBackStackChangedListener(headerListener);

        // A fresh start installs the root SettingsFragment without a back-stack entry, so back
        // from the root leaves the activity. On recreation, the fragment manager restores the
        // fragments, and only the header title has to be set again.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction =
                            manager.beginTransaction();
            transaction.replace(R.id.fragment, new SettingsFragment());
            transaction.commit();
        } else {
            updateHeader();
        }
    }

    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        showPreferenceFragment(caller, pref);
        return true;
    }

    /**
     * Opens the fragment class named by the preference in the shared container. The preference's
     * extras become the fragment's arguments, and the calling fragment becomes its target. The
     * back-stack entry lets back return to the caller.
     */
    public final void showPreferenceFragment(PreferenceFragmentCompat caller, Preference pref) {
        caller.getClass();
        // getExtras() creates an empty Bundle when none is set, so setArguments always receives a
        // non-null bundle.
        Bundle extras = pref.getExtras();
        extras.getClass();
        androidx.fragment.app.FragmentFactory provider = getSupportFragmentManager().getFragmentFactory();
        getClassLoader();
        // The fragment factory creates the class named by the preference's fragment attribute,
        // using this activity's class loader.
        Fragment fragment = provider.instantiate(getClassLoader(), pref.getFragment());
        fragment.getClass();

        fragment.setArguments(extras);
        fragment.setTargetFragment(caller, 0);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction =
                        manager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN); // 4097
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * A non-null request makes the whole window ignore touches until setTaskLock(null) clears the
     * flag. Passing null also forgets the stored request.
     */
    public final void setTaskLock(SpotsRequest request) {
        activeTask = request;
        boolean flag = (request != null);

        if (flag) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        name.getClass();
        context.getClass();
        attrs.getClass();
        View view = super.onCreateView(name, context, attrs);
        if (view != null) {
            view.setBackgroundColor(Checks2.getColor(R.color.screenBackground));
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the touch lock in case a task was still holding it when the activity was
        // destroyed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        super.onSaveInstanceState(outState);
        outState.putBoolean("didLoadPrefs", prefsLoaded);
        outState.putBoolean("oldPartnerSpotSetting", oldPartnerSpotSetting);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onStop cancelled a fetch that had not answered yet: the recreated activity fetches again.
        if (!prefsLoaded) {
            recreate();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancelling an unanswered fetch leaves prefsLoaded false, which is what makes onRestart
        // recreate the activity.
        if (loadRequest != null) {
            loadRequest.cancel();
        }
        loadRequest = null;
        if (activeTask != null) {
            activeTask.cancel();
        }

        // Clears activeTask and removes the touch lock after the task has been cancelled.
        setTaskLock(null);
    }

    /**
     * Uses the last fragment in the manager's list. A non-settings fragment there, or an empty
     * list, leaves the header text unchanged.
     */
    public final void updateHeader() {
        if (getSupportFragmentManager().getFragments().size() > 0) {
            List tmp = getSupportFragmentManager().getFragments();
            Object tmp2 = kotlin.collections.CollectionsKt.lastOrNull(tmp);
            SettingsFragmentBase settingsFragmentBase = tmp2 instanceof SettingsFragmentBase
                    ? (SettingsFragmentBase) tmp2
                    : null;
            if (settingsFragmentBase != null) {
                TextView headerText = findViewById(R.id.header);
                headerText.setText(settingsFragmentBase.titleResId);
            }
        }
    }

    /**
     * Base for every settings page. It holds the XML resource inflated into the page and the
     * string shown as the activity header.
     */
    public static class SettingsFragmentBase extends PreferenceFragmentCompat {
        public final int xmlResId;
        public final int titleResId;

        public SettingsFragmentBase(int xmlResId, int titleResId) {
            super();
            this.xmlResId = xmlResId;
            this.titleResId = titleResId;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The root key picks a nested screen inside the XML; a null key inflates the whole
            // resource.
            setPreferencesFromResource(xmlResId, rootKey);
/* STAYS OUT (androidx.preference): inlined PreferenceFragmentCompat.setPreferencesFromResource(xmlResId, rootKey), replaced by the public call above
            PrefsNames prefs = this.preferenceManager;
            if (prefs == null) {
                // Inflating needs the preference manager, which exists only after super.onCreate.
                Checks.illegalState("This should be called after super.onCreate.");
                return;
            }

            Context context = this.requireContext();
            prefs.inflating = true;

            PreferenceScreen screen;

            PreferenceXmlInflater inflater = new PreferenceXmlInflater(context, prefs);
            XmlResourceParser parser = context.getResources().getXml(xmlResId);
            // The parser is closed even if inflation throws. The exception then propagates and the
            // inflating flag is not reset.
            try {
                PreferenceGroup preferenceGroup = inflater.inflate(parser);
                screen = (PreferenceScreen) preferenceGroup;
            } finally {
                parser.close();
            }
            screen.k(prefs);

            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
            if (editor != null) {
                editor.apply();
            }
            prefs.inflating = false;
            // A rootKey picks a nested screen. A key that does not name a PreferenceScreen is
            // logged, and the current screen is kept.
            if (rootKey != null) {
                Preference preference = screen.A(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    Logger2.error(EnumUtils.concat(
                            "Preference object with key ",
                            rootKey,
                            " is not a PreferenceScreen"));
                    return;
                }
                screen = (PreferenceScreen) preference;
            }

            // switch to the new root screen
            PrefsNames manager = this.preferenceManager;
            PreferenceScreen current = (PreferenceScreen) manager.preferenceScreen;
            // The screen is swapped only when it differs. Message 1 is posted only when none is
            // queued, so several swaps before it runs produce one message.
            if (screen != current) {
                if (current != null) {
                    current.n();
                }
                manager.preferenceScreen = screen;
                havePrefs = true;
                if (initDone) {
                    Handler handler = this.handler;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
        
*/
}

        @Override
        public final RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
            RecyclerView v = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
            // Without clipping, list rows can scroll under the padding added for the window
            // insets.
            v.setClipToPadding(false);
            ViewUtils2.setWindowInsetsListener(v, 0, 7);
            return v;
        }

    }

    public static final class PushNotificationsFragment extends SettingsFragmentBase {
        public PushNotificationsFragment() {
            super(R.xml.settings_push_notifications, R.string.pref_title_push);
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            super.onCreatePreferences(savedInstanceState, rootKey);

            // Each key looked up here must exist in the inflated XML. The getClass() check throws
            // for a missing one.
            Preference sendComments = findPreference("push_comment");
            sendComments.getClass();
            CharSequence text = getString(R.string.pref_comment_answer,
                    GeoFenceConfig.getStreetnewsName());
            sendComments.setTitle(text);
            // Without street news, the comment-answer switch is hidden but keeps its formatted
            // title.
            if (!GeoFenceConfig.isStreetnewsEnabled())
                sendComments.setVisible(false);
        }
    }

    public static final class EmailNotificationsFragment extends SettingsFragmentBase {
        public EmailNotificationsFragment() {
            super(R.xml.settings_email_notifications, R.string.pref_title_email);
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            super.onCreatePreferences(savedInstanceState, rootKey);

            // Mirrors PushNotificationsFragment, for the e-mail version of the comment-answer
            // preference.
            Preference sendComments = findPreference("email_comment");
            sendComments.getClass();
            CharSequence text = getString(R.string.pref_comment_answer,
                    GeoFenceConfig.getStreetnewsName());
            sendComments.setTitle(text);
            if (!GeoFenceConfig.isStreetnewsEnabled())
                sendComments.setVisible(false);
        }
    }

    public static final class LegalNoticesFragment extends SettingsFragmentBase {

        public LegalNoticesFragment() {
            super(R.xml.settings_legal_notices, R.string.pref_header_legal_notices);
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            super.onCreatePreferences(savedInstanceState, rootKey);

            Preference imprint = findPreference("pref_impress");
            imprint.getClass();
            int i = WebActivity.stable;
            Context context = getContext();
            // Each legal entry gets a web intent, so tapping it opens the page in the app's web
            // view without a click listener.
            String url = UrlManager.appPageUrl("mobile_imprint");
            imprint.setIntent(Checks2.createWebIntent(
                    context,
                    new WebViewConfig(url, 0)));

            Preference terms = findPreference("pref_terms");
            terms.getClass();
            context = getContext();
            StringBuilder b = new StringBuilder("mobile_terms_of_use?product=");
            String product = TypeConverter.getApplication().getProductName();
            // The product code defaults to 0. It is 1 or 2 only for the two exact product names
            // compared below. For example, an app whose product name equals the first one gets
            // "mobile_terms_of_use?product=1".
            i = 0;
            if (product.equals("PULSEconnect")) {
                i = 1;
            } else if (product.equals("WeSpotr")) {
                i = 2;
            }
            b.append(i);
            url = UrlManager.appPageUrl(b.toString());
            terms.setIntent(Checks2.createWebIntent(
                    context,
                    new WebViewConfig(url, 0)));

            Preference privacy = findPreference("pref_privacy_policy");
            privacy.getClass();
            context = getContext();
            b = new StringBuilder("mobile_privacy?product=");
            product = TypeConverter.getApplication().getProductName();
            // Same product mapping as for the terms of use, applied to the privacy page.
            i = 0;
            if (product.equals("PULSEconnect")) {
                i = 1;
            } else if (product.equals("WeSpotr")) {
                i = 2;
            }
            b.append(i);
            url = UrlManager.appPageUrl(b.toString());
            privacy.setIntent(Checks2.createWebIntent(
                    context,
                    new WebViewConfig(url, 0)));

            Preference tou = findPreference("pref_license_information");
            tou.getClass();
            // License text comes from a file bundled in the app's assets, not from a server page.
            tou.setIntent(Checks2.createWebIntent(
                    getContext(),
                    new WebViewConfig("file:///android_asset/acknowledgments.txt", true, null)));
        }
    }

    public static final class SettingsFragment extends SettingsFragmentBase {
        public SettingsFragment() {
            super(R.xml.settings, R.string.title_activity_settings);
        }

        @Override
        public final void onResume() {
            super.onResume();

            Preference emailSpotNearYou = findPreference("email_spot_near_you");
            SwitchPreferenceCompat emailSpotNearYouSwitch =
                    (SwitchPreferenceCompat) emailSpotNearYou;
            Context context = requireContext();
            emailSpotNearYouSwitch.setChecked(
                    context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0)
                            .getBoolean("email_spot_near_you", true));
        }

        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            super.onCreatePreferences(savedInstanceState, rootKey);

            Context context = requireContext();
            SettingsActivity activity = (SettingsActivity) requireActivity();

            Preference measurementSystem = findPreference("measurement_system");
            measurementSystem.getClass();
            ListPreference measurementSystemList = (ListPreference) measurementSystem;
            // The summary shows the currently selected entry of the list.
            measurementSystemList.setSummaryProvider(ListPreference.SimpleSummaryProvider.getInstance());

            GeoFenceConfig config = GeoFenceConfig.INSTANCE;

            // partner spots are enabled unless the options say otherwise
            MapHost mapHost = TypeConverter.getApplication().theme;
            TileLayer tileLayer;
            TileSource tileSource;
            TileOptions partnerOptions;
            boolean partnerFilter;
            // The partner-spots flag is read through a chain of nullable objects; any missing link
            // counts as enabled.
            if (mapHost != null && (tileLayer = mapHost.appConfig) != null
                    && (tileSource = tileLayer.features) != null
                    && (partnerOptions = tileSource.partnerSpots) != null) {
                partnerFilter = partnerOptions.enabled;
            } else {
                partnerFilter = true;
            }
            // The contents category stays when partner spots are enabled or upcoming spots are
            // shown, and is hidden only when both are off. For example, with partner spots
            // disabled but upcoming spots shown, the category stays, the partner switch is hidden
            // and the upcoming filter stays visible.
            if (partnerFilter || GeoFenceConfig.showsUpcomingSpots()) {
                MapHost host = TypeConverter.getApplication().theme;
                TileLayer layer;
                TileSource source;
                TileOptions options;
                boolean partnerSpotsEnabled;
                // Same lookup as partnerFilter above, so inside this branch it has the same value.
                if (host != null && (layer = host.appConfig) != null
                        && (source = layer.features) != null
                        && (options = source.partnerSpots) != null) {
                    partnerSpotsEnabled = options.enabled;
                } else {
                    partnerSpotsEnabled = true;
                }
                if (partnerSpotsEnabled) {
                    Preference enablePartnerSpots = findPreference("enable_partner_spots");
                    enablePartnerSpots.getClass();
                    ((SwitchPreferenceWithInfoIcon) enablePartnerSpots).infoClickHandler =
                            new InfoIconListener(this, 0);
                } else {
                    Preference enablePartnerSpots = findPreference("enable_partner_spots");
                    enablePartnerSpots.getClass();
                    ((SwitchPreferenceWithInfoIcon) enablePartnerSpots).setVisible(false);
                }

                if (!GeoFenceConfig.showsUpcomingSpots()) {
                    Preference spotfilterUpcoming = findPreference("spotfilter_show_upcoming_spots");
                    spotfilterUpcoming.getClass();
                    spotfilterUpcoming.setVisible(false);
                }
            } else {
                Preference categoryContents = findPreference("pref_category_contents");
                categoryContents.getClass();
                ((PreferenceCategory) categoryContents).setVisible(false);
            }

            // The community category is hidden only when both community profiles and street news
            // are off.
            if (!GeoFenceConfig.hasCommunityProfiles() && !GeoFenceConfig.isStreetnewsEnabled()) {
                Preference categoryCommunity = findPreference("pref_category_community");
                categoryCommunity.getClass();
                ((PreferenceCategory) categoryCommunity).setVisible(false);
            }

            if (!GeoFenceConfig.isStreetnewsEnabled()) {
                Preference publishJobs = findPreference("publish_jobs");
                publishJobs.getClass();
                publishJobs.setVisible(false);

                Preference publishBadges = findPreference("publish_badges");
                publishBadges.getClass();
                publishBadges.setVisible(false);

                // The abbreviated-name option is hidden only when street news and community
                // profiles are both off.
                if (!GeoFenceConfig.hasCommunityProfiles()) {
                    Preference abbreviateName = findPreference("abbreviate_name");
                    abbreviateName.getClass();
                    abbreviateName.setVisible(false);
                }
            }

            Preference trackingAllowed = findPreference("tracking_allowed");
            trackingAllowed.getClass();
            trackingAllowed.setOnPreferenceChangeListener(new ActivityPreferenceListener(activity, 3));

            mapHost = TypeConverter.getApplication().theme;
            TileOptions pushOptions;
            boolean pushEnabled;
            // Same nullable chain as for partner spots, here for push notifications; a missing
            // link leaves the push entry visible.
            if (mapHost != null && (tileLayer = mapHost.appConfig) != null
                    && (tileSource = tileLayer.features) != null
                    && (pushOptions = tileSource.pushNotifications) != null) {
                pushEnabled = pushOptions.enabled;
            } else {
                pushEnabled = true;
            }
            if (!pushEnabled) {
                Preference pushNotifications = findPreference("push_notifications");
                pushNotifications.getClass();
                pushNotifications.setVisible(false);
            }

            Preference notifyNearYou = findPreference("geo_fencing");
            notifyNearYou.getClass();
            SwitchPreferenceWithInfoIcon notifyNearYouInfo = (SwitchPreferenceWithInfoIcon) notifyNearYou;

            // Hidden only when neither geofencing nor nearby push is available. The info handler
            // is still attached below either way.
            if (!GeoFenceConfig.hasGeoFencing() && !GeoFenceConfig.hasNearbyPush()) {
                notifyNearYouInfo.setVisible(false);
            }

            notifyNearYouInfo.infoClickHandler =
                            new InfoIconListener(this, 1);

            // Same key as the switch above; this second lookup returns that preference to attach
            // the change listener.
            Preference geoFencing = findPreference("geo_fencing");
            geoFencing.getClass();
            geoFencing.setOnPreferenceChangeListener(new ActivityPreferenceListener(activity, 2));

            Preference notificationRadius = findPreference("pref_regions");
            notificationRadius.getClass();
            // The regions entry opens PushRegionsSettingsActivity through its intent; no click
            // listener is needed.
            notificationRadius.setIntent(new Intent(context, PushRegionsSettingsActivity.class));

            Preference about = findPreference("pref_category_about");
            about.getClass();
            ((PreferenceCategory) about).setTitle(getString(R.string.pref_header_about, TypeConverter.getAppName()));

            Preference support = findPreference("pref_support");
            support.getClass();
            // Without a support address, there is nothing to contact, so the entry is hidden
            // instead of given a listener.
            if (GeoFenceConfig.getSupportAddress() == null) {
                support.setVisible(false);
            } else {
                support.setOnPreferenceClickListener(new ContextPreferenceListener(context, 0));
            }

            Preference rateApp = findPreference("pref_rate_app");
            rateApp.getClass();
            rateApp.setOnPreferenceClickListener(new ContextPreferenceListener(context, 1));

            Preference prefTour = findPreference("pref_tour");
            prefTour.getClass();
            int b = TourActivity.startPage;
            Intent intent = new Intent(context, TourActivity.class);
            // The "justClose" extra is set to true for the tour started from settings.
            intent.putExtra("justClose", true);
            prefTour.setIntent(intent);

            Preference codeOfConduct = findPreference("pref_code_of_conduct");
            codeOfConduct.getClass();
            InfoIconListener openUrl = new InfoIconListener(this, 2);
            codeOfConduct.setOnPreferenceClickListener(openUrl);

            Preference prefVersion = findPreference("pref_version");
            prefVersion.getClass();
            prefVersion.setSummary(TypeConverter.getApplication().getVersionName());

            // The fake branding and stress test entries are both hidden unconditionally.
            Preference fakeBranding = findPreference("pref_fakeBranding");
            fakeBranding.getClass();
            ServiceRegistry.INSTANCE.eventBus.getClass();
            fakeBranding.setVisible(false);

            Preference stressTest = findPreference("pref_stressTest");
            stressTest.getClass();
            stressTest.setVisible(false);

            Preference changePassword = findPreference("pref_change_password");
            changePassword.getClass();
            changePassword.setOnPreferenceClickListener(new ActivityPreferenceListener(activity, 0));

            Preference category = findPreference("pref_category_account");
            category.getClass();
            CustomPreferenceCategory accountCategory =
                    (CustomPreferenceCategory) category;

            Preference deleteAccountRequest = findPreference("pref_delete_account_request");
            deleteAccountRequest.getClass();
            CustomPreference deleteAccountRequestPref =
                    (CustomPreference) deleteAccountRequest;
            // The delete-account entry's title uses the app's red colour resource, and a tap goes
            // to the activity's listener.
            int color = Checks2.getColor(R.color.appRed);
            deleteAccountRequestPref.titleColor = color;
            ActivityPreferenceListener deleteAccount = new ActivityPreferenceListener(activity, 1);
            deleteAccountRequestPref.setOnPreferenceClickListener(deleteAccount);
        }

        /**
         * Shows the given address through Checks2.openWebPage with a WebViewConfig built from the
         * url and 0.
         */
        public final void openUrl(String url) {
            int b = WebActivity.stable;
            Context context = this.requireContext();
            Checks2.openWebPage(context,
                    new WebViewConfig(url, 0));
        }
    }
}
