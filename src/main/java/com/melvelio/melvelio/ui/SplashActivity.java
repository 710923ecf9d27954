/*
 * Shows the splash screen, turns a spot id passed in the launch extras into a pending intent for
 * the spot preview screen and logs its opening, and on each resume sets up tracking consent before
 * continuing. onResume stamps startTimeMillis, which getRemainingSplashDelay measures against.
 * checkServicesAndNavigate requires Google Play services first: for a few statuses it shows the
 * resolution dialog with request code 9000, and for any other failing status it finishes.
 * onActivityResult reruns the check when that code returns. Navigation then either waits out the
 * remaining delay when the tour preference is true, or loads startup data through the
 * application's memoryManager.
 */
package com.melvelio.melvelio.ui;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;

import java.util.Objects;

import unnamed.ApiClient;
import unnamed.AppContextHolder;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.DelayedAction;
import unnamed.DispatchCallback;
import unnamed.DispatchFunction;
import unnamed.GeoFenceConfig;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import android.preference.PreferenceManager;
import unnamed.TaggedHolder2;
import unnamed.TypeConverter;
import unnamed.VariantHolder;

public class SplashActivity extends BaseActivity {
    /**
     * Milliseconds the splash stays up after onResume; at zero the remaining delay computed below
     * is clamped to zero.
     */
    public static final int SPLASH_DELAY_MS = 0;

    /**
     * Set in onResume, so the delay restarts each time the activity comes back to the foreground.
     */
    public long startTimeMillis;
    public static int startState;

    public final long getRemainingDelay() {
        return getRemainingSplashDelay();
    }

    public final long getRemainingSplashDelay() {
        // Subtracts the time elapsed since onResume from the delay and clamps negatives, so with
        // delay 0 and 120 ms elapsed the result is -120, returned as 0.
        long currentTimeMillis = SPLASH_DELAY_MS - (System.currentTimeMillis() - this.startTimeMillis);
        return currentTimeMillis < 0 ? 0L : currentTimeMillis;
    }

    public final void checkServicesAndNavigate() {
        MelvelioApplication application = TypeConverter.getApplication();
        final ApiClient mediator = application.memoryManager;
        final GeoFenceConfig geoFence = GeoFenceConfig.INSTANCE;
        // The tour flag defaults to true when never stored, so a first launch takes the delayed
        // branch below.
        final boolean showTutorial = application.getPreferences().getBoolean("tour", true);
        final int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
        // Any nonzero status stops navigation here, because both branches return without reaching
        // the tour check.
        if (available != 0) {
            int userResolvable = GooglePlayServicesUtil.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            // Only these statuses can be resolved by the user through the error dialog
            if (available != 1 && available != 2 && available != 3 && available != 9) {
                finish();
                return;
            } else {
                // Request code 9000 is matched in onActivityResult, so the services check runs
                // again after the dialog.
                Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, available, 9000, null);
                dialog.show();
                return;
            }
        }
        if (showTutorial) {
            // Dispatches action 23 on this activity once the remaining splash time has passed.
            new DelayedAction(getRemainingSplashDelay(), new DispatchFunction(23, this));
        } else {
            // Otherwise startup data is loaded first, passing the activity, client and application
            // in a holder tagged 24.
            mediator.loadStartupData(new TaggedHolder2(this, mediator, application, 24, false));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the Play Services error dialog
        if (requestCode == 9000) {
            checkServicesAndNavigate();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Long parsedSpotId;
        // Set before super.onCreate, so it already holds while the base class's onCreate runs.
        isSplashScreen = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            extras.toString();
            // spot_nearby_id wins over spot_id when both are present; only one of the two keys is
            // read.
            if (extras.containsKey("spot_nearby_id")) {
                parsedSpotId = null;
                try {
                    // A value such as "42" yields 42, while a non-numeric or null string throws
                    // NumberFormatException, leaving parsedSpotId null and the key still in the
                    // extras.
                    parsedSpotId = Long.valueOf(Long.parseLong(extras.getString("spot_nearby_id")));
                    extras.remove("spot_nearby_id");
                } catch (NumberFormatException e2) {
                    e2.printStackTrace();
                }
            } else if (extras.containsKey("spot_id")) {
                parsedSpotId = null;
                try {
                    parsedSpotId = Long.valueOf(Long.parseLong(extras.getString("spot_id")));
                    extras.remove("spot_id");
                } catch (NumberFormatException e3) {
                    e3.printStackTrace();
                }
            } else {
                parsedSpotId = null;
            }
            if (parsedSpotId != null) {
                long spotId = parsedSpotId.longValue();
                Intent spotIntent = new Intent(this, (Class<?>) SpotsPreviewActivity.class);
                spotIntent.putExtra("spot_id", spotId);
                // The flag value depends on the SDK level, with a different set from API 31 on.
                int flags = Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728;
                PendingIntent spotsPendingIntent = PendingIntent.getActivity(this, 0, spotIntent, flags);
                Objects.toString(spotsPendingIntent);
                // The spot intent is kept in the inherited pending-notification fields, marked as
                // not in-app and with no title or message.
                pendingNotificationInApp = false;
                pendingNotificationIntent = spotsPendingIntent;
                pendingNotificationTitle = null;
                pendingNotificationMessage = null;
                Bundle extras3 = new Bundle();
                extras3.putInt("in_app", 0);
                extras3.putString("type", "spot");
                extras3.putString("id", TypeConverter.formatIdTag(spotId));
                Objects.toString(extras3);
                // Logs a push_open event for the spot, with in_app 0 and the id formatted by
                // TypeConverter.
                FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("push_open", extras3);
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            extras.toString();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallow the menu key
        return keyCode == 82 || super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the splash timer that getRemainingSplashDelay reads.
        this.startTimeMillis = System.currentTimeMillis();
        // The callback tagged 20 is either handed to the tracking dialog or invoked directly,
        // depending on tracking_asked.
        DispatchCallback callback = new DispatchCallback(20, this);
        Context context = TypeConverter.getApplication();
        // tracking_asked defaults to false, so the tracking dialog is shown until this key reads
        // true.
        boolean trackingDialogShown = context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0).getBoolean("tracking_asked", false);
        Context context2 = TypeConverter.getApplication();
        context2.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context2), 0).getBoolean("tracking_allowed", true);
        Context context3 = TypeConverter.getApplication();
        if (!context3.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context3), 0).getBoolean("tracking_allowed", true)) {
            VariantHolder holder = VariantHolder.getEmptyInstance();
            Objects.requireNonNull(holder);
        }
        // pendingConsent is static, so this setup runs once per process unless something clears
        // it. It stores the application context, marks consent as not granted, disables Firebase
        // Analytics collection and then calls setEnabledTracking.
        if (!AppUtils.pendingConsent) {
            Context context4 = TypeConverter.getApplication();
            final GeoFenceConfig geoFence = GeoFenceConfig.INSTANCE;
            Context applicationContext = context4.getApplicationContext();
            Objects.requireNonNull(applicationContext);
            AppContextHolder holder2 = AppContextHolder.INSTANCE;
            // The context is written while holding the AppContextHolder class lock.
            synchronized (AppContextHolder.class) {
                AppContextHolder.applicationContext = applicationContext;
            }
            AppContextHolder.setConsentGranted(false);
            /* STAYS OUT (Firebase Crashlytics is not served): its collection was switched off here
            AnalyticsManager.getInstance().setCollectionEnabled(false); */
            FirebaseAnalytics.getInstance(context4).setAnalyticsCollectionEnabled(false);
            AppUtils.setEnabledTracking();
            AppUtils.pendingConsent = true;
        }
        // Once the dialog has been shown before, tracking state is refreshed and the callback runs
        // right away instead.
        if (!trackingDialogShown) {
            AppUtils.showTrackingDialog(this, callback);
        } else {
            AppUtils.updateTrackingState();
            callback.invoke();
        }
    }

}
