/*
 * Requests location permissions and fused location updates for an activity, and passes each fix to
 * ServiceRegistry. The last fix is stored as JSON in the "melvelio-prefs-nobackup" preferences.
 * requestLocationUpdates checks permissions and then either asks for them, shows a toast, or
 * replays the cached fix, registers the callback and fetches the last known location.
 * stopLocationUpdates unregisters the callback. The isTracking flag prevents registering twice.
 * Mocked fixes clear the user location and run the mock listener instead of being stored.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.os.WorkSource;
import android.text.Spanned;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.TaskExecutors;
import com.melvelio.melvelio.R;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationTracker {
    /**
     * Whether the background-location dialog has already been asked for; it is reset to false
     * whenever foreground access is missing.
     */
    public static final PreferenceValue backgroundPermissionAsked = new PreferenceValue(TypeConverter.getApplication().getSharedPreferences("melvelio-prefs-nobackup", 0), "asked_for_background_location_access", false);
    /**
     * Holds the SystemClock.elapsedRealtime value saved just before the background-location dialog
     * is shown; the default is 0.
     */
    public static final PreferenceValue store = new PreferenceValue(TypeConverter.getApplication().getSharedPreferences("melvelio-prefs-nobackup", 0), "background_location_dialog_time", 0L);
    public static final int DEFAULT_FLAG = 0;

    /**
     * Run whenever a mocked fix reaches dispatchLocation.
     */
    public final CleanupListener mockListener;
    public final FusedLocationProviderClient locationClient;
    public final TrackerLocationCallback locationCallback;

    /**
     * wantsUpdates records the caller's wish even when tracking is already on or is refused for
     * lack of permission.
     */
    public boolean wantsUpdates;
    /**
     * True only between a successful registration of locationCallback and the next
     * stopLocationUpdates, or until a later request finds foreground permission denied.
     */
    public boolean isTracking;

    public LocationTracker(
            Context context,
            CleanupListener mockListener) {
        this.mockListener = mockListener;
        // Reading the constant makes sure its holder class is initialized.
        /* STAYS OUT (play-services-location): class initialisation of the library's API constants
        int defaultValue = LocationApiConstants.DEFAULT_VALUE;
        */
        this.locationClient = LocationServices.getFusedLocationProviderClient(context);
        this.locationCallback = new TrackerLocationCallback(this, context);
    }

    /**
     * Always writes lat, lng and time; alt and acc are written only when the fix has them. For
     * example, a fix without altitude is stored as {"lat":…,"lng":…,"acc":…,"time":…}. A null
     * location or a JSON failure removes the key, so no stale fix is replayed later.
     */
    public static void saveLastLocation(@Nullable Location location) {
        SharedPreferences.Editor editor = TypeConverter.getApplication().getSharedPreferences("melvelio-prefs-nobackup", 0).edit();
        JSONObject json = null;
        if (location != null) {
            json = new JSONObject();
            try {
                json.put("lat", location.getLatitude());
                json.put("lng", location.getLongitude());
                if (location.hasAltitude()) {
                    json.put("alt", location.getAltitude());
                }
                if (location.hasAccuracy()) {
                    json.put("acc", location.getAccuracy());
                }
                json.put("time", location.getTime());
            } catch (JSONException ex) {
                ex.printStackTrace();
                json = null;
            }
        }
        String jsonStr = json != null ? json.toString() : null;
        if (jsonStr != null) {
            editor.putString("last_known_location", jsonStr);
        } else {
            editor.remove("last_known_location");
        }
        editor.apply();
    }

    /**
     * A fix counts as mocked if the platform flags it or its extras carry "mockLocation"=true.
     * Such a fix clears the user location and returns before anything is stored. A null location
     * is passed on as null and, unless skipPersist is set, removes the stored fix.
     */
    public final void dispatchLocation(@Nullable Location location, boolean skipPersist) {
        if (location != null) {
            final BaseBundle extras = location.getExtras();
            boolean isMockLocation = location.isFromMockProvider() || (extras != null && extras.getBoolean("mockLocation", false));
            if (isMockLocation) {
                ServiceRegistry.INSTANCE.updateUserLocation(null);
                mockListener.invoke();
                return;
            }
            location.getLatitude();
            location.getLongitude();
            location.getTime();
            System.currentTimeMillis();
            location.getTime();
        }

        // skipPersist is true when replaying the fix read from preferences, so the same value is
        // not written back.
        if (!skipPersist) {
            saveLastLocation(location);
        }

        ServiceRegistry.INSTANCE.updateUserLocation(location);
    }

    public final void requestLocationUpdates(BaseThemedActivity activity) {
        // Set before the early return, so a call made while tracking still records the wish for
        // updates.
        this.wantsUpdates = true;
        if (isTracking) {
            return;
        }

        boolean needLocation = GeoFenceConfig.isSpotFetchEnabled() || GeoFenceConfig.isGeoFenceEnabled();
        String[] fgPerms = {Manifest.permission.ACCESS_FINE_LOCATION};
        // Only on Android 10 is background location requested together with fine location, and
        // only when spot fetch or geofencing needs it. Other versions ask for fine location alone
        // here; on Android 11 and later, background access goes through the dialog further down.
        String[] perms = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                ? (needLocation ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION} : new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

        // Foreground denial decides whether tracking starts at all; the background permission does
        // not.
        boolean denyFg = ContextCompat.checkSelfPermission(activity, fgPerms[0]) != PackageManager.PERMISSION_GRANTED;

        boolean anyDenied = false;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                anyDenied = true;
                break;
            }
        }
        boolean ok = !anyDenied;

        for (String perm : perms) {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }

        // A missing foreground permission is requested only when the rationale flag is false. A
        // missing background permission is requested only when foreground access is granted and
        // its rationale flag is true. For example, on Android 10 with fine location denied and its
        // rationale true, neither permission qualifies, so the toast is shown instead of the
        // request.
        if (!ok) {
            boolean shouldShow = false;
            for (String perm : perms) {
                boolean shouldRequest;
                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
                    if (!perm.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                        shouldRequest = !showRationale;
                    } else {
                        // The background permission is only asked for once foreground access is granted.
                        shouldRequest = !denyFg && showRationale;
                    }
                } else {
                    shouldRequest = false;
                }
                if (shouldRequest) {
                    shouldShow = true;
                }
            }

            if (shouldShow) {
                ActivityCompat.requestPermissions(activity, perms, 1);
            } else if (denyFg) {
                Toast.makeText(activity, activity.getString(R.string.no_location_empty_message, TypeConverter.getAppName()), Toast.LENGTH_SHORT).show();
            }
        }

        if (denyFg) {
            backgroundPermissionAsked.setValueIfChanged(Boolean.FALSE, true);
        }

        if (!denyFg) {
            isTracking = true;

            // Replays the stored fix before any live update arrives; a parse failure is logged and
            // the replay is skipped.
            SharedPreferences prefs = TypeConverter.getApplication().getSharedPreferences("melvelio-prefs-nobackup", 0);
            String cachedStr = prefs.getString("last_known_location", null);
            Location cachedLocation = null;
            if (cachedStr != null) {
                try {
                    cachedLocation = ViewUtils2.locationFromJson(new JSONObject(cachedStr));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
            if (cachedLocation != null) {
                dispatchLocation(cachedLocation, /* skipPersist= */ true);
            }

            // High accuracy updates every minute, at most every ten seconds.
            LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 60_000L).setMinUpdateIntervalMillis(10_000L).build();
            /* STAYS OUT (play-services-location): the library's own LocationRequest construction and field updates, done by LocationRequest.Builder above
            LocationRequest request = new LocationRequest(102, 3_600_000L, 600_000L, 0L, Long.MAX_VALUE,
                    Long.MAX_VALUE, Integer.MAX_VALUE, 0.0F, true, 3_600_000L, 0, 0, false, new WorkSource(), null);
            PriorityValidator.validate(100);
            request.m = 100;
            long fastestInterval = request.o;
            long interval = request.n;
            // Fields that still hold values derived from the old interval are moved to the new
            // one. The two lines below then set the interval to 60 000 ms and the fastest interval
            // to 10 000 ms in every case.
            if (fastestInterval == interval / 6L) {
                request.o = 10_000L;
            }
            if (request.u == interval) {
                request.u = 60_000L;
            }
            request.n = 60_000L;
            request.o = 10_000L;
            */

            System.identityHashCode(this);
            // Callbacks run on the main looper; the current thread's looper is used only if the
            // main one is null, and it must exist.
            Looper looper = Looper.getMainLooper();
            FusedLocationProviderClient client = this.locationClient;
            if (looper == null) {
                looper = Looper.myLooper();
                Objects.requireNonNull(looper, "invalid null looper");
            }
            String tag = TrackerLocationCallback.class.getSimpleName();
            TrackerLocationCallback listener = this.locationCallback;
            Objects.requireNonNull(listener, "Listener must not be null");
            // The same callback instance is later passed to removeLocationUpdates, so it must stay
            // the one registered here.
            client.requestLocationUpdates(request, listener, looper);
            /* STAYS OUT (play-services-location): the library's listener registration, done by requestLocationUpdates above
            ObserverHolder holder = new ObserverHolder(looper, listener, tag);
            ListenerRegistration componentName = new ListenerRegistration();
            componentName.client = client;
            componentName.enabled = true;
            componentName.listenerHolder = holder;
            DumpToggle config = new DumpToggle(7, componentName, request, false);
            RegistrationBuilder registration = new RegistrationBuilder();
            registration.enabled = true;
            registration.registerFunction = config;
            registration.unregisterFunction = componentName;
            registration.listenerHolder = holder;
            registration.methodKey = 2436;
            client.register(registration.build());
            */

            /* STAYS OUT (play-services-location): the library's last-location call, done by getLastLocation below
            TaskCallBuilder callBuilder = TaskCallBuilder.builder();
            callBuilder.call = LastLocationCall.INSTANCE;
            callBuilder.methodKey = 2414;
            TaskResult task = client.execute(0, callBuilder.build());
            */
            DispatchFunction action = new DispatchFunction(this, 11, activity);
            // The last known location is delivered on the main thread to a DispatchFunction built
            // with kind 11 and the activity.
            client.getLastLocation().addOnSuccessListener(TaskExecutors.MAIN_THREAD, action::map);

            // With geofencing on, Android 11 or later, spot fetch or geofencing enabled and
            // background access missing, the explanatory dialog is shown only while the asked flag
            // is false and the rationale flag is true. verifySettings runs whenever geofencing is
            // on, whether or not the dialog is shown.
            if (GeoFenceManager.isGeoFencingEnabled()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && (GeoFenceConfig.isSpotFetchEnabled() || GeoFenceConfig.isGeoFenceEnabled())
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                    Objects.toString(backgroundPermissionAsked.value);
                    if (!(Boolean) backgroundPermissionAsked.value && showRationale) {
                        Long now = SystemClock.elapsedRealtime();
                        // The show time is stored before the dialog is built, so it is recorded
                        // even if showing the dialog fails.
                        store.set(now, false);
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        dialog.setTitle(R.string.background_location_permission_title);
                        Spanned message = HtmlCompat.fromHtml(activity.getString(R.string.background_location_permission_message,
                                TypeConverter.getAppName()), HtmlCompat.FROM_HTML_MODE_LEGACY);
                        dialog.setMessage(message);
                        dialog.setPositiveButton(R.string.background_location_permission_open, new PermissionDialogListener(activity, 0));
                        dialog.setNegativeButton(R.string.background_location_permission_deny, new SimpleClickListener(8));
                        dialog.create().show();
                    }
                }
                PermissionHelper.verifySettings(activity, false, null);
            }
        } else {
            // Without foreground access, tracking stays off and a null fix is dispatched; this
            // clears both the stored fix and the user location.
            this.isTracking = false;
            dispatchLocation(null, /* skipPersist= */ false);
        }
    }

    /**
     * Clears wantsUpdates first. The callback is removed only while tracking, so calling this
     * twice, or before any start, does nothing more.
     */
    public final void stopLocationUpdates() {
        wantsUpdates = false;
        if (!isTracking) {
            return;
        }
        isTracking = false;

        System.identityHashCode(this);
        FusedLocationProviderClient client = this.locationClient;
        String tag = TrackerLocationCallback.class.getSimpleName();
        TrackerLocationCallback listener = this.locationCallback;
        Objects.requireNonNull(listener, "Listener must not be null");
        client.removeLocationUpdates(listener);
        /* STAYS OUT (play-services-location): the library's listener-key unregistration, done by removeLocationUpdates above
        CollectionArrays.checkNotEmpty(tag, "Listener type must not be empty");
        client.unregister(new ListenerKey(listener, tag), 2418)
                .addCompletionListener(DirectExecutor.INSTANCE, NoOpContinuation.INSTANCE);
        */
    }

    /** A fix from the last-location lookup (DispatchFunction kind 11). */
    public final void onLocation(@Nullable Location location, boolean skipPersist) {
        dispatchLocation(location, skipPersist);
    }

    /** Kotlin callers: onMock is run when a mocked fix arrives (CameraActivity's GpsLocationTracker). */
    public LocationTracker(Context context, kotlin.jvm.functions.Function0<kotlin.Unit> onMock) {
        // Adapts a Kotlin Function0 to CleanupListener through a method reference, so the Kotlin
        // callback runs on each mocked fix.
        this(context, (CleanupListener) onMock::invoke);
    }

    /**
     * Delegates to requestLocationUpdates.
     */
    public final void start(BaseThemedActivity activity) {
        requestLocationUpdates(activity);
    }

    public final void stop() {
        stopLocationUpdates();
    }

    /**
     * Behaves the same as stop: it only unregisters the location callback.
     */
    public final void destroy() {
        stopLocationUpdates();
    }
}
