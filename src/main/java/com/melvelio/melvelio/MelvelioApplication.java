/*
 * Holds process-wide services and the shared session state that screens read, setting them up when
 * the process starts. onCreate runs first: it publishes the static instance, initializes the
 * Fresco image pipeline, creates the API client and database helper, resets review-prompt counters
 * when the stored version name differs from the installed one, and installs the lifecycle tracker.
 * applyState later merges partial updates of user, theme and badges, publishes a hashed user id to
 * analytics, notifies registered Refreshable listeners and broadcasts feature changes.
 * showBadgeDialog consumes pending badges once, and the memory callbacks trim the API client's
 * cache.
 */
package com.melvelio.melvelio;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.systrace.FrescoSystrace;
import com.facebook.soloader.nativeloader.NativeLoader;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvelio.melvelio.ui.SplashActivity;
import com.melvelio.melvelio.ui.Melvelio;
import com.melvelio.melvelio.util.AppLifeCycle;

import java.util.Objects;

import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppDatabaseHelper;
import unnamed.AppReviewManager;
import unnamed.AppContextHolder;
import unnamed.ReviewState;
import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.BadgeDialog;
import unnamed.Broadcaster;
import unnamed.CommonUtils;
import unnamed.ConstantsGroup;
import unnamed.CoroutineStep;
import unnamed.Defaults;
import unnamed.EnumUtils;
import unnamed.ErrorLogger;
import unnamed.AppBranding;
import unnamed.FeedbackStatus;
import unnamed.GeoFenceConfig;
import unnamed.GeoFenceManager;
import unnamed.MapHost;
import unnamed.ApiRequest;
import unnamed.PreferenceGroup;
import unnamed.PreferenceValue;
import unnamed.Refreshable;
import unnamed.ServiceRegistry;
import unnamed.SpotsRequest;
import unnamed.SystemLoaderDelegate;
import unnamed.TileLayer;
import unnamed.TypeConverter;
import unnamed.UserProfile;
import unnamed.VariantHolder;

import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

public class MelvelioApplication extends Application
{
    /**
     * Assigned at the start of onCreate, so it is null before the Application is created.
     */
    public static MelvelioApplication instance;

    /**
     * Created in onCreate and used by the memory callbacks and beforeEnvironmentChange;
     * onLowMemory and onTrimMemory dereference it without a null check.
     */
    public ApiClient memoryManager;
    public UserProfile user;
    public MapHost theme;
    public FeedbackStatus badges;
    public AppDatabaseHelper components;
    public ApiRequest sessionState;

    /**
     * Holds Refreshable objects that notifyListeners calls. Iterating a CopyOnWriteArrayList walks
     * a snapshot, so a listener may add or remove listeners during refresh without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    public Boolean ready = Boolean.FALSE;

    // Forces initialization of these classes
    static
    {
        // ConstantValue constant = ConstantsHolder.value; (that class is not in the app)
        int defaults = Defaults.NONE;
    }

    public static String getAndroidVersion()
    {
        return ConstantsGroup.surround(Build.VERSION.SDK_INT, "Android(", ")");
    }

    /**
     * Shows the pending badges at most once: it needs a non-empty badge list and a resumed
     * Melvelio activity, and otherwise returns without touching the list, so the badges stay
     * pending for a later call.
     */
    public final void showBadgeDialog()
    {
        FeedbackStatus badgeSource = this.badges;
        if (badgeSource == null)
            return;
        ArrayList badgeList = badgeSource.badges;
        if (badgeList == null || badgeList.isEmpty())
            return;
        Melvelio activity = Melvelio.getInstance();
        if (activity == null || !activity.resumed)
            return;
        BadgeDialog dialog = new BadgeDialog();
        Bundle args = new Bundle();
        args.putSerializable("badges", badgeList);
        dialog.setArguments(args);
        // The list is detached before the dialog is shown, so a second call finds null and
        // returns; the dialog keeps its own reference through the arguments bundle.
        badgeSource.badges = null;
        dialog.show(activity.getSupportFragmentManager(), "badgeDialog");
    }

    public static MelvelioApplication getInstance()
    {
        return instance;
    }

    public final ApiClient getApi()
    {
        return this.memoryManager;
    }

    public final String getProductName()
    {
        return getAppName();
    }

    /**
     * Drops a one-character suffix that follows a space, e.g. "Maps 2" becomes "Maps". The check
     * reads the second-to-last character, so the name must be at least two characters long.
     */
    public final String getAppName()
    {
        String appName = this.getString(R.string.app_name);
        if (appName.charAt(appName.length() - 2) == ' ')
        {
            appName = appName.substring(0, appName.length() - 2);
        }
        return appName;
    }

    /**
     * Falls back to "unknown" both when the package lookup throws and when it returns null.
     */
    public final String getVersionName()
    {
        PackageInfo packageInfo;
        try
        {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            return "unknown";
        }

        return packageInfo != null ? packageInfo.versionName : "unknown";
    }

    /**
     * Appends the last two decimal digits of versionCode as a build suffix, e.g. versionName "1.4"
     * with versionCode 10342 gives "1.4 (build 42)". If the package lookup fails, the suffix is
     * left out and only the version name is returned.
     */
    public final String getVersionWithBuild()
    {
        String versionWithBuild = null;
        PackageInfo packageInfo;

        String empty = "";
        try
        {
            packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            if (packageInfo != null)
            {
                versionWithBuild = new StringBuilder().append("")
                        .append(packageInfo.versionCode % 100)
                        .toString();
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        StringBuilder builder = new StringBuilder().append(this.getVersionName());
        VariantHolder.getEmptyInstance();
        return builder
                .append("")
                .append(
                        versionWithBuild != null
                            ? EnumUtils.surround(" (build ", versionWithBuild, ")")
                            : empty)
                .toString();
    }

    /**
     * Applies a partial update: a null argument means "unchanged" when another argument is
     * non-null, and all three null means clearing user, theme and badges. Listener notification,
     * analytics user id, the feature broadcast and the optional splash restart follow from what
     * changed.
     */
    public final void applyState(UserProfile user, MapHost theme, FeedbackStatus badges, boolean showSplashOnFeaturesChange, boolean notifyListeners)
    {
        boolean userChanged;
        boolean userUpdated;
        String hexPart;
        boolean featuresChanged;
        String colorCode;
        FeedbackStatus previousBadges;

        // A null user accompanied by a theme or badges leaves the current user untouched.
        if (user == null && (theme != null || badges != null))
        {
            userUpdated = false;
            userChanged = false;
        }
        else
        {
            UserProfile prevUser = this.user;
            // A change means a different identity: one side null, or both present with different
            // ids. The same id on a new object counts as an update instead, and applyChanges
            // reports whether any field differed.
            userChanged = prevUser != user && (prevUser == null || user == null || prevUser.id != user.id);
            userUpdated = !userChanged && prevUser != null && user != null ? prevUser.applyChanges(user) : userChanged;
            this.user = user;
        }

        if (theme == null && (user != null || badges != null))
        {
            featuresChanged = false;
        }
        else
        {
            AppBranding eventBus = ServiceRegistry.INSTANCE.eventBus;
            MapHost previousTheme = this.theme;

            // True when the theme goes from null to set, from set to null, or to an unequal value;
            // two nulls give false.
            featuresChanged = !(previousTheme == null && theme == null)
                    && (theme == null || !theme.equals(previousTheme));

            this.theme = theme;
            if (theme != null)
            {
                // Reads through this.theme, which was just assigned the non-null argument, so it
                // pushes the new theme's logo.
                eventBus.update(this.theme.logo);
                TileLayer tileLayer = this.theme.appConfig;
                colorCode = tileLayer != null ? tileLayer.primaryColor : null;
                // The color is only validated, never stored; a bad value is logged and the theme
                // is still applied.
                if (!TextUtils.isEmpty(colorCode) && colorCode != null)
                {
                    String parsed = colorCode;
                    // A leading '#' is stripped before parsing, e.g. "#FF00GG" becomes "FF00GG",
                    // whose first two pairs parse and whose third pair throws
                    // NumberFormatException, which is caught and logged below.
                    if (colorCode.length() > 0 && CharsKt.equals(colorCode.charAt(0), '#', false))
                    {
                        parsed = colorCode.substring(1);
                    }

                    // Validates the hex color components
                    try
                    {
                        // Pairs are checked only as far as the length allows: 2 characters check
                        // one pair, 6 check three, 8 check four; shorter strings pass unchecked.
                        if (parsed.length() >= 2)
                        {
                            hexPart = parsed.substring(0, 2);
                            CharsKt.checkRadix(16);
                            Integer.parseInt(hexPart, 16);
                            if (parsed.length() >= 6)
                            {
                                hexPart = parsed.substring(2, 4);
                                CharsKt.checkRadix(16);
                                Integer.parseInt(hexPart, 16);
                                hexPart = parsed.substring(4, 6);
                                CharsKt.checkRadix(16);
                                Integer.parseInt(hexPart, 16);
                                if (parsed.length() >= 8)
                                {
                                    hexPart = parsed.substring(6, 8);
                                    CharsKt.checkRadix(16);
                                    Integer.parseInt(hexPart, 16);
                                }
                            }
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                        ErrorLogger.log("Got invalid color >>" + colorCode + "");
                    }
                }
            }
            else if (userChanged)
            {
                // With no theme but a new user, the logo is cleared so the previous user's
                // branding is not kept.
                eventBus.update(null);
            }
        }

        // Badges are replaced when given, or when the call clears everything.
        if (badges != null || (user == null && theme == null))
        {
            previousBadges = this.badges;
            this.badges = badges;
            if (badges != null && previousBadges != null)
            {
                // The helper is given one shared set and one target list, then fed the previous
                // status and after it the new one, so the new status ends up carrying a list built
                // from both in that order.
                ArrayList newBadgeList = new ArrayList<>();
                LinkedHashSet seenBadges = new LinkedHashSet<>();
                CoroutineStep helper = new CoroutineStep(seenBadges, 18, newBadgeList);
                helper.map(previousBadges);
                helper.map(badges);
                badges.badges = newBadgeList;
            }
        }

        // The analytics user id only changes when the user's identity changes, not on field
        // updates, and becomes null when the user is cleared.
        if (userChanged)
        {
            String _userId;
            UserProfile currentUser = this.user;
            if (currentUser == null)
            {
                _userId = null;
            }
            else
            {
                long id = currentUser.id;
                try
                {
                    MessageDigest digest = MessageDigest.getInstance("SHA-1");
                    byte[] seed = {};
                    byte[] hashInput = new byte[64];
                    for (int i = 0; i < 64; i++)
                    {
                        hashInput[i] = (byte) (seed[i % 8]
                                ^ seed[(i * 3 + 3) % 8]
                                ^ (byte) ((i * 47 + seed[7]) % 256));
                    }

                    byte[] digested = digest.digest(hashInput);
                    Formatter formatter2 = new Formatter();
                    int length = digested.length;
                    for (int i = 0; i < length; i++)
                    {
                        formatter2.format("",
                                digested[i]);
                    }
                    String hexStr = formatter2.toString();
                    formatter2.close();
                    _userId = hexStr;
                }
                catch (NoSuchAlgorithmException | ArrayIndexOutOfBoundsException e)
                {
                    e.printStackTrace();
                    _userId = null;
                }
            }
            AppUtils.userId = _userId;

            // STAYS OUT (Firebase Crashlytics is not served): its user id was set here to
            // AppUtils.userId, or "" when there is none.

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(TypeConverter.getApplication());
            String firebaseUserId = AppUtils.userId;
            firebaseAnalytics.setUserId(firebaseUserId);
        }

        // Listeners run when the same user's fields changed, when the identity changed, or when
        // the caller forces notification.
        if (userUpdated || notifyListeners)
        {
            this.notifyListeners();
        }

        if (featuresChanged)
        {
            GeoFenceConfig config = GeoFenceConfig.INSTANCE;
            Broadcaster.shared.post(
                    GeoFenceConfig.INSTANCE,
                    "Melvelio.Features.FeaturesDidChange");

            // The splash restart is skipped when the splash screen is already on top, so that
            // screen does not stack on itself.
            if (showSplashOnFeaturesChange
                    && !(AppLifeCycle.instance.getTopActivity() instanceof SplashActivity))
            {
                Intent splashIntent = new Intent(this, SplashActivity.class);
                splashIntent.setFlags(
                        268468224);
                this.startActivity(splashIntent);
            }
        }
    }

    /**
     * Every caller gets the same private preferences file, mode 0, which also holds the
     * review-prompt version state read in onCreate.
     */
    public final SharedPreferences getPreferences()
    {
        return this.getSharedPreferences("melvelio-prefs", 0);
    }

    public final void notifyListeners()
    {
        for (Refreshable listener : (CopyOnWriteArrayList<Refreshable>) this.listeners)
        {
            listener.refresh();
        }
    }

    @Override
    public final void onCreate()
    {
        // The static instance is published before any other setup so code running during startup
        // can reach it.
        super.onCreate();

        MelvelioApplication.instance = this;

        AppContextHolder.applicationContext = getApplicationContext();
        FrescoSystrace.isTracing();
        // Both branches go on to initialize the pipeline; an earlier initialization only produces
        // a warning at log level 5.
        if (ImagePipelineFactory.hasBeenInitialized()) {
            FLog.getMinimumLoggingLevel();
            if (FLog.isLoggable(5))
            {
                FLog.w("Fresco",
                        "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
            }
        } else {
            // first initialization: done below
        }
        // Native code loading is tried through reflection first; if the initializer class or
        // method is missing, or the call fails, the system loader delegate is installed instead.
        if (!NativeLoader.isInitialized()) {
            FrescoSystrace.isTracing();
            try {
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                        .getMethod("init", Context.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                NativeLoader.init(new SystemLoaderDelegate());
            } catch (IllegalAccessException e) {
                NativeLoader.init(new SystemLoaderDelegate());
            } catch (InvocationTargetException e) {
                NativeLoader.init(new SystemLoaderDelegate());
            } catch (NoSuchMethodException e) {
                NativeLoader.init(new SystemLoaderDelegate());
            } finally {
                FrescoSystrace.isTracing();
            }
        }
        Context context2 = getApplicationContext();
        // Initialization runs under the factory's class lock so it cannot interleave with another
        // initialization of the shared pipeline.
        synchronized (ImagePipelineFactory.class) {
            FrescoSystrace.isTracing();
            context2.getClass();
            ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context2);
            ImagePipelineFactory.initialize(builder.build());
            FrescoSystrace.isTracing();
        }
        FrescoSystrace.isTracing();
        // STAYS OUT (Fresco drawee is not served; the app has no drawee views): the drawee
        // controller builder supplier was created here on the pipeline (TaggedHolder2 kind 16).
        FrescoSystrace.isTracing();
        FrescoSystrace.isTracing();

        this.memoryManager = new ApiClient();
        // The API client and database helper exist from here on, before the review and lifecycle
        // setup below.
        components = new AppDatabaseHelper(this);

        ReviewState state;
        String storedVersionName;
        PreferenceValue versionField;
        int storedMajor;
        int storedMinor;
        int storedBuild;

        String currentVersionName = this.getVersionName();
        SharedPreferences versionPrefs = this.getPreferences();
        int minDays = AppReviewManager.minDays;

        // getClass throws NullPointerException on null, so these calls require both the version
        // name and the preferences to be present.
        currentVersionName.getClass();
        versionPrefs.getClass();
        state = new ReviewState(versionPrefs);
        versionField = (PreferenceValue) state.versionField;
        Objects.toString(versionField);
        // Counters are only recomputed when the stored version name differs from the installed
        // one; on an unchanged version this block is skipped entirely.
        if (!CommonUtils.equalsNullSafe(versionField.value, currentVersionName))
        {
            storedVersionName = (String) versionField.value;
            storedVersionName.getClass();
            // Each version is reduced to three integers; a missing or non-numeric component counts
            // as 0.
            List storedVersionComponents = StringsKt.split(storedVersionName, new char[0], false, 0);
            int storedVersionSize = storedVersionComponents.size();
            Integer candidateMajor = StringsKt.toIntOrNull(
                    (String) storedVersionComponents.get(0));

            if (candidateMajor != null)
                storedMajor = candidateMajor;
            else
                storedMajor = 0;

            if (storedVersionSize > 1)
            {
                Integer candidateMinor = StringsKt.toIntOrNull((String) storedVersionComponents.get(1));
                if (candidateMinor != null)
                    storedMinor = candidateMinor;
                else
                    storedMinor = 0;
            }
            else
            {
                storedMinor = 0;
            }

            if (storedVersionSize > 2)
            {
                Integer candidateBuild = StringsKt.toIntOrNull((String) storedVersionComponents.get(2));
                if (candidateBuild != null)
                    storedBuild = candidateBuild;
                else
                    storedBuild = 0;
            }
            else
            {
                storedBuild = 0;
            }

            List currentVersionComponents = StringsKt.split(currentVersionName, new char[0], false, 0);
            int currentVersionSize = currentVersionComponents.size();
            Integer currentCandidateMajor = StringsKt.toIntOrNull(
                    (String) currentVersionComponents.get(0));

            int currentMajor, currentMinor, currentBuild;
            if (currentCandidateMajor != null)
                currentMajor = currentCandidateMajor;
            else
                currentMajor = 0;

            if (currentVersionSize > 1)
            {
                Integer candidateMinor = StringsKt.toIntOrNull((String) currentVersionComponents.get(1));
                if (candidateMinor != null)
                    currentMinor = candidateMinor;
                else
                    currentMinor = 0;
            }
            else
            {
                currentMinor = 0;
            }

            if (currentVersionSize > 2)
            {
                Integer candidateBuild = StringsKt.toIntOrNull((String) currentVersionComponents.get(2));
                if (candidateBuild != null)
                    currentBuild = candidateBuild;
                else
                    currentBuild = 0;
            }
            else
            {
                currentBuild = 0;
            }

            long timestamp = System.currentTimeMillis();

            // Resets cascade by significance: any difference resets the uses group, a major or
            // minor difference also resets the minor group, and only a major difference resets the
            // major group. For example, if only the second component changes, uses and minor reset
            // but major keeps its counters.
            if (storedMajor != currentMajor
                    || storedMinor != currentMinor
                    || storedBuild != currentBuild)
            {
                ((PreferenceGroup) state.uses).resetCounters(timestamp);
                if (storedMajor != currentMajor || storedMinor != currentMinor)
                {
                    ((PreferenceGroup) state.minor).resetCounters(timestamp);
                    if (storedMajor != currentMajor)
                        ((PreferenceGroup) state.major).resetCounters(timestamp);
                }
            }

            // Stores the current version name so the next launch compares against it.
            versionField.setValueIfChanged(currentVersionName, false);
        }
        state.load();
        state.save();

        // Publishes the loaded state and the prompt thresholds: 7 days, 7 uses and 3 significant
        // events.
        AppReviewManager.state = state;
        AppReviewManager.minDays = 7;
        AppReviewManager.minUses = 7;
        AppReviewManager.minSignificantEvents = 3;

        // The tracker is created and registered only once per process; a second registration would
        // deliver every activity callback twice.
        if (AppLifeCycle.instance == null)
        {
            AppLifeCycle lifeCycle = new AppLifeCycle();
            lifeCycle.foreground = false;
            lifeCycle.handler = new Handler();
            lifeCycle.applications = new CopyOnWriteArrayList<>();
            AppLifeCycle.instance = lifeCycle;
            this.registerActivityLifecycleCallbacks(lifeCycle);
        }

        GeoFenceManager.getInstance();
        // Added on every onCreate, after the tracker is guaranteed to exist.
        AppLifeCycle.instance.applications.add(this);
        FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent(
                "app_launch",
                null);
    }

    /** A change of the API server ends the session: the user is logged out. */
    public final void beforeEnvironmentChange()
    {
        // Guards against a call before onCreate has created the client.
        if (this.memoryManager != null)
        {
            this.memoryManager.setToken(null);
        }
    }

    @Override
    public final void onLowMemory()
    {
        super.onLowMemory();
        this.memoryManager.memoryCache.trimMemory(-1);
    }

    @Override
    public final void onTrimMemory(int issuedTrimLevel)
    {
        super.onTrimMemory(issuedTrimLevel);
        // Levels of 20 and above, TRIM_MEMORY_UI_HIDDEN and the more severe levels, clear the
        // cache the same way onLowMemory does; lower levels leave it untouched.
        if (issuedTrimLevel >= 20)
        {
            this.memoryManager.memoryCache.trimMemory(-1);
        }
    }
}
