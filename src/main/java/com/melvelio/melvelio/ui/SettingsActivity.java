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
import java.util.List;

import unnamed.Preconditions2;
import unnamed.Logger2;
import unnamed.ErrorListener;
import unnamed.Checks;
import unnamed.TileOptions;
import unnamed.TypeConverter;
import unnamed.ThemeColors;
import unnamed.VariantHolder;
import unnamed.CallbackHolder;
import unnamed.Checks2;
import unnamed.TileLayer;
import unnamed.MapHost;
import unnamed.BaseThemedActivity;
import unnamed.DispatchFunction;
import unnamed.FragmentProvider;
import unnamed.SpotsRequest;
import unnamed.UrlResolver;
import unnamed.TileSource;
import unnamed.GeoFenceConfig;
import unnamed.FragmentTransactionHelper;
import unnamed.PreferenceStartCallback;
import unnamed.BasePreferenceFragment;
import unnamed.EnumUtils;
import unnamed.Request2;
import unnamed.FragmentStackManager;
import unnamed.NoNetworkError;
import unnamed.JsonResponseHandler;
import unnamed.PreferenceXmlInflater;
import unnamed.ListUtils;
import unnamed.PrefsNames;
import unnamed.FileConsumer;
import unnamed.HeaderUpdateListener;
import unnamed.MultiCallback;
import unnamed.ActivityPreferenceListener;
import unnamed.StateHolder;
import unnamed.InfoIconListener;
import unnamed.ContextPreferenceListener;
import unnamed.ApiClient;
import unnamed.ApiClient2;
import unnamed.ViewUtils2;
import unnamed.WebPageOptions;
import unnamed.ApiUrls;
import unnamed.RootAppModel;

/**
 * Settings screen. It fetches the preferences from the server once before showing any fragment.
 * prefsLoaded is saved in the instance state, so a recreated activity skips the fetch.
 */
public final class SettingsActivity extends BaseThemedActivity implements PreferenceStartCallback {
    public static final int stable = 0;

    public boolean prefsLoaded;

    public boolean oldPartnerSpotSetting;
    public Request2 activeTask;
    public SpotsRequest loadRequest;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags must be restored before the prefsLoaded check below, or a recreated activity
        // would fetch the preferences again.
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
            // When offline, the error goes through the callback and no request exists, so
            // loadRequest becomes null.
            if (!mainCache.isNetworkAvailable()) {
                mainCache.onNetworkUnavailable();
                callback.onError(new NoNetworkError());
                loadAppConfig = null;
            } else {
                loadAppConfig = new SpotsRequest(
                        mainCache.context,
                        ApiUrls.getPreferencesUrl(),
                        null,
                        new JsonResponseHandler(22, callback),
                        new ErrorListener(mainCache, callback, 25),
                        mainCache.token);

                mainCache.requestQueue.add(loadAppConfig);
            }

            // Kept so that onStop can cancel a fetch that is still running.
            loadRequest = loadAppConfig;
        } else {
            loader.setVisibility(View.GONE);

            // The preferences are already loaded. Passing the saved state stops initContent from
            // adding a second root fragment.
            initContent(savedInstanceState);
        }

        StateHolder stateHolder = getStateHolder();
        stateHolder.getClass();
        DispatchFunction function = new DispatchFunction(21, this);
        stateHolder.observe(this, new CallbackHolder(1, function));
    }

    /**
     * Hides the loader, colors the header and registers the header listener. It adds the root
     * SettingsFragment only when there is no saved state. Each call registers one more listener.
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

        FragmentStackManager fragmentManager = getFragmentStackManager();
        HeaderUpdateListener headerListener = new HeaderUpdateListener(this);
        if (fragmentManager.backStackListeners == null) {
            fragmentManager.backStackListeners = new ArrayList<>();
        }
        fragmentManager.backStackListeners.add(headerListener);

        if (savedInstanceState == null) {
            FragmentStackManager manager = getFragmentStackManager();
            FragmentTransactionHelper transaction =
                            new FragmentTransactionHelper(manager);
            transaction.replace(R.id.fragment, new SettingsFragment());
            transaction.commit(false);
        } else {
            // With saved state no root fragment is added here; the header title is taken from the
            // topmost fragment instead.
            updateHeader();
        }
    }

    /**
     * Opens the fragment named by the preference on top of the settings stack, with the caller as
     * its target. The back stack entry makes back return to the caller.
     */
    public final void showPreferenceFragment(BasePreferenceFragment caller, Preference pref) {
        // The getClass() calls act as null checks: a null reference throws NullPointerException at
        // that point, not later.
        caller.getClass();
        if (pref.A == null) {
            // An empty Bundle is created when none is set, so setArguments always receives a
            // non-null bundle.
            pref.A = new Bundle();
        }

        Bundle extras = pref.A;
        extras.getClass();
        FragmentProvider provider = getFragmentStackManager().getFragmentProvider();
        getClassLoader();
        ApiClient2 fragment = provider.instantiate(pref.z);
        fragment.getClass();

        fragment.setArguments(extras);
        fragment.setTargetFragment(caller);

        FragmentStackManager manager = getFragmentStackManager();
        FragmentTransactionHelper transaction =
                        new FragmentTransactionHelper(manager);
        transaction.transition = 4097; // fragment open transition
        transaction.replace(R.id.fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit(false);
    }

    /**
     * While a request is active the window ignores all touches, so settings cannot change
     * mid-request. Passing null stores no task and restores touch input.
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
            // Every view the framework creates gets the screen background color.
            view.setBackgroundColor(Checks2.getColor(R.color.screenBackground));
        }
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the touch lock whether or not a task is still set, so a destroyed activity never
        // leaves it set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity neither fetches the preferences again nor loses the
        // previous partner spot setting.
        outState.putBoolean("didLoadPrefs", prefsLoaded);
        outState.putBoolean("oldPartnerSpotSetting", oldPartnerSpotSetting);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (loadRequest != null) {
            loadRequest.cancel();
        }
        loadRequest = null;
        if (activeTask != null) {
            activeTask.cancel();
        }

        // Besides cancelling, this drops the task reference and restores touch input, which a
        // pending request would otherwise leave blocked.
        setTaskLock(null);
    }

    /**
     * Sets the header to the title of the topmost fragment. If there are no fragments, or the top
     * one is not a SettingsFragmentBase, the header stays unchanged.
     */
    public final void updateHeader() {
        if (getFragmentStackManager().fragmentStore.getFragments().size() > 0) {
            List tmp = getFragmentStackManager().fragmentStore.getFragments();
            Object tmp2 = ListUtils.lastOrNull(tmp);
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
     * Builds its preference screen from xmlResId. titleResId is the title the activity shows in
     * its header while this fragment is on top.
     */
    public static class SettingsFragmentBase extends BasePreferenceFragment {
        public final int xmlResId;
        public final int titleResId;

        public SettingsFragmentBase(int xmlResId, int titleResId) {
            super();
            this.xmlResId = xmlResId;
            this.titleResId = titleResId;
        }

        @Override
        public void onCreatePreferences(String rootKey, Bundle savedInstanceState) {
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
        }

        @Override
        public final RecyclerView onCreateRecyclerView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
            RecyclerView v = super.onCreateRecyclerView(inflater, parent, savedInstanceState);
            // Without clipToPadding(false), items would be cut off at the inset padding instead of
            // scrolling under it.
            v.setClipToPadding(false);
            ViewUtils2.applyInsetsPadding(v, 0, 7);
            return v;
        }

    }

    public static final class PushNotificationsFragment extends SettingsFragmentBase {
        public PushNotificationsFragment() {
            super(R.xml.settings_push_notifications, R.string.pref_title_push);
        }

        @Override
        public final void onCreatePreferences(String rootKey, Bundle savedInstanceState) {
            super.onCreatePreferences(rootKey, savedInstanceState);

            Preference sendComments = findPreference("push_comment");
            sendComments.getClass();
            // The Streetnews name is formatted into the label, so it follows the configured name.
            CharSequence text = getString(R.string.pref_comment_answer,
                    GeoFenceConfig.getStreetnewsName());
            sendComments.w(text);
            if (!GeoFenceConfig.isStreetnewsEnabled())
                sendComments.x();
        }
    }

    public static final class EmailNotificationsFragment extends SettingsFragmentBase {
        public EmailNotificationsFragment() {
            super(R.xml.settings_email_notifications, R.string.pref_title_email);
        }

        @Override
        public final void onCreatePreferences(String rootKey, Bundle savedInstanceState) {
            super.onCreatePreferences(rootKey, savedInstanceState);

            Preference sendComments = findPreference("email_comment");
            sendComments.getClass();
            CharSequence text = getString(R.string.pref_comment_answer,
                    GeoFenceConfig.getStreetnewsName());
            sendComments.w(text);
            if (!GeoFenceConfig.isStreetnewsEnabled())
                sendComments.x();
        }
    }

    /**
     * Each legal link opens a web page. Imprint, terms and privacy are resolved from keys, and the
     * license text comes from a bundled asset.
     */
    public static final class LegalNoticesFragment extends SettingsFragmentBase {

        public LegalNoticesFragment() {
            super(R.xml.settings_legal_notices, R.string.pref_header_legal_notices);
        }

        @Override
        public final void onCreatePreferences(String rootKey, Bundle savedInstanceState) {
            super.onCreatePreferences(rootKey, savedInstanceState);

            Preference imprint = findPreference("pref_impress");
            imprint.getClass();
            int i = WebActivity.stable;
            Context context = getContext();
            UrlResolver dir = (UrlResolver) VariantHolder.getInstance().urlSource;
            String url = dir.resolve("mobile_imprint");
            imprint.y = Checks2.createWebIntent(
                    context,
                    new WebPageOptions(url, 0));

            Preference terms = findPreference("pref_terms");
            terms.getClass();
            context = getContext();
            StringBuilder b = new StringBuilder("mobile_terms_of_use?product=");
            String product = TypeConverter.getApplication().getProductName();
            // The two recognised product names map to 1 and 2 and any other name maps to 0, e.g.
            // an unknown product yields "mobile_terms_of_use?product=0".
            i = 0;
            if (product.equals("PULSEconnect")) {
                i = 1;
            } else if (product.equals("WeSpotr")) {
                i = 2;
            }
            b.append(i);
            dir = (UrlResolver) VariantHolder.getInstance().urlSource;
            url = dir.resolve(b.toString());
            terms.y = Checks2.createWebIntent(
                    context,
                    new WebPageOptions(url, 0));

            Preference privacy = findPreference("pref_privacy_policy");
            privacy.getClass();
            context = getContext();
            b = new StringBuilder("mobile_privacy?product=");
            product = TypeConverter.getApplication().getProductName();
            i = 0;
            if (product.equals("PULSEconnect")) {
                i = 1;
            } else if (product.equals("WeSpotr")) {
                i = 2;
            }
            b.append(i);
            dir = (UrlResolver) VariantHolder.getInstance().urlSource;
            url = dir.resolve(b.toString());
            privacy.y = Checks2.createWebIntent(
                    context,
                    new WebPageOptions(url, 0));

            Preference tou = findPreference("pref_license_information");
            tou.getClass();
            tou.y = Checks2.createWebIntent(
                    getContext(),
                    new WebPageOptions("file:///android_asset/acknowledgments.txt", true, null));
        }
    }

    public static final class SettingsFragment extends SettingsFragmentBase {
        public SettingsFragment() {
            super(R.xml.settings, R.string.title_activity_settings);
        }

        @Override
        public final void onResume() {
            // Each resume reads email_spot_near_you from the default SharedPreferences, which is
            // true when unset, so a change made outside this screen is picked up.
            called = true;

            Preference emailSpotNearYou = findPreference("email_spot_near_you");
            SwitchPreferenceCompat emailSpotNearYouSwitch =
                    (SwitchPreferenceCompat) emailSpotNearYou;
            Context context = requireContext();
            emailSpotNearYouSwitch.A(
                    context.getSharedPreferences(PrefsNames.getDefaultName(context), 0)
                            .getBoolean("email_spot_near_you", true));
        }

        @Override
        public final void onCreatePreferences(String rootKey, Bundle savedInstanceState) {
            super.onCreatePreferences(rootKey, savedInstanceState);

            Context context = requireContext();
            SettingsActivity activity = (SettingsActivity) requireActivity();

            Preference measurementSystem = findPreference("measurement_system");
            measurementSystem.getClass();
            ListPreference measurementSystemList = (ListPreference) measurementSystem;
            measurementSystemList.X = new Preconditions2(11);
            measurementSystemList.h();

            GeoFenceConfig config = GeoFenceConfig.INSTANCE;

            // partner spots are enabled unless the options say otherwise
            MapHost mapHost = TypeConverter.getApplication().mapHost;
            TileLayer tileLayer;
            TileSource tileSource;
            TileOptions partnerOptions;
            boolean partnerFilter;
            if (mapHost != null && (tileLayer = mapHost.tileLayer) != null
                    && (tileSource = tileLayer.tileSource) != null
                    && (partnerOptions = tileSource.partnerOptions) != null) {
                partnerFilter = partnerOptions.enabled;
            } else {
                // A missing map host, tile layer, tile source or options all count as enabled. The
                // same rule applies to the second check and to push options below.
                partnerFilter = true;
            }
            // When neither partner spots nor upcoming spots apply, the code acts on the whole
            // contents category instead of its items.
            if (partnerFilter || GeoFenceConfig.showsUpcomingSpots()) {
                MapHost host = TypeConverter.getApplication().mapHost;
                TileLayer layer;
                TileSource source;
                TileOptions options;
                boolean partnerSpotsEnabled;
                if (host != null && (layer = host.tileLayer) != null
                        && (source = layer.tileSource) != null
                        && (options = source.partnerOptions) != null) {
                    partnerSpotsEnabled = options.enabled;
                } else {
                    partnerSpotsEnabled = true;
                }
                if (partnerSpotsEnabled) {
                    Preference enablePartnerSpots = findPreference("enable_partner_spots");
                    enablePartnerSpots.getClass();
                    ((SwitchPreferenceWithInfoIcon) enablePartnerSpots).infoClickListener =
                            new InfoIconListener(this, 0);
                } else {
                    Preference enablePartnerSpots = findPreference("enable_partner_spots");
                    enablePartnerSpots.getClass();
                    ((SwitchPreferenceWithInfoIcon) enablePartnerSpots).x();
                }

                if (!GeoFenceConfig.showsUpcomingSpots()) {
                    Preference spotfilterUpcoming = findPreference("spotfilter_show_upcoming_spots");
                    spotfilterUpcoming.getClass();
                    spotfilterUpcoming.x();
                }
            } else {
                Preference categoryContents = findPreference("pref_category_contents");
                categoryContents.getClass();
                ((PreferenceCategory) categoryContents).x();
            }

            // The community category is handled as a whole only when neither community profiles
            // nor Streetnews are enabled.
            if (!GeoFenceConfig.hasCommunityProfiles() && !GeoFenceConfig.isStreetnewsEnabled()) {
                Preference categoryCommunity = findPreference("pref_category_community");
                categoryCommunity.getClass();
                ((PreferenceCategory) categoryCommunity).x();
            }

            if (!GeoFenceConfig.isStreetnewsEnabled()) {
                Preference publishJobs = findPreference("publish_jobs");
                publishJobs.getClass();
                publishJobs.x();

                Preference publishBadges = findPreference("publish_badges");
                publishBadges.getClass();
                publishBadges.x();

                // abbreviate_name is handled only when community profiles are also off, since
                // profiles alone still show names.
                if (!GeoFenceConfig.hasCommunityProfiles()) {
                    Preference abbreviateName = findPreference("abbreviate_name");
                    abbreviateName.getClass();
                    abbreviateName.x();
                }
            }

            Preference trackingAllowed = findPreference("tracking_allowed");
            trackingAllowed.getClass();
            trackingAllowed.q = new Preconditions2(12);

            mapHost = TypeConverter.getApplication().mapHost;
            TileOptions pushOptions;
            boolean pushEnabled;
            if (mapHost != null && (tileLayer = mapHost.tileLayer) != null
                    && (tileSource = tileLayer.tileSource) != null
                    && (pushOptions = tileSource.pushOptions) != null) {
                pushEnabled = pushOptions.enabled;
            } else {
                pushEnabled = true;
            }
            if (!pushEnabled) {
                Preference pushNotifications = findPreference("push_notifications");
                pushNotifications.getClass();
                pushNotifications.x();
            }

            Preference notifyNearYou = findPreference("geo_fencing");
            notifyNearYou.getClass();
            SwitchPreferenceWithInfoIcon notifyNearYouInfo = (SwitchPreferenceWithInfoIcon) notifyNearYou;

            if (!GeoFenceConfig.hasGeoFencing() && !GeoFenceConfig.hasNearbyPush()) {
                notifyNearYouInfo.x();
            }

            notifyNearYouInfo.infoClickListener =
                            new InfoIconListener(this, 1);

            // geo_fencing is looked up again so it can get a change listener in addition to the
            // info click listener set above.
            Preference geoFencing = findPreference("geo_fencing");
            geoFencing.getClass();
            geoFencing.q = new ActivityPreferenceListener(activity, 2);

            Preference notificationRadius = findPreference("pref_regions");
            notificationRadius.getClass();
            notificationRadius.y = new Intent(context, PushRegionsSettingsActivity.class);

            Preference about = findPreference("pref_category_about");
            about.getClass();
            ((PreferenceCategory) about).w(getString(R.string.pref_header_about, TypeConverter.getAppName()));

            Preference support = findPreference("pref_support");
            support.getClass();
            // The support entry is acted on only when no support address is configured; otherwise
            // it gets a click listener.
            if (GeoFenceConfig.getSupportAddress() == null) {
                support.x();
            } else {
                support.r = new ContextPreferenceListener(context, 0);
            }

            Preference rateApp = findPreference("pref_rate_app");
            rateApp.getClass();
            rateApp.r = new ContextPreferenceListener(context, 1);

            Preference prefTour = findPreference("pref_tour");
            prefTour.getClass();
            int b = TourActivity.startPage;
            Intent intent = new Intent(context, TourActivity.class);
            // The justClose extra is passed to the tour started from settings.
            intent.putExtra("justClose", true);
            prefTour.y = intent;

            Preference codeOfConduct = findPreference("pref_code_of_conduct");
            codeOfConduct.getClass();
            FileConsumer openUrl = new FileConsumer(26, this);
            codeOfConduct.r = openUrl;

            Preference prefVersion = findPreference("pref_version");
            prefVersion.getClass();
            prefVersion.v(TypeConverter.getApplication().getVersionName());

            Preference fakeBranding = findPreference("pref_fakeBranding");
            fakeBranding.getClass();
            RootAppModel.INSTANCE.eventBus.getClass();
            fakeBranding.x();

            Preference stressTest = findPreference("pref_stressTest");
            stressTest.getClass();
            stressTest.x();

            Preference changePassword = findPreference("pref_change_password");
            changePassword.getClass();
            changePassword.r = new ActivityPreferenceListener(activity, 0);

            Preference category = findPreference("pref_category_account");
            category.getClass();
            CustomPreferenceCategory accountCategory =
                    (CustomPreferenceCategory) category;

            Preference deleteAccountRequest = findPreference("pref_delete_account_request");
            deleteAccountRequest.getClass();
            CustomPreference deleteAccountRequestPref =
                    (CustomPreference) deleteAccountRequest;
            // The delete account request entry gets red text.
            int color = Checks2.getColor(R.color.appRed);
            deleteAccountRequestPref.textColor = color;
            ActivityPreferenceListener deleteAccount = new ActivityPreferenceListener(activity, 1);
            deleteAccountRequestPref.r = deleteAccount;
        }

        /**
         * Opens the given URL in a web page built from this fragment's context.
         */
        public final void openUrl(String url) {
            int b = WebActivity.stable;
            Context context = this.requireContext();
            Checks2.openWebPage(context,
                    new WebPageOptions(url, 0));
        }
    }
}
