/*
 * Tracks whether the app is in the foreground by watching activity resume and pause events, and
 * reacts when that state changes. A resume switches to foreground at once, while a pause only
 * posts a check 500 ms later, so a resume inside that window cancels it and nothing is dispatched.
 * On each real change, dispatchForegroundState walks the registered applications: on entering the
 * foreground it logs analytics events, bumps the review use counters, refreshes the session and
 * geofences, and deletes stale cached files. It then posts one foreground or background broadcast.
 * The handler must be set before any activity is resumed.
 */
package com.melvelio.melvelio.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Keep;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvelio.melvelio.MelvelioApplication;

import java.io.File;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActionHandler;
import unnamed.AppReviewManager;
import unnamed.ReviewState;
import unnamed.PreferenceGroup;
import unnamed.Broadcaster;
import unnamed.CacheFileFilter;
import unnamed.ComponentHost;
import unnamed.FileRegistry;
import unnamed.ForegroundCheck;
import unnamed.GeoFenceConfig;
import unnamed.GeoFenceManager;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TypeConverter;

public class AppLifeCycle implements Application.ActivityLifecycleCallbacks {
    public static AppLifeCycle instance;

    /**
     * Iteration in dispatchForegroundState works on a snapshot of this list, so applications added
     * or removed while a dispatch runs do not change that loop.
     */
    public CopyOnWriteArrayList<MelvelioApplication> applications;

    public Handler handler;
    public boolean foreground;
    public ForegroundCheck pendingForegroundCheck;
    /**
     * Holds the last resumed activity. It is null from a pause until the next resume.
     */
    public Activity currentActivity;

    public final void scheduleForegroundState(boolean foreground) {
        Handler h = handler;

        // Any pending check is cancelled first, whatever the new state. Two pauses in a row
        // therefore restart the 500 ms window instead of stacking two checks. A resume inside the
        // window removes the check, and because this.foreground is still true, no event fires.
        ForegroundCheck p = pendingForegroundCheck;
        if(p != null) {
            h.removeCallbacks(p);
        }

        // Only a real change acts. A resume while already in the foreground only clears the
        // pending check, as above.
        if(foreground != this.foreground) {
            if(foreground) {
                this.foreground = true;
                dispatchForegroundState();
            } else {
                // Going to background is delayed so quick activity switches do not count
                h.postDelayed(pendingForegroundCheck = new ForegroundCheck(8, this), 500);
            }
        }
    }

    /**
     * Each application is updated in turn. The broadcast goes out once after the loop, even when
     * the list is empty.
     */
    public final void dispatchForegroundState() {
        CopyOnWriteArrayList<MelvelioApplication> apps = applications;
        for(MelvelioApplication app : apps) {
            if(foreground) {
                app.ready = true;

                FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("app_enter_foreground", null);
                FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("app_open", null);

                GeoFenceConfig.initRemoteConfigDefaults();

                // The use counters, session observer and refresh only run when an access token is
                // present.
                if(app.memoryManager.accessToken != null) {
                    ReviewState state = AppReviewManager.state;
                    if(state == null) {
                        // The review state must be initialised before a foreground dispatch with a
                        // token. If it is not, this throws, and the remaining applications and the
                        // broadcast are skipped.
                        Intrinsics.throwUninitializedPropertyAccessException("state");
                        throw null;
                    }
                    ((PreferenceGroup) state.uses).incrementUseCounter();
                    ((PreferenceGroup) state.minor).incrementUseCounter();
                    ((PreferenceGroup) state.major).incrementUseCounter();
                    ((PreferenceGroup) state.usedDays).incrementUseCounter();
                    state.save();
                    state.update();

                    // The observer is created only once per application and kept in sessionState,
                    // so repeated foreground entries do not register it again.
                    if (app.sessionState == null) {
                        app.sessionState =
                                app.memoryManager.observe(
                                        new ActionHandler(
                                                7, app
                                        )
                                );
                    }

                    app.memoryManager.refresh();
                }

                long geofences = app.getPreferences().getLong("geofence_update_time", 0L);
                long difference = System.currentTimeMillis() - geofences;
                // Geofences are re-registered when the last update is more than an hour old, or in
                // the future (a negative difference). For example, a difference of 3,600,001 ms
                // triggers a refresh, and 3,600,000 ms does not.
                if(difference < 0.0 || difference > 60L * 60L * 1000L) {
                    GeoFenceManager.getInstance().refreshRegistration();
                }

                // Delete cached files that are no longer referenced
                Set e = FileRegistry.retainedFileNames;
                File[] caches = app.getFilesDir().listFiles(new CacheFileFilter(8));
                // listFiles returns null if the files directory cannot be listed. The sweep and
                // the clear below are then skipped for this application.
                if(caches == null) {
                    continue;
                }
                for(File c : caches) {
                    if(!e.contains(c.getName())) {
                        try {
                            c.delete();
                        } catch(Exception ex) {
                            // ignored
                        }
                    }
                }
                // The retained-name set is emptied after it has been used for a sweep.
                e.clear();
            } else {
                app.ready = false;

                FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("app_become_inactive", null);
                FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("app_enter_background", null);
            }
        }

        if(foreground) Broadcaster.shared.post(
                null, "AppLifeCycle.becameForeground"
        );
        else Broadcaster.shared.post(
                null, "AppLifeCycle.becameBackground"
        );
    }


    @Keep
    public Activity getTopActivity() {
        return currentActivity;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
        scheduleForegroundState(true);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        currentActivity = null;
        scheduleForegroundState(false);
    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
