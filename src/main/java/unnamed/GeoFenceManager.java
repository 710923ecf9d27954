/*
 * Keeps the app's Play services geofences in step with nearby spots and turns fence transitions
 * into notifications. refreshRegistration either starts a refresh, reusing the fences cached in
 * updateThrottle when they are recent, or, when geofencing is off, cancels the update alarm,
 * removes registered fences and drops the geo_fence_states table. refreshFences merges snapshot
 * fences with auto fences built from spots with a positive numeric value and keeps at most 20. It
 * stores a state row per fence, prunes stale rows, re-registers every fence plus a guard circle
 * and replays queued transitions. handleEnter and handleExit consult fencesById and the stored
 * state; ids not yet known are queued, and the first queued event starts a refresh.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.util.GeoFenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class GeoFenceManager {
    public static GeoFenceManager instance;
    public final GeofencingClient geofencingClient;
    /**
     * Cached by getGeofencePendingIntent; the same intent is used to add and to remove fences, so
     * removeGeofenceUpdates clears everything added through it. The teardown in
     * refreshRegistration nulls it after removal.
     */
    public PendingIntent pendingIntent;
    /**
     * Null when no transitions are waiting. queueRequest creates it and calls refreshRegistration
     * only on that creation; refreshFences takes the list, sets the field back to null and replays
     * the events.
     */
    public ArrayList pendingRequests = null;
    /**
     * Its cachedFences list is reused by refreshRegistration instead of fetching again while the
     * last update is recent enough.
     */
    public final SpotCache updateThrottle;
    /**
     * Maps fence id strings to GeoFence for the fences registered by the latest refreshFences, and
     * is null before the first one. An id missing here makes handleEnter and handleExit queue the
     * event.
     */
    public HashMap fencesById = null;
    /**
     * Cancelled and cleared when refreshRegistration tears geofencing down.
     */
    public SpotsRequest retryTask;
    /**
     * On teardown its generation counter is increased and the reference dropped.
     */
    public LastLocationTask refreshTask;
    public LastLocationTask pendingCallback;
    /**
     * Set when refreshRegistration starts a refresh, so later calls do nothing while it is true;
     * the teardown branch resets it.
     */
    public boolean updateScheduled = false;
    /**
     * Retry delay for scheduleAutomaticUpdate in milliseconds. 0 means no retry is pending, and it
     * doubles per retry up to the configured update interval.
     */
    public long alarmBackoffMs = 0;

    /**
     * Forgets every fence recorded as entered in the default shared preferences. Each id in the
     * entered_fence_ids set loses its entered_fence_time_ key, then the set itself is removed, all
     * in one apply. Does nothing when the set is absent.
     */
    public static void clearEnteredFences() {
        Context context = AppContext.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        Set<String> enteredFenceIds = prefs.getStringSet("entered_fence_ids", null);
        if (enteredFenceIds != null) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String fenceId : enteredFenceIds) {
                editor.remove("entered_fence_time_" + fenceId);
            }
            editor.remove("entered_fence_ids");
            editor.apply();
        }
    }

    /**
     * Reads the user's geo_fencing preference; an unset value counts as enabled.
     */
    public static boolean isGeoFencingEnabled() {
        Context context = AppContext.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        return prefs.getBoolean("geo_fencing", true);
    }

    /**
     * Returns the shared manager, creating it on first use. That first call also registers or
     * tears down fences through refreshRegistration.
     */
    public static GeoFenceManager getInstance() {
        if (instance == null) {
            instance = new GeoFenceManager();
            instance.refreshRegistration();
        }
        return instance;
    }

    /**
     * Only sets up the Play services geofencing client and the update cache; registration happens
     * later through refreshRegistration.
     */
    public GeoFenceManager() {
        MelvelioApplication application = AppContext.getApplication();
        int i = Build.VERSION.SDK_INT;
        this.geofencingClient = LocationServices.getGeofencingClient(application);
        this.updateThrottle = new SpotCache(14, false);
    }

    /**
     * Buffers a transition for a fence id that is not yet known. The first event after the buffer
     * was emptied creates the list and calls refreshRegistration. Later events only append, so one
     * refresh serves the whole batch when refreshFences replays it.
     */
    public final void queueRequest(final FenceEvent event) {
        boolean scheduleRefresh = false;
        if (this.pendingRequests == null) {
            this.pendingRequests = new ArrayList();
            scheduleRefresh = true;
        }
        this.pendingRequests.add(event);
        this.pendingRequests.size();
        if (scheduleRefresh) {
            refreshRegistration();
        }
    }

    /**
     * Creates the broadcast PendingIntent for GeoFenceService once, with request code 0, and
     * caches it. From API level 31 a second flag bit is ORed into the base flags.
     */
    public final PendingIntent getGeofencePendingIntent() {
        if (this.pendingIntent == null) {
            MelvelioApplication application = AppContext.getApplication();
            Intent intent = new Intent(application, GeoFenceService.class);
            int flags = 134217728;
            if (Build.VERSION.SDK_INT >= 31) {
                flags = 134217728 | 33554432;
            }
            this.pendingIntent = PendingIntent.getBroadcast(application, 0, intent, flags);
        }
        return this.pendingIntent;
    }

    /**
     * Returns the distance in meters from the location to the fence's circle edge, on either side
     * of it: the center distance from Location.distanceBetween minus radiusKm × 1000, made
     * absolute. With a 0.5 km radius, a point 1,500 m from the center gives 1,000 and a point 200
     * m from it gives 300.
     */
    public static double distanceToFence(GeoFence fence, Location location) {
        float[] result = new float[1];
        Spot spot = fence.spot;
        Location.distanceBetween(spot.lat, spot.lng, location.getLatitude(), location.getLongitude(), result);
        double distanceFromFenceEdge = Math.abs(result[0] - (fence.radiusKm * 1000.0d));
        return distanceFromFenceEdge;
    }

    /**
     * Handles an entry transition. A fence id absent from fencesById is queued as an entry when
     * allowQueueing is set. For a known fence only the first entry counts: enteredTime is stored,
     * and a repeat while it is still non-zero does nothing until handleExit clears it. Only type 1
     * fences then notify, and auto fences may be suppressed by the two time limits below.
     */
    public final void handleEnter(long now, String fenceId, boolean allowQueueing) {
        GeoFence fence = this.fencesById != null ? (GeoFence) this.fencesById.get(fenceId) : null;
        if (fence != null) {
            GeoFenceState existing = GeoFenceState.findFenceById(fenceId, false);
            long existingEnterTime = existing != null ? ViewUtils2.secondsToMillis(existing.enteredTime) : 0L;
            if (existingEnterTime == 0) {
                GeoFenceState state = GeoFenceState.findFenceById(fenceId, true);
                // now is in milliseconds and enteredTime in seconds, so 90,000 ms is stored as
                // 90.0; secondsToMillis converts it back when read.
                state.enteredTime = now / 1000.0d;
                state.save();
                if (fence.type == 1) {
                    boolean shouldSkip = false;
                    if (fence instanceof AutoGeoFence) {
                        GeoFenceState existing2 = GeoFenceState.findFenceById(fenceId, false);
                        if (existing2 != null) {
                            // Same-spot limit, measured from the last time a notification was
                            // scheduled for this fence. The configured value is in hours: 24
                            // becomes 86,400 seconds before secondsToMillis, and a re-entry within
                            // that span is skipped.
                            long previousEnterTime = ViewUtils2.secondsToMillis(existing2.notificationScheduleTime);
                            if (previousEnterTime > 0) {
                                long timeSincePrevious = now - previousEnterTime;
                                long sameSpotThresholdMs = ViewUtils2.secondsToMillis(GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.geoFenceNotificationSameSpotKey).asDouble() * 60.0d * 60.0d);
                                if (timeSincePrevious < sameSpotThresholdMs) {
                                    shouldSkip = true;
                                }
                            }
                            if (!shouldSkip) {
                                int n = AppDatabaseHelper.INITIAL_COUNT;
                                SQLiteDatabase db = AppContext.getApplication().components.getWritableDatabase();
                                // The GeoFenceState column names form the projection, so readFrom
                                // can fill a whole GeoFenceState from the cursor.
                                Set<String> stringKeySet = GeoFenceState.getColumnTypes().keySet();
                                if (stringKeySet == null) {
                                    throw null;
                                }
                                String[] columns = (String[]) ((Collection) stringKeySet).toArray(new String[0]);
                                Cursor cursor = null;
                                GeoFenceState previousEntered;
                                try {
                                    // Finds the latest auto fence that had a notification
                                    // scheduled: rows with a positive notification_schedule_time
                                    // whose id matches LIKE auto_%, newest first, so only the
                                    // first row is read.
                                    cursor = db.query("geo_fence_states", columns, "\"notification_schedule_time\" > 0 AND \"fence_id\" LIKE \"auto_%\"", null, null, null, "\"notification_schedule_time\" DESC");
                                    if (cursor.moveToFirst()) {
                                        previousEntered = new GeoFenceState();
                                        previousEntered.readFrom(cursor);
                                    } else {
                                        previousEntered = null;
                                    }
                                } catch (Throwable th) {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    throw th;
                                }
                                cursor.close();
                                // Throttle against the latest notified auto fence of another spot
                                if (previousEntered != null && !previousEntered.fenceId.equals(fenceId)) {
                                    long previousEnterTime2 = ViewUtils2.secondsToMillis(previousEntered.notificationScheduleTime);
                                    if (previousEnterTime2 > 0) {
                                        long timeSincePrevious2 = now - previousEnterTime2;
                                        // The limit depends on this fence's stored price. The
                                        // remote per-price rules JSON maps it to milliseconds; if
                                        // those rules give null, the error is reported and the
                                        // built-in geoFenceNotificationRulesJson is used instead.
                                        double priceValue = existing2.price;
                                        String jsonKey = GeoFenceConfig.geoFenceNotificationPerPriceKey;
                                        String rules = GeoFenceConfig.getRemoteConfigValue(jsonKey).asString();
                                        GeoFenceConfig config = GeoFenceConfig.INSTANCE;
                                        Long threshold = GeoFenceConfig.computeNotificationThresholdMillis(rules, priceValue);
                                        long thresholdMs;
                                        if (threshold != null) {
                                            thresholdMs = threshold.longValue();
                                        } else {
                                            ViewUtils2.reportError("Error in remote config JSON! (" + jsonKey + ")", null);
                                            thresholdMs = GeoFenceConfig.computeNotificationThresholdMillis(GeoFenceConfig.geoFenceNotificationRulesJson, priceValue).longValue();
                                        }
                                        // For example, with a 2-hour limit, an auto fence entered
                                        // 90 minutes after the other fence's notification was
                                        // scheduled is skipped.
                                        if (timeSincePrevious2 < thresholdMs) {
                                            shouldSkip = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only reached for type 1 fences; notifyFence runs unless a throttle set
                    // shouldSkip.
                    if (!shouldSkip) {
                        notifyFence(fence);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        // With allowQueueing false, as in the replay in refreshFences, an unknown id is dropped,
        // so replayed events cannot queue themselves again.
        if (allowQueueing) {
            queueRequest(new FenceEvent(now, fenceId, false));
        }
    }

    /**
     * Exit counterpart of handleEnter. For a known fence that was entered, enteredTime is reset to
     * 0 so the next entry counts as new, and only type 2 fences notify. Exits from fences never
     * marked entered are ignored; unknown ids are queued as exits when allowQueueing is set.
     */
    public final void handleExit(long now, String fenceId, boolean allowQueueing) {
        GeoFence fence = this.fencesById != null ? (GeoFence) this.fencesById.get(fenceId) : null;
        if (fence != null) {
            GeoFenceState existing = GeoFenceState.findFenceById(fenceId, false);
            long existingEnterTime = existing != null ? ViewUtils2.secondsToMillis(existing.enteredTime) : 0L;
            if (existingEnterTime != 0) {
                GeoFenceState state = GeoFenceState.findFenceById(fenceId, false);
                if (state != null) {
                    state.enteredTime = 0.0d;
                    state.save();
                }
                if (fence.type == 2) {
                    notifyFence(fence);
                    return;
                }
                return;
            }
            return;
        }
        if (allowQueueing) {
            queueRequest(new FenceEvent(now, fenceId, true));
        }
    }

    /**
     * Rebuilds the registered fence set. location is used for sorting and for sizing the guard
     * fence. snapshot and autoFenceSpots may be null, meaning no explicit fences or no auto
     * candidates.
     */
    public final void refreshFences(Location location, GeoFenceSnapshot snapshot, List autoFenceSpots) {
        GeoFence firstOutsideRadius;
        if (snapshot != null) {
            snapshot.fences.size();
        }
        if (autoFenceSpots != null) {
            autoFenceSpots.size();
        }
        // A copy, so adding auto fences and trimming never touch snapshot.fences.
        ArrayList allFences = snapshot != null ? new ArrayList(snapshot.fences) : new ArrayList();
        // Spots that already have an explicit fence get no auto fence.
        HashSet existingSpotIds = new HashSet();
        Iterator it = allFences.iterator();
        while (it.hasNext()) {
            existingSpotIds.add(((GeoFence) it.next()).spot.id);
        }
        if (autoFenceSpots != null) {
            Iterator spotIt = autoFenceSpots.iterator();
            while (spotIt.hasNext()) {
                Spot spot = (Spot) spotIt.next();
                // Auto fences are made only for spots with a positive value from
                // getNumericValueOrZero that are not yet covered.
                if (AppContext.getNumericValueOrZero(spot) > 0.0d && !existingSpotIds.contains(spot.id)) {
                    AutoGeoFence autoFence = new AutoGeoFence();
                    autoFence.id = spot.id;
                    // The configured radius is in meters and radiusKm is in kilometers, so 300
                    // becomes 0.3.
                    autoFence.radiusKm = GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.autoGeoFenceRadiusKey).asDouble() / 1000.0d;
                    // Type 1, so handleEnter notifies on entry and handleExit does not.
                    autoFence.type = 1;
                    autoFence.priority = 0;
                    autoFence.flags = 0;
                    String jsonKey = GeoFenceConfig.autoGeoFenceNotificationTextsKey;
                    String textsJson = GeoFenceConfig.getRemoteConfigValue(jsonKey).asString();
                    GeoFenceConfig config = GeoFenceConfig.INSTANCE;
                    // pickRandomText returns null for unusable JSON. The error is then reported
                    // and the built-in template is used; if that also yields null, the method
                    // throws.
                    String text = GeoFenceConfig.pickRandomText(textsJson);
                    if (text == null) {
                        ViewUtils2.reportError("Error in remote config JSON! (" + jsonKey + ")", null);
                        String text2 = GeoFenceConfig.pickRandomText(GeoFenceConfig.autoGeoFenceNotificationTextsTemplate);
                        if (text2 == null) {
                            throw null;
                        }
                        text = text2;
                    }
                    double priceValue = AppContext.getNumericValueOrZero(spot);
                    String incentive = TagMatcher.formatCurrency(spot.currencyCode, priceValue);
                    if (incentive == null) {
                        throw null;
                    }
                    // Fills the placeholders: %incentive with the value formatted in the spot's
                    // currency, %title with the title (empty when the spot has none) and %appname.
                    String text3 = text.replace("%incentive", incentive);
                    String title = spot.title;
                    if (title == null) {
                        title = "";
                    }
                    autoFence.text = text3.replace("%title", title).replace("%appname", AppContext.getAppName());
                    BaseTransform.idToString(autoFence);
                    autoFence.spot = spot;
                    allFences.add(autoFence);
                }
            }
        }
        // Sorted with SpotComparator for the current location; the trimming below keeps the front
        // of this order.
        Collections.sort(allFences, new SpotComparator(2, location));
        int totalFences = allFences.size();
        if (totalFences > 0) {
            // With more than 19 fences, the first non-auto fence at index 19 or later becomes
            // firstOutsideRadius, or null if only auto fences follow. It only sizes the guard
            // fence and may itself be trimmed away. With 25 fences, indexes 19 to 23 are cleared,
            // leaving 20: the first 19 and the old last one.
            if (totalFences > 19) {
                firstOutsideRadius = (GeoFence) allFences.get(19);
                int i = 19;
                while (firstOutsideRadius != null && (firstOutsideRadius instanceof AutoGeoFence)) {
                    int i2 = i + 1;
                    if (i2 < 0 || i2 >= totalFences) {
                        firstOutsideRadius = null;
                    } else {
                        firstOutsideRadius = (GeoFence) allFences.get(i2);
                    }
                    i = i2;
                }
                // Trim to the 19 nearest fences plus the last one
                allFences.subList(19, totalFences - 1).clear();
            } else {
                firstOutsideRadius = null;
            }
            // If nothing qualified, the kept list is scanned back from its end for the last
            // non-auto fence; if all fences are auto, the value stays null.
            if (firstOutsideRadius == null) {
                int i3 = allFences.size() - 1;
                firstOutsideRadius = (GeoFence) allFences.get(i3);
                while (firstOutsideRadius != null && (firstOutsideRadius instanceof AutoGeoFence)) {
                    i3--;
                    if (i3 < 0 || i3 >= totalFences) {
                        firstOutsideRadius = null;
                    } else {
                        firstOutsideRadius = (GeoFence) allFences.get(i3);
                    }
                }
            }
        } else {
            firstOutsideRadius = null;
        }
        int n = AppDatabaseHelper.INITIAL_COUNT;
        SQLiteDatabase dbWriter = AppContext.getApplication().components.getWritableDatabase();
        // One transaction upserts a state row per kept fence with its spot id, validTo in seconds
        // and a price when the spot has a parseable value. endTransaction in finally rolls
        // everything back if any save throws.
        dbWriter.beginTransaction();
        try {
            Iterator it2 = allFences.iterator();
            while (it2.hasNext()) {
                GeoFence fence = (GeoFence) it2.next();
                GeoFenceState state = GeoFenceState.findFenceById(BaseTransform.idToString(fence), true);
                Spot spot = fence.spot;
                state.spotId = spot.id;
                org.joda.time.DateTime dl = spot.validTo;
                if (dl != null) {
                    state.spotValidTo = dl.getMillis() / 1000.0d;
                }
                Double p = AppContext.parseNumericValue(spot);
                if (p != null) {
                    state.price = p.doubleValue();
                }
                state.save();
            }
            dbWriter.setTransactionSuccessful();
        } finally {
            dbWriter.endTransaction();
        }
        // The entered markers in preferences are reset on every rebuild.
        clearEnteredFences();
        // States entered more than 30 days ago or whose spot has expired
        double nowSeconds = System.currentTimeMillis() / 1000.0d;
        ArrayList statesToRemove = GeoFenceState.query("(\"entered_time\" > 0 AND \"entered_time\" < " + (nowSeconds - 2592000.0d) + ") OR (\"spot_valid_to\" > 0 AND \"spot_valid_to\" < " + nowSeconds + ")", null);
        if (statesToRemove.size() > 0) {
            statesToRemove.size();
            dbWriter.beginTransaction();
            try {
                Iterator it3 = statesToRemove.iterator();
                while (it3.hasNext()) {
                    GeoFenceState state2 = (GeoFenceState) it3.next();
                    // A state with id -1 has no database row, so only stored rows are deleted, all
                    // inside one transaction.
                    if (state2.id != -1) {
                        int n2 = AppDatabaseHelper.INITIAL_COUNT;
                        AppContext.getApplication().components.getWritableDatabase().delete("geo_fence_states", "_id=" + state2.id, null);
                    }
                }
                dbWriter.setTransactionSuccessful();
            } finally {
                dbWriter.endTransaction();
            }
        }
        allFences.size();
        // Removes every fence added with the shared PendingIntent, including the previous guard,
        // before the new set is added.
        removeGeofenceUpdates();
        // Rebuilt from scratch; afterwards only fences added in the loop below are recognized by
        // handleEnter and handleExit.
        this.fencesById = new HashMap();
        GeoRegion guardGeoRegion;
        // No guard is made when there is no non-auto fence to size it by and no active snapshot.
        if (firstOutsideRadius == null && (snapshot == null || !snapshot.active)) {
            guardGeoRegion = null;
        } else {
            // Guard fence around the current location, between 100 m and 500 km
            double guardRadiusMeters = firstOutsideRadius != null ? distanceToFence(firstOutsideRadius, location) - 10.0d : (snapshot.radiusKm * 1000.0d) - 100.0d;
            // The radius is 10 m short of firstOutsideRadius's edge, or else 100 m inside the
            // snapshot radius. When firstOutsideRadius is null, the check above guarantees that
            // snapshot is non-null and active. An edge 2,000 m away gives 1,990 m, while a 0.15 km
            // snapshot radius gives 50 m, which is raised to 100 m here.
            if (guardRadiusMeters < 100.0d) {
                guardRadiusMeters = 100.0d;
            }
            double max = guardRadiusMeters > 500000.0d ? 500000.0d : guardRadiusMeters;
            allFences.size();
            allFences.size();
            guardGeoRegion = new GeoRegion(location.getLatitude(), location.getLongitude(), (float) max);
        }
        if (allFences.size() > 0) {
            allFences.size();
            ArrayList geofences = new ArrayList();
            int count = allFences.size();
            // Each fence is registered under its idToString id, which is also its fencesById key,
            // as a never-expiring circle with transition mask 3. All fences go in one request with
            // initial trigger 3.
            for (int index = 0; index < count; index++) {
                GeoFence gf = (GeoFence) allFences.get(index);
                String fenceId2 = BaseTransform.idToString(gf);
                this.fencesById.put(fenceId2, gf);
                Spot spot2 = gf.spot;
                Geofence.Builder geofenceBuilder = new Geofence.Builder();
                geofenceBuilder.setRequestId(fenceId2);
                geofenceBuilder.setCircularRegion(spot2.lat, spot2.lng, (float) (gf.radiusKm * 1000.0d));
                geofenceBuilder.setExpirationDuration(Geofence.NEVER_EXPIRE);
                geofenceBuilder.setTransitionTypes(3);
                geofences.add(geofenceBuilder.build());
            }
            GeofencingClient client = this.geofencingClient;
            if (geofences.isEmpty()) throw new IllegalArgumentException("No geofence has been added to this request.");
            GeofencingRequest request = new GeofencingRequest.Builder().setInitialTrigger(3).addGeofences(new ArrayList(geofences)).build();
            PendingIntent pendingIntent = getGeofencePendingIntent();
            addGeofences(client, request, pendingIntent);
        }
        // The guard is a separate request with id guard, mask 2 and initial trigger 2. guard is
        // never put into fencesById here unless a fence id equals it, so its transitions take the
        // unknown-id path in handleEnter and handleExit.
        if (guardGeoRegion != null) {
            double latitude = guardGeoRegion.latitude;
            double longitude = guardGeoRegion.longitude;
            float radius = (float) (double) guardGeoRegion.radius;
            Geofence.Builder guardBuilder = new Geofence.Builder();
            guardBuilder.setRequestId("guard");
            guardBuilder.setCircularRegion(latitude, longitude, radius);
            guardBuilder.setExpirationDuration(Geofence.NEVER_EXPIRE);
            guardBuilder.setTransitionTypes(2);
            Geofence guardGeofence = guardBuilder.build();
            ArrayList gfList = new ArrayList();
            gfList.add(guardGeofence);
            if (gfList.isEmpty()) throw new IllegalArgumentException("No geofence has been added to this request.");
            GeofencingRequest guardRequest = new GeofencingRequest.Builder().setInitialTrigger(2).addGeofences(new ArrayList(gfList)).build();
            GeofencingClient client = this.geofencingClient;
            PendingIntent pendingIntent = getGeofencePendingIntent();
            addGeofences(client, guardRequest, pendingIntent);
        }
        // The field is cleared before the replay, so the next unknown transition starts a new
        // batch. Events replay in arrival order with allowQueueing false, so ids that are still
        // unknown are dropped.
        if (this.pendingRequests != null) {
            ArrayList queued = this.pendingRequests;
            this.pendingRequests = null;
            int queuedCount = queued.size();
            for (int index = 0; index < queuedCount; index++) {
                FenceEvent req = (FenceEvent) queued.get(index);
                if (req.exit) {
                    handleExit(req.timeMs, req.fenceId, false);
                } else {
                    handleEnter(req.timeMs, req.fenceId, false);
                }
            }
        }
    }

    /**
     * Removes every fence registered through the intent from getGeofencePendingIntent, creating
     * that intent if needed; the result of the call is not awaited.
     */
    public final void removeGeofenceUpdates() {
        PendingIntent intent = getGeofencePendingIntent();
        GeofencingClient client = this.geofencingClient;
        client.removeGeofences(intent);
    }

    /** Registers the fences; without location permission nothing is registered. */
    public static void addGeofences(GeofencingClient client, GeofencingRequest request, PendingIntent pendingIntent) {
        try {
            client.addGeofences(request, pendingIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-auto fences are dispatched at once, with TRUE, to DispatchFunction. Auto fences first
     * request the profile field lastActivityAt and hand the result to the listener through
     * MapDelegate.
     */
    public final void notifyFence(GeoFence fence) {
        DispatchFunction listener = new DispatchFunction(this, fence);
        if (fence instanceof AutoGeoFence) {
            AppContext.getMainCache().getProfile(new String[]{"lastActivityAt"}, new MapDelegate(fence, 20, listener));
            return;
        }
        BaseTransform.idToString(fence);
        listener.map(Boolean.TRUE);
    }

    /**
     * Replaces the automatic-update alarm. The old broadcast is cancelled by matching an identical
     * intent and request code 0, then a new one fires after the interval on the elapsedRealtime
     * clock.
     */
    public final void scheduleAutomaticUpdate(boolean retry) {
        AlarmManager oldAlarm = (AlarmManager) AppContext.getApplication().getSystemService("alarm");
        MelvelioApplication oldContext = AppContext.getApplication();
        Intent oldIntent = new Intent(oldContext, com.melvelio.melvelio.util.GeoFenceManager.AutomaticUpdateIntent.class);
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        oldAlarm.cancel(PendingIntent.getBroadcast(oldContext, 0, oldIntent, flags));
        AlarmManager newAlarm = (AlarmManager) AppContext.getApplication().getSystemService("alarm");
        long interval;
        // Retry backoff: at least 30 minutes (1,800,000 ms), doubled for the next retry and capped
        // at the configured update interval. Retries wait 30, 60, 120 minutes, or 30, 60, 60 with
        // a 1-hour cap, and never less than 30 minutes even if the cap is lower.
        if (retry) {
            if (this.alarmBackoffMs < 1800000) {
                this.alarmBackoffMs = 1800000L;
            }
            interval = this.alarmBackoffMs;
            this.alarmBackoffMs *= 2;
            long maxInterval = ViewUtils2.secondsToMillis(GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.geoFenceUpdateIntervalKey).asDouble());
            if (this.alarmBackoffMs > maxInterval) {
                this.alarmBackoffMs = maxInterval;
            }
        } else {
            // A normal schedule uses the configured interval, which is given in seconds, and
            // resets the backoff.
            interval = ViewUtils2.secondsToMillis(GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.geoFenceUpdateIntervalKey).asDouble());
            this.alarmBackoffMs = 0L;
        }
        MelvelioApplication context = AppContext.getApplication();
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, new Intent(context, com.melvelio.melvelio.util.GeoFenceManager.AutomaticUpdateIntent.class), flags);
        newAlarm.set(3, SystemClock.elapsedRealtime() + interval, broadcast);
    }

    /**
     * Starts a refresh, does nothing, or tears geofencing down. Geofencing is active when the
     * geo_fencing preference is on, the main cache is connected, and config enables spot fetching
     * or geofencing; otherwise everything is torn down.
     */
    public final void refreshRegistration() {
        if (isGeoFencingEnabled() && AppContext.getMainCache().isConnected() && (GeoFenceConfig.isSpotFetchEnabled() || GeoFenceConfig.isGeoFenceEnabled())) {
            // While a refresh is already marked as scheduled, further calls do nothing.
            if (!this.updateScheduled) {
                this.updateScheduled = true;
                DispatchFunction listener = new DispatchFunction(8, this);
                SpotCache cache = this.updateThrottle;
                // With only spot fetching enabled, the listener always receives null. An empty
                // cache is passed straight through, and a filled one is cleared further down
                // before null is passed.
                if (!GeoFenceConfig.isGeoFenceEnabled()) {
                    if ((ArrayList) cache.cachedFences == null) {
                        listener.map((ArrayList) cache.cachedFences);
                        return;
                    }
                } else {
                    // With geofencing on, cached fences are reused when the last
                    // autoGeofence_update_time is between 0 and three quarters of the update
                    // interval ago; a 3,600 s interval gives a 2,700,000 ms window. A negative
                    // age, as after the clock was set back, forces a fresh fetch.
                    long sinceLastUpdate = System.currentTimeMillis() - AppContext.getApplication().getPreferences().getLong("autoGeofence_update_time", 0L);
                    if ((ArrayList) cache.cachedFences != null && sinceLastUpdate <= ViewUtils2.secondsToMillis(GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.geoFenceUpdateIntervalKey).asDouble()) * 3L / 4L && sinceLastUpdate >= 0L) {
                        listener.map((ArrayList) cache.cachedFences);
                        return;
                    }
                }
                if (GeoFenceConfig.isGeoFenceEnabled()) {
                    // Otherwise a LastLocationTask fetch is enqueued with a step holding the cache
                    // and the listener.
                    new LastLocationTask(1).enqueue(new CoroutineStep(cache, 1, listener));
                    return;
                }
                cache.cachedFences = null;
                listener.map(null);
            }
            return;
        }
        // Teardown: cancels the retry and refresh work, clears the scheduled flag, cancels the
        // update alarm, removes fences and resets the stored state.
        SpotsRequest retry = this.retryTask;
        if (retry != null) {
            retry.cancel();
            this.retryTask = null;
        }
        LastLocationTask refresh = this.refreshTask;
        if (refresh != null) {
            refresh.generation += 1L;
            this.refreshTask = null;
        }
        this.updateScheduled = false;
        AlarmManager am = (AlarmManager) AppContext.getApplication().getSystemService("alarm");
        MelvelioApplication context = AppContext.getApplication();
        Intent intent = new Intent(context, com.melvelio.melvelio.util.GeoFenceManager.AutomaticUpdateIntent.class);
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        am.cancel(PendingIntent.getBroadcast(context, 0, intent, flags));
        // Fences are removed only if the PendingIntent was ever created; nulling it makes the next
        // use build a fresh one.
        if (this.pendingIntent != null) {
            removeGeofenceUpdates();
            this.pendingIntent = null;
        }
        clearEnteredFences();
        int n = AppDatabaseHelper.INITIAL_COUNT;
        AppDatabaseHelper db = AppContext.getApplication().components;
        ArrayList arrayList = db.createdTables;
        SQLiteDatabase dbWriter = db.getWritableDatabase();
        dbWriter.beginTransaction();
        try {
            // Dropping the table discards every stored fence state. The name is removed from
            // createdTables in finally, so this happens even if the drop fails.
            dbWriter.execSQL("DROP TABLE IF EXISTS \"geo_fence_states\"");
            dbWriter.setTransactionSuccessful();
        } finally {
            dbWriter.endTransaction();
            arrayList.remove("geo_fence_states");
        }
    }
}
