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

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvelio.melvelio.ui.SplashActivity;
import com.melvelio.melvelio.ui.Melvelio;
import com.melvelio.melvelio.util.AppLifeCycle;

import j$.util.Objects;

import java.lang.reflect.InvocationTargetException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AnalyticsCore;
import unnamed.AnalyticsManager;
import unnamed.AppDatabaseHelper;
import unnamed.AppReviewManager;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.ApiClient;
import unnamed.BadgeDialog;
import unnamed.Broadcaster;
import unnamed.CommonUtils;
import unnamed.ComponentHost;
import unnamed.ConfigBuilder;
import unnamed.ConfigProvider;
import unnamed.ConstantValue;
import unnamed.ConstantsGroup;
import unnamed.ConstantsHolder;
import unnamed.ContentScale;
import unnamed.Checks2;
import unnamed.CoroutineStep;
import unnamed.Defaults;
import unnamed.Entry;
import unnamed.EnumUtils;
import unnamed.ErrorLog;
import unnamed.EventBus;
import unnamed.FeedbackStatus;
import unnamed.FirebaseAnalyticsImpl;
import unnamed.GeoFenceConfig;
import unnamed.GeoFenceManager;
import unnamed.ImagePipelineHolder;
import unnamed.IntParsing;
import unnamed.Log2;
import unnamed.MapHost;
import unnamed.PermissionChecker;
import unnamed.PipelineRegistry;
import unnamed.PreferenceProperty;
import unnamed.Refreshable;
import unnamed.RootAppModel;
import unnamed.SetUserIdRunnable;
import unnamed.SetUserIdTask;
import unnamed.SpotsRequest;
import unnamed.StringUtil;
import unnamed.Strings2;
import unnamed.TaggedHolder2;
import unnamed.TaskDispatcher;
import unnamed.ThemeColors;
import unnamed.TileLayer;
import unnamed.TypeConverter;
import unnamed.UserProfile;
import unnamed.VariantHolder;

public class MelvelioApplication extends Application
{
    public static MelvelioApplication instance;

    public ApiClient memoryManager;
    public UserProfile user;
    public MapHost theme;
    public FeedbackStatus badges;
    public AppDatabaseHelper components;
    public SpotsRequest sessionState;

    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    public Boolean ready = Boolean.FALSE;

    // Forces initialization of these classes
    static
    {
        ConstantValue constant = ConstantsHolder.value;
        int defaults = Defaults.value;
    }

    public static String getAndroidVersion()
    {
        return ConstantsGroup.surround(Build.VERSION.SDK_INT, "Android(", ")");
    }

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
        badgeSource.badges = null;
        dialog.show(activity.getSupportFragmentManager(), "badgeDialog");
    }

    public final String getAppName()
    {
        String appName = this.getString(R.string.app_name);
        if (appName.charAt(appName.length() - 2) == ' ')
        {
            appName = appName.substring(0, appName.length() - 2);
        }
        return appName;
    }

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

    public final void applyState(UserProfile user, MapHost theme, FeedbackStatus badges, boolean showSplashOnFeaturesChange, boolean notifyListeners)
    {
        boolean userChanged;
        boolean userUpdated;
        String hexPart;
        boolean featuresChanged;
        String colorCode;
        FeedbackStatus previousBadges;

        if (user == null && (theme != null || badges != null))
        {
            userUpdated = false;
            userChanged = false;
        }
        else
        {
            UserProfile prevUser = this.user;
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
            EventBus eventBus = RootAppModel.INSTANCE.eventBus;
            MapHost previousTheme = this.theme;

            featuresChanged = !(previousTheme == null && theme == null)
                    && (theme == null || !theme.equals(previousTheme));

            this.theme = theme;
            if (theme != null)
            {
                eventBus.update(this.theme.region);
                TileLayer tileLayer = this.theme.tileLayer;
                colorCode = tileLayer != null ? tileLayer.color : null;
                if (!TextUtils.isEmpty(colorCode) && colorCode != null)
                {
                    String parsed = colorCode;
                    if (colorCode.length() > 0 && Strings2.equalsChar(colorCode.charAt(0), '#', false))
                    {
                        parsed = colorCode.substring(1);
                    }

                    // Validates the hex color components
                    try
                    {
                        if (parsed.length() >= 2)
                        {
                            hexPart = parsed.substring(0, 2);
                            Strings2.checkRadix(16);
                            Integer.parseInt(hexPart, 16);
                            if (parsed.length() >= 6)
                            {
                                hexPart = parsed.substring(2, 4);
                                Strings2.checkRadix(16);
                                Integer.parseInt(hexPart, 16);
                                hexPart = parsed.substring(4, 6);
                                Strings2.checkRadix(16);
                                Integer.parseInt(hexPart, 16);
                                if (parsed.length() >= 8)
                                {
                                    hexPart = parsed.substring(6, 8);
                                    Strings2.checkRadix(16);
                                    Integer.parseInt(hexPart, 16);
                                }
                            }
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                        ErrorLog.report("Got invalid color >>" + colorCode + "", null);
                    }
                }
            }
            else if (userChanged)
            {
                eventBus.update(null);
            }
        }

        if (badges != null || (user == null && theme == null))
        {
            previousBadges = this.badges;
            this.badges = badges;
            if (badges != null && previousBadges != null)
            {
                ArrayList newBadgeList = new ArrayList<>();
                LinkedHashSet seenBadges = new LinkedHashSet<>();
                CoroutineStep helper = new CoroutineStep(seenBadges, 18, newBadgeList);
                helper.map(previousBadges);
                helper.map(badges);
                badges.badges = newBadgeList;
            }
        }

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
                catch (NoSuchAlgorithmException e)
                {
                    e.printStackTrace();
                    _userId = null;
                }
            }
            AppUtils.userId = _userId;

            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            String storedUserId = AppUtils.userId;
            String userIdOrEmpty = storedUserId == null ? "" : storedUserId;
            AnalyticsCore core = analyticsManager.core;
            ((TaskDispatcher) core.workers.common).submit(new SetUserIdRunnable(core, 13, userIdOrEmpty));

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(TypeConverter.getApplication());
            String firebaseUserId = AppUtils.userId;
            FirebaseAnalyticsImpl analyticsImpl = firebaseAnalytics.a;
            analyticsImpl.execute(new SetUserIdTask(analyticsImpl, firebaseUserId, 0));
        }

        if (userUpdated || notifyListeners)
        {
            this.notifyListeners();
        }

        if (featuresChanged)
        {
            GeoFenceConfig config = GeoFenceConfig.INSTANCE;
            Broadcaster.instance.send(
                    GeoFenceConfig.INSTANCE,
                    "Melvelio.Features.FeaturesDidChange");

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
        super.onCreate();

        MelvelioApplication.instance = this;

        PermissionChecker.init(getApplicationContext(), 2, this);
        Checks2.warmUp();
        if (ThemeColors.initialized) {
            Log2.instance.getClass();
            if (Entry.isEnabled(5))
            {
                Entry.log(5, ThemeColors.class.getSimpleName(),
                        "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
            }
        } else {
            ThemeColors.initialized = true;
        }
        if (!Strings2.isInitialized()) {
            Checks2.warmUp();
            try {
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                        .getMethod("init", Context.class).invoke(null, this);
            } catch (ClassNotFoundException e) {
                Strings2.init(new ContentScale(10));
            } catch (IllegalAccessException e) {
                Strings2.init(new ContentScale(10));
            } catch (InvocationTargetException e) {
                Strings2.init(new ContentScale(10));
            } catch (NoSuchMethodException e) {
                Strings2.init(new ContentScale(10));
            } finally {
                Checks2.warmUp();
            }
        }
        Context context2 = getApplicationContext();
        synchronized (PipelineRegistry.class) {
            Checks2.warmUp();
            context2.getClass();
            ConfigBuilder builder = new ConfigBuilder(context2);
            PipelineRegistry.register(new ConfigProvider(builder));
            Checks2.warmUp();
        }
        Checks2.warmUp();
        ImagePipelineHolder.instance = ThemeColors.imagePipeline = new TaggedHolder2(context2);
        Checks2.warmUp();
        Checks2.warmUp();

        this.memoryManager = new ApiClient();
        components = new AppDatabaseHelper(this);

        AppState state;
        String storedVersionName;
        PreferenceProperty versionField;
        int storedMajor;
        int storedMinor;
        int storedBuild;

        String currentVersionName = this.getVersionName();
        SharedPreferences versionPrefs = this.getPreferences();
        int minDays = AppReviewManager.minDays;

        currentVersionName.getClass();
        versionPrefs.getClass();
        state = new AppState(versionPrefs);
        versionField = (PreferenceProperty) state.versionField;
        Objects.toString(versionField);
        if (!CommonUtils.equalsNullSafe(versionField.value, currentVersionName))
        {
            storedVersionName = (String) versionField.value;
            storedVersionName.getClass();
            List storedVersionComponents = StringUtil.split(storedVersionName, new char[0]);
            int storedVersionSize = storedVersionComponents.size();
            Integer candidateMajor = IntParsing.toIntOrNull(
                    (String) storedVersionComponents.get(0));

            if (candidateMajor != null)
                storedMajor = candidateMajor;
            else
                storedMajor = 0;

            if (storedVersionSize > 1)
            {
                Integer candidateMinor = IntParsing.toIntOrNull((String) storedVersionComponents.get(1));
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
                Integer candidateBuild = IntParsing.toIntOrNull((String) storedVersionComponents.get(2));
                if (candidateBuild != null)
                    storedBuild = candidateBuild;
                else
                    storedBuild = 0;
            }
            else
            {
                storedBuild = 0;
            }

            List currentVersionComponents = StringUtil.split(currentVersionName, new char[0]);
            int currentVersionSize = currentVersionComponents.size();
            Integer currentCandidateMajor = IntParsing.toIntOrNull(
                    (String) currentVersionComponents.get(0));

            int currentMajor, currentMinor, currentBuild;
            if (currentCandidateMajor != null)
                currentMajor = currentCandidateMajor;
            else
                currentMajor = 0;

            if (currentVersionSize > 1)
            {
                Integer candidateMinor = IntParsing.toIntOrNull((String) currentVersionComponents.get(1));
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
                Integer candidateBuild = IntParsing.toIntOrNull((String) currentVersionComponents.get(2));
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

            if (storedMajor != currentMajor
                    || storedMinor != currentMinor
                    || storedBuild != currentBuild)
            {
                ((ComponentHost) state.patchCounter).resetCounters(timestamp);
                if (storedMajor != currentMajor || storedMinor != currentMinor)
                {
                    ((ComponentHost) state.minorCounter).resetCounters(timestamp);
                    if (storedMajor != currentMajor)
                        ((ComponentHost) state.majorCounter).resetCounters(timestamp);
                }
            }

            versionField.setValueIfChanged(currentVersionName, false);
        }
        state.load();
        state.save();

        AppReviewManager.state = state;
        AppReviewManager.minDays = 7;
        AppReviewManager.minUses = 7;
        AppReviewManager.minSignificantEvents = 3;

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
        AppLifeCycle.instance.applications.add(this);
        FirebaseAnalytics.getInstance(TypeConverter.getApplication()).a.logEvent(
                null,
                "app_launch",
                null,
                false);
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
        if (issuedTrimLevel >= 20)
        {
            this.memoryManager.memoryCache.trimMemory(-1);
        }
    }
}
