package com.melvelio.melvelio.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;

import androidx.preference.PreferenceManager;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.melvelio.melvelio.MelvelioApplication;

/* STAYS OUT (duplicate engine): gen-B copy of the geofence engine. unnamed.GeoFenceManager (+GeoFenceConfig, GeoFence, GeoFenceState, SpotCache, DispatchFunction 7/8) is the engine built; GeoFenceService, the alarm receiver below and all callers use it. The gen-B names here (core.*, model.*, f5, hi) are that engine's classes under other names.
import core.Analytics;
import core.AppConfig;
import core.CurrentLocationRequest;
import core.NotificationType;
import core.ResultCallback;
import core.SpotFence;
import core.SpotsLoader;
import core.TimeUtils;
*/

/* STAYS OUT (duplicate engine, see above)
import f5.n_2;
import f5.u_2;
*/

/* STAYS OUT (duplicate engine, see above)
import hi.e_2;
*/

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* STAYS OUT (duplicate engine, see above)
import model.FenceQueryResult;
import model.GeoFenceState;
import model.GeoFenceStates;
import model.LocationFence;
import model.LocationFences;
import model.Spot;
import model.SpotUtils;
import model.User;
*/

public class GeoFenceManager {
/* STAYS OUT (duplicate engine, see above)
    private final GeofencingClient geofencingClient;
    private n_2 geoQuery;
    private PendingIntent pendingIntent;
    private final SpotsLoader taskQueue;
    private CurrentLocationRequest locationRequest;
    private Map<String, LocationFence> fencesById;
    private boolean updating = false;
    private long alarmDelay = 0;
    private List<PendingEvent> pendingEvents = null;
    private static GeoFenceManager instance = null;

    private GeoFenceManager() {
        geofencingClient = LocationServices.getGeofencingClient(MelvelioApplication.instance);

        taskQueue = new SpotsLoader();
    }

    private static class CircleFence {
        private final double latitude;
        private final double longitude;
        private final float radius;

        CircleFence(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        double latitude() {
            return latitude;
        }

        double longitude() {
            return longitude;
        }

        double radius() {
            return radius;
        }
    }
*/

    /**
     * Fired by the alarm from scheduleAlarm.
     */
    public static class AutomaticUpdateIntent extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            unnamed.GeoFenceManager.getInstance().refreshRegistration();
        }
    }

    /**
     * A transition that arrived for a fence not yet in fencesById, replayed after the next update.
     */
/* STAYS OUT (duplicate engine, see above)
    private static class PendingEvent {
        public boolean leave;
        public String fenceId;
        public long time;

        PendingEvent(boolean leave, String fenceId, long time) {
            this.leave = leave;
            this.fenceId = fenceId;
            this.time = time;
        }
    }

    protected void onGeofenceEnter(Geofence geofence) {
        String fenceId = geofence.getRequestId();
        long now = System.currentTimeMillis();

        handleEnter(fenceId, now, true);
    }

    protected void onGeofenceExit(Geofence geofence) {
        String fenceId = geofence.getRequestId();
        // "guard" is a reserved request id. A fence whose id equals it would be treated as the
        // guard.
        if (fenceId.equals("guard")) {
            refresh();
        } else {
            long now = System.currentTimeMillis();

            handleLeave(fenceId, now, true);
        }
    }
*/

    /**
     * Only the event that creates the list calls refresh(). Later events just queue until
     * updateFences replays them, so a burst of unknown transitions starts one reload.
     */
/* STAYS OUT (duplicate engine, see above)
    private void addPendingEvent(PendingEvent event) {
        boolean isFirst = false;
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
            isFirst = true;
        }
        pendingEvents.add(event);
        boolean leave = event.leave;
        pendingEvents.size();
        if (isFirst) {
            refresh();
        }
    }
*/

    /**
     * The list is detached before replay, and replay passes addToPending=false. A fence still
     * unknown after the reload is dropped instead of being requeued forever.
     */
/* STAYS OUT (duplicate engine, see above)
    private void processPendingEvents() {
        List<PendingEvent> events = pendingEvents;
        if (events != null) {
            pendingEvents = null;
            for (PendingEvent event : events) {
                if (event.leave)
                    handleLeave(event.fenceId, event.time, false);
                else
                    handleEnter(event.fenceId, event.time, false);
            }
        }
    }

    private PendingIntent alarmIntent() {
        MelvelioApplication app = MelvelioApplication.instance;
        Intent intent = new Intent(app, AutomaticUpdateIntent.class);
        // Same component and request code 0 each time, so cancelAlarm matches the alarm set by
        // scheduleAlarm.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
        return PendingIntent.getBroadcast(app, 0, intent, flags);
    }
*/

    /**
     * On error the first retry waits 30 minutes, and each later retry doubles, capped at the
     * update interval. Example with a 6 h interval: 30, 60, 120, 240, 360, 360 minutes. A success
     * resets the delay to 0. The retry delay is never below 30 minutes, even when the interval is
     * shorter.
     */
/* STAYS OUT (duplicate engine, see above)
    private void scheduleAlarm(boolean error) {
        cancelAlarm();
        MelvelioApplication app = MelvelioApplication.instance;
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        long interval;
        if (error) {
            // after errors the delay doubles up to the update interval
            if (alarmDelay < 1800000L)
                alarmDelay = 1800000L; // min delay
            interval = alarmDelay;
            alarmDelay *= 2;
            long maxDelay = AppConfig.getGeoFenceUpdateInterval();
            if (alarmDelay > maxDelay)
                alarmDelay = maxDelay;
        } else {
            interval = AppConfig.getGeoFenceUpdateInterval();
            alarmDelay = 0; // reset alarm delay
        }
        PendingIntent pendingIntent = alarmIntent();
        // ELAPSED_REALTIME counts time spent asleep but does not wake the device.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, pendingIntent);
    }

    private void cancelAlarm() {
        MelvelioApplication app = MelvelioApplication.instance;
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = alarmIntent();
        alarmManager.cancel(pendingIntent);
    }
*/

    /**
     * Created once and reused, so removeGeofences removes every fence, including the guard, that
     * was added with it. From Android 12 on it must be mutable so the system can add the
     * transition data.
     */
/* STAYS OUT (duplicate engine, see above)
    private PendingIntent geofenceIntent() {
        if (pendingIntent == null) {
            MelvelioApplication app = MelvelioApplication.instance;
            Intent intent = new Intent(app, GeoFenceService.class);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0);
            pendingIntent = PendingIntent.getBroadcast(app, 0, intent, flags);
        }
        return pendingIntent;
    }
*/

    /**
     * A notification needs two asynchronous checks to pass: the user has been inactive long
     * enough, then the spot is still valid.
     */
/* STAYS OUT (duplicate engine, see above)
    private void confirmEnteredFence(LocationFence fence) {
        checkForActivity(fence, isTired -> onActivityChecked(fence, isTired));
    }

    private Unit onActivityChecked(LocationFence fence, Boolean isTired) {
        if (isTired) {
            long now = System.currentTimeMillis();
            checkSpotValid(fence.getSpot().getId(), now, isValid -> {
                if (isValid) {
                    String fenceId = LocationFences.getId(fence);
                    fence.getMessage();
                    String type = NotificationType.GEO_FENCE.getKey();
                    PushReceiverIntentService.showNotification(fence.getMessage(), null, fence.getSpot().getId(), type, fenceId, 5);
                    GeoFenceState record = GeoFenceStates.get(fenceId, true);
                    // The notified time feeds the renotify throttles in handleEnter.
                    record.setNotifiedTime(TimeUtils.toUnixSeconds(now));
                    record.setSeen(false);
                    record.setHandled(false);
                    record.save();
                    Analytics.INSTANCE.trackEvent("72fgyx");
                } else {
                    LocationFences.getId(fence);
                }
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
*/

    /**
     * Fetches only the fields it needs. The spot is valid when it is available, validTo is absent
     * or not before now, and validFrom is absent or not after now. Errors count as invalid.
     */
/* STAYS OUT (duplicate engine, see above)
    private void checkSpotValid(long spotId, long now, Function1<Boolean, Unit> callback) {
        MelvelioApplication.instance.getApi()
                .fetchSpot(spotId, SpotUtils.getQueryKey(spotId), new String[]{"id", "status", "validFrom", "validTo"}, new ResultCallback<Spot>() {
            @Override
            public void onResult(Spot spot) {
                if (spot != null && SpotUtils.isAvailable(spot)) {
                    e_2 validTo = spot.getValidTo();
                    if (validTo == null || validTo.g() >= now) {
                        e_2 validFrom = spot.getValidFrom();
                        if (validFrom != null && validFrom.g() > now) {
                            callback.invoke(Boolean.FALSE);
                            return;
                        }
                        callback.invoke(Boolean.TRUE);
                        return;
                    }
                    callback.invoke(Boolean.FALSE);
                    return;
                }
                callback.invoke(Boolean.FALSE);
            }

            @Override
            public void onError(u_2 error) {
                callback.invoke(Boolean.FALSE);
            }
        });
    }
*/

    /**
     * Fences without a notification pass at once. A missing user or lastActivityAt also passes,
     * but a request error blocks the notification.
     */
/* STAYS OUT (duplicate engine, see above)
    private void checkForActivity(LocationFence fence, Function1<Boolean, Unit> callback) {
        if (LocationFences.hasNotification(fence)) {
            MelvelioApplication app = MelvelioApplication.instance;
            ApiClient api = app.getApi();
            api.fetchCurrentUser(new String[]{"lastActivityAt"}, new ResultCallback<User>() {
                @Override
                public void onResult(User user) {
                    if (user != null) {
                        e_2 lastActivityAt = user.getLastActivityAt();
                        if (lastActivityAt != null) {
                            long now = System.currentTimeMillis();
                            long interval = now - lastActivityAt.g();
                            // Example: last activity 2 h ago with a 1 h minimum gives true.
                            boolean isTired = interval > AppConfig.getMinInactivityInterval();
                            LocationFences.getId(fence);
                            callback.invoke(isTired);
                            return;
                        }
                    }
                    callback.invoke(true);
                }

                @Override
                public void onError(u_2 error) {
                    LocationFences.getId(fence);
                    callback.invoke(false);
                }
            });
        } else {
            LocationFences.getId(fence);
            callback.invoke(true);
        }
    }

    private void markEnteredFence(long now, String fenceId) {
        GeoFenceState record = GeoFenceStates.get(fenceId, true);
        record.setEnteredTime(TimeUtils.toUnixSeconds(now));
        record.save();

    }
*/

    /**
     * 0 means not entered, both when no record exists and after resetEntryTime.
     */
/* STAYS OUT (duplicate engine, see above)
    private long getEnteredFenceTime(String fenceId) {
        GeoFenceState record = GeoFenceStates.get(fenceId, false);
        if (record != null) {
            return TimeUtils.fromUnixSeconds(record.getEnteredTime());
        } else
            return 0;
    }
*/

    /**
     * Distance from the location to the fence's edge, not its centre, since the radius is in
     * kilometres and is scaled to metres. Example: centre 1,500 m away with radius 0.5 km gives
     * |1500 - 500| = 1,000 m; a point 200 m from that centre gives 300 m.
     */
/* STAYS OUT (duplicate engine, see above)
    private static double distanceTo(LocationFence fence, Location location) {
        float[] out = new float[1];
        Spot spot = fence.getSpot();
        Location.distanceBetween(spot.getLatitude(), spot.getLongitude(), location.getLatitude(), location.getLongitude(), out);
        double distance = Math.abs(out[0] - fence.getRadius() * 1000.0);
        return distance;
    }

    private LocationFence getFence(String fenceId) {
        Map<String, LocationFence> map = fencesById;
        if (map != null) {
            LocationFence fence = map.get(fenceId);
            if (fence != null)
                return fence;
        }
        return null;
    }
*/

    /**
     * While a fence has an entered time, repeated enters are ignored. The entered time is set
     * before any throttling, so a suppressed enter still needs a leave before it can notify again.
     */
/* STAYS OUT (duplicate engine, see above)
    private void handleEnter(String fenceId, long now, boolean addToPending) {
        LocationFence fence;

        fence = getFence(fenceId);
        if (fence != null) {
            boolean entered = getEnteredFenceTime(fenceId) != 0;
            if (!entered) {
                markEnteredFence(now, fenceId);
                LocationFence.LocationFenceAction fenceAction = fence.getAction();
                if (fenceAction == LocationFence.LocationFenceAction.Enter) {
                    //
                    // Skip the notification if this fence or another fence notified too recently
                    //
                    boolean triggerNow = true;
                    // Two throttles apply. This fence must be outside the renotify interval since
                    // its own last notification. A different fence's last notification must be
                    // older than the minimum interval derived from this fence's stored rate. With
                    // no stored record, neither throttle applies.
                    if (LocationFences.hasNotification(fence)) {
                        GeoFenceState record = GeoFenceStates.get(fenceId, false);
                        if (record != null) {
                            long entryTime = TimeUtils.fromUnixSeconds(record.getNotifiedTime());
                            if (entryTime > 0) {
                                long interval = now - entryTime;
                                if (interval < AppConfig.getRenotifyInterval())
                                    triggerNow = false;
                            }
                            if (triggerNow) {
                                GeoFenceState enterRecord = GeoFenceStates.getLastNotified(true);
                                if (enterRecord != null && !enterRecord.getFenceId().equals(fenceId)) {
                                    entryTime = TimeUtils.fromUnixSeconds(enterRecord.getNotifiedTime());
                                    if (entryTime > 0) {
                                        long interval = now - entryTime;
                                        long minInterval = AppConfig.getMinNotifyInterval(record.getRate());
                                        if (interval < minInterval)
                                            triggerNow = false;
                                    }
                                }
                            }
                        }
                    }
                    if (triggerNow)
                        confirmEnteredFence(fence);
                }
            }
        } else {
            // Transitions for fences not in fencesById, such as those before the first update, are
            // queued only when they come from the system.
            if (addToPending)
                addPendingEvent(new GeoFenceManager.PendingEvent(false, fenceId, now)); // add pending enter event
        }
    }

    private void resetEntryTime(String fenceId) {
        GeoFenceState record = GeoFenceStates.get(fenceId, false);
        if (record != null) {
            record.setEnteredTime(0.0);
            record.save();
        }
    }
*/

    /**
     * A leave counts only after a recorded enter. The entry time is cleared first, so the next
     * enter is treated as new.
     */
/* STAYS OUT (duplicate engine, see above)
    private void handleLeave(String fenceId, long now, boolean addToPending) {
        LocationFence fence = getFence(fenceId);
        if (fence != null) {
            // Do actions only if leaving for the same fence that was entered before
            //
            if (getEnteredFenceTime(fenceId) != 0) {
                resetEntryTime(fenceId);

                LocationFence.LocationFenceAction fenceAction = fence.getAction();
                if (fenceAction == LocationFence.LocationFenceAction.Leave)
                    confirmEnteredFence(fence);
            }
        } else {
            if (addToPending)
                addPendingEvent(new GeoFenceManager.PendingEvent(true, fenceId, now)); // add pending exit event
        }
    }

    private void removeGeofences() {
        geofencingClient.removeGeofences(geofenceIntent());
    }
*/

    /**
     * Removes every entered_fence_time_<id> key listed in entered_fence_ids and the list itself.
     * Does nothing when the list is absent.
     */
/* STAYS OUT (duplicate engine, see above)
    private void clearEnteredPreferences() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MelvelioApplication.instance);
        Set<String> enteredIds = prefs.getStringSet("entered_fence_ids", null);
        if (enteredIds != null) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String id : enteredIds) {
                String key = "entered_fence_time_" + id;
                editor.remove(key);
            }
            editor.remove("entered_fence_ids");
            editor.apply();
        }
    }
*/

    /**
     * Afterwards every fence counts as never entered and never notified.
     */
/* STAYS OUT (duplicate engine, see above)
    private void clearState() {
        clearEnteredPreferences();
        DatabaseHelper.getInstance().clearTable("geo_fence_states");
    }

    private void updateFences(Location location, FenceQueryResult receivedFences, List<Spot> spots) {
        boolean hasReceivedFences = receivedFences != null;
        boolean hasSpots = spots != null;
        if (hasReceivedFences) {
            List<LocationFence> queriedFences = receivedFences.getFences();
            queriedFences.size();
        }
        if (hasSpots) {
            spots.size();
        }
        // Received fences take precedence. A spot becomes an extra fence only if it has a positive
        // radius and no received fence shares its spot id.
        ArrayList<LocationFence> fences = hasReceivedFences ? new ArrayList<>(receivedFences.getFences()) : new ArrayList<>();
        Set<Long> existingIds = new HashSet<>();
        for (LocationFence fence : fences) {
            long id = fence.getSpot().getId();
            existingIds.add(id);
        }
        //
        // Add spots with a geo fence radius that are not among the received fences
        //
        if (hasSpots) {
            for (Spot spot : spots) {
                if (SpotUtils.getGeoFenceRadius(spot) > 0 && !existingIds.contains(spot.getId())) {
                    fences.add(new SpotFence(spot));
                }
            }
        }
        // Sort fences by distance
        Collections.sort(fences, new java.util.Comparator<LocationFence>() {
            @Override
            public int compare(LocationFence first, LocationFence second) {
                double d1 = distanceTo(first, location);
                double d2 = distanceTo(second, location);
                return Double.compare(d1, d2);
            }
        });
        LocationFence guardFence = null;
        CircleFence guardCircle = null;
        int fencesCount = fences.size();
        // The guard fence is the first fence without a notification, searched outward from index
        // 19 or else backward from the farthest kept fence. If every fence has a notification it
        // stays null.
        if (fencesCount > 0) {
            // Finds the first fence without notification, starting at startIndex and stepping by increment
            class Finder {
                public LocationFence find(int startIndex, int increment) {
                    LocationFence candidate = fences.get(startIndex);
                    while (candidate != null && LocationFences.hasNotification(candidate)) {
                        startIndex += increment;
                        if (startIndex >= 0 && startIndex < fencesCount)
                            candidate = fences.get(startIndex);
                        else
                            candidate = null;
                    }
                    return candidate;
                }
            }

            Finder finder = new Finder();
            if (fencesCount > 19) {
                guardFence = finder.find(19, 1);

                //
                // Keep the 19 nearest fences and the last one
                //
                fences.subList(19, fencesCount - 1).clear();
            }
            //
            // Otherwise search backwards from the farthest remaining fence
            //
            if (guardFence == null)
                guardFence = finder.find(fences.size() - 1, -1);
        }
        //
        // Commit received fences
        //
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
        // One transaction for all saves. The stored rate is later read by the minimum-notify
        // throttle.
        db.beginTransaction();
        try {
            for (LocationFence fence : fences) {
                String fenceId = LocationFences.getId(fence);
                GeoFenceState record = GeoFenceStates.get(fenceId, true);
                Spot spot = fence.getSpot();
                record.setSpotId(spot.getId());
                e_2 validTo = spot.getValidTo();
                if (validTo != null)
                    record.setSpotValidTo(TimeUtils.toUnixSeconds(validTo.g()));
                Double rate = SpotUtils.getRate(spot);
                if (rate != null)
                    record.setRate(rate);
                record.save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        clearEnteredPreferences();
        //
        // Delete states entered more than 30 days ago and states of expired spots
        //
        double nowInAppFormat = TimeUtils.toUnixSeconds(System.currentTimeMillis());
        // 2.592E06 seconds is 30 days (30 x 86,400). Stored times are unix seconds where 0 means
        // unset, which is why each test also requires a value above 0.
        String cond = "(\"entered_time\" > 0 AND \"entered_time\" < " + (nowInAppFormat - 2.592E06)
                + ") OR (\"spot_valid_to\" > 0 AND \"spot_valid_to\" < " + nowInAppFormat + ")";
        ArrayList<GeoFenceState> resultsToClean = GeoFenceState.query(cond, null, null);
        if (resultsToClean.size() > 0) {
            resultsToClean.size();
            db.beginTransaction();
            try {
                for (GeoFenceState record : resultsToClean) {
                    record.delete();
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        fences.size();
        //
        // Reset and set up geo fences
        //
        removeGeofences();
        fencesById = new HashMap<>();
        //
        // Add guard geofence around the current location; leaving it triggers a refresh
        //
        if (guardFence != null || (receivedFences != null && receivedFences.isTruncated())) {
            double guardRadius;
            if (guardFence != null) {
                guardRadius = distanceTo(guardFence, location) - 10.0;
            } else
                guardRadius = receivedFences.getRadius() * 1000.0 - 100.0;
            // Clamp to 100 m to 500 km. Example: a guard fence whose edge is 2,510 m away gives
            // 2,500 m. A truncated 5 km query with no guard fence gives 4,900 m.
            if (guardRadius < 100.0)
                guardRadius = 100.0;
            else if (guardRadius > 500000.0)
                guardRadius = 500000.0;
            fences.size();
            fences.size();
            guardCircle = new CircleFence(location.getLatitude(), location.getLongitude(), (float) guardRadius);
        }
        if (fences.size() > 0) {
            fences.size();
            GeofencingRequest.Builder builder = new GeofencingRequest.Builder()
                    .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER | GeofencingRequest.INITIAL_TRIGGER_EXIT);
            for (LocationFence fence : fences) {
                String fenceId = LocationFences.getId(fence);
                fencesById.put(fenceId, fence);
                Spot spot = fence.getSpot();
                double latitude = spot.getLatitude();
                double longitude = spot.getLongitude();
                // Radius is in kilometres. An expiration of -1 means the fence never expires.
                float radius = (float) (fence.getRadius() * 1000.0);
                Geofence geofence = new Geofence.Builder().setRequestId(fenceId).setCircularRegion(latitude, longitude, radius).setExpirationDuration(-1L).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT).build();
                builder.addGeofence(geofence);
            }
            GeofencingRequest request = builder.build();
            geofencingClient.addGeofences(request, geofenceIntent());
        }
        if (guardCircle != null) {
            double latitude = guardCircle.latitude();
            double longitude = guardCircle.longitude();
            float radius = (float) guardCircle.radius();
            Geofence geofence = new Geofence.Builder().setRequestId("guard").setCircularRegion(latitude, longitude, radius).setExpirationDuration(-1L).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT).build();
            // An initial exit trigger refreshes immediately if the device is already outside the
            // circle.
            GeofencingRequest request = new GeofencingRequest.Builder().setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_EXIT).addGeofence(geofence).build();
            geofencingClient.addGeofences(request, geofenceIntent());
        }
        // Replay only after fencesById holds the new fences.
        processPendingEvents();
    }
*/

    /**
     * Any previous location request is cancelled, and the field is cleared before handling so a
     * later refresh does not cancel a finished request.
     */
/* STAYS OUT (duplicate engine, see above)
    private Unit startLocationUpdates(List<Spot> spots) {
        if (locationRequest != null)
            locationRequest.cancel();
        locationRequest = new CurrentLocationRequest();
        locationRequest.start(value -> {
            locationRequest = null;
            handleLocation((Location) value, spots);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
*/

    /**
     * Every path clears updating and schedules the next alarm. A null location or a query error
     * takes the backoff path, and the update time is stored only after a successful query.
     */
/* STAYS OUT (duplicate engine, see above)
    private void handleLocation(Location location, List<Spot> spots) {
        if (location != null) {
            if (AppConfig.isGeoFenceQueryEnabled()) {
                MelvelioApplication app = MelvelioApplication.instance;
                ApiClient api = app.getApi();
                geoQuery = api.queryLocationFences(location.getLatitude(), location.getLongitude(), new ResultCallback<FenceQueryResult>() {
                    @Override
                    public void onResult(FenceQueryResult result) {
                        geoQuery = null;
                        updating = false;
                        SharedPreferences prefs = app.getPreferences();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong("geofence_update_time", System.currentTimeMillis());
                        editor.apply();
                        updateFences(location, result, spots);
                        scheduleAlarm(false);
                    }

                    @Override
                    public void onError(u_2 error) {
                        geoQuery = null;
                        updating = false;
                        scheduleAlarm(true);
                    }
                });
            } else {
                updating = false;
                updateFences(location, null, spots);
                scheduleAlarm(false);
            }
        } else {
            updating = false;
            scheduleAlarm(true);
        }
    }
*/

    /**
     * When disabled or logged out, everything is torn down: running query, location request,
     * alarm, registered fences and all stored fence state.
     */
/* STAYS OUT (duplicate engine, see above)
    public void refresh() {
        MelvelioApplication app = MelvelioApplication.instance;
        ApiClient api = app.getApi();
        boolean refresh = isGeoFencingEnabled() && api.isLoggedIn() && (AppConfig.isGeoFenceQueryEnabled() || AppConfig.isSpotGeoFenceEnabled());
        if (refresh) {
            if (!updating) {
                updating = true; // prevents starting another update while one is running
                taskQueue.load(spots -> startLocationUpdates((List<Spot>) spots));
            }
        } else {
            if (geoQuery != null) {
                geoQuery.k();
                geoQuery = null;
            }
            if (locationRequest != null) {
                locationRequest.cancel();
                locationRequest = null;
            }
            updating = false;
            cancelAlarm();
            // Removal is attempted only if the intent was created in this instance. Resetting it
            // makes the next registration create a new one.
            if (pendingIntent != null) {
                removeGeofences();
                pendingIntent = null;
            }
            clearState();
        }
    }
*/

    /**
     * The first access also starts the first refresh.
     */
/* STAYS OUT (duplicate engine, see above)
    public static GeoFenceManager getInstance() {
        if (instance == null) {
            instance = new GeoFenceManager();
            instance.refresh();
        }
        return instance;
    }
*/

    public static boolean isGeoFencingEnabled() {
        // Geofencing counts as enabled until the preference is set to false.
        return PreferenceManager.getDefaultSharedPreferences(MelvelioApplication.instance).getBoolean("geo_fencing", true);
    }
}
