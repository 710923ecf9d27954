/*
 * Holds the list of tiles shown for a location and decides when to fetch new ones. updateLocation
 * picks the user's location, applies a throttle that depends on the trigger, marks needsRefresh
 * and calls refreshTiles. refreshTiles cancels any running request and queues a new tiles request.
 * Changes go out as broadcasts through setItems and setTileRequest, and five channels created in
 * the constructor route incoming broadcasts here. A notification-permission tile is inserted at
 * the front when needed and removed before each fetch.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.Melvelio;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpotTileModel {
    /**
     * Static, so it counts invalidations across all instances; postInvalidate bumps it before
     * broadcasting.
     */
    public static long invalidateCount = 0;

    public TokenJsonRequest tileRequest;
    public Location lastFetchLocation;
    public Location defaultLocation;
    public Location pendingLocation;
    /**
     * Wall-clock millis when the last request started; 0 makes the next time check pass at once.
     */
    public long lastFetchTime;
    public int retryCount;
    /**
     * Set by updateLocation when a fetch is due and cleared by refreshTiles once it starts one.
     */
    public boolean needsRefresh;
    public boolean tilesBusy;
    /**
     * True while old items are shown stripped of payload, waiting for a fetch; setItems clears it.
     */
    public boolean tilesPending;
    public boolean notificationShown = false;
    public ArrayList<? extends TileModel> items = new ArrayList();
    public final TypeSwitchHolder invalidateChannel;
    public final TypeSwitchHolder destinationChannel;
    public final TypeSwitchHolder lifecycleChannel;
    public final TypeSwitchHolder filterChannel;
    public final TypeSwitchHolder locationChannel;

    public SpotTileModel() {
        this.needsRefresh = false;
        this.pendingLocation = null;
        this.invalidateChannel = new TypeSwitchHolder("com.melvelio.invalidateSpotModel", new ChannelListener(this, 0));
        this.destinationChannel = new TypeSwitchHolder("Melvelio.RootAppModel.DidChangeChosenDestination", new ChannelListener(this, 1));
        this.lifecycleChannel = new TypeSwitchHolder("AppLifeCycle.becameForeground", new ChannelListener(this, 2));
        this.filterChannel = new TypeSwitchHolder("Melvelio.SpotModelFilter.didChange", new TilesChangedObserver());
        this.locationChannel = new TypeSwitchHolder("Melvelio.RootAppModel.UserLocationDidChange", new ChannelListener(this, 3));
        // Fallback used when no chosen destination has coordinates.
        this.defaultLocation = ServiceRegistry.INSTANCE.lastLocation;
    }

    public static void postInvalidate() {
        long newCount = invalidateCount + 1L;
        invalidateCount = newCount;
        // Posts under the same name invalidateChannel is created with.
        Broadcaster.shared.post((Object) null, "com.melvelio.invalidateSpotModel");
    }

    public final void addNotificationTile() {
        // Does nothing on an empty list, so the prompt only appears next to real tiles.
        if (!this.items.isEmpty()) {
            Context app = TypeConverter.getApplication();
            String scheme = app.getString(R.string.url_scheme) + "://";

            boolean alreadyHasTile = false;
            Iterator<? extends TileModel> iterator = this.items.iterator();
            while (iterator.hasNext()) {
                TileModel layer = iterator.next();
                // A type-5 layer whose payload URL starts with the app scheme is the app's own
                // tile; finding one ends the method, so the tile is not added twice.
                if (layer.getLayerType() == 5) {
                    NotificationPayload data = layer.data;
                    if (data instanceof TileNotificationPayload) {
                        String url = ((TileNotificationPayload) data).content.url;
                        if (url != null && url.startsWith(scheme)) {
                            alreadyHasTile = true;
                            break;
                        }
                    }
                }
            }
            if (alreadyHasTile) {
                return;
            }

            ArrayList newItems = new ArrayList(this.items);
            Melvelio activity = Melvelio.getInstance();
            NotificationPermissionState permState =
                (NotificationPermissionState) NotificationPermissionState.lazyInstance.getValue();

            if (activity != null) {
                PreferenceProperty pref = permState.preference;
                // State 0 counts as granted; under the pre-Tiramisu key a grant also resets the
                // stored preference.
                boolean isGranted = permState.getState() == 0;
                if (isGranted && permState.key.equals("PostNotificationsPreTiramisu")) {
                    pref.setValue(null);
                }
                if (!isGranted) {
                    // The prompt shows when a rationale is needed or when the stored preference
                    // differs from the current state, e.g. stored null and state 1.
                    boolean showPrompt = permState.needsRationale(activity) ||
                        !Objects.equals(pref.value, permState.getState());
                    if (showPrompt) {
                        AdContent ad = new AdContent();
                        String headline = activity.getString(R.string.NotificationPermissionTileHeadline);
                        String body = activity.getString(R.string.NotificationPermissionTileMessage);
                        Context app2 = TypeConverter.getApplication();
                        String scheme2 = app2.getString(R.string.url_scheme) + "://";
                        String url = scheme2 + "notificationPermission";
                        ad.icon = "drawable://2131230943";
                        ad.headline = headline;
                        ad.subline = null;
                        ad.body = body;
                        ad.url = url;

                        TileNotificationPayload payload = new TileNotificationPayload();
                        String title = activity.getString(R.string.NotificationPermissionTileTitle);
                        payload.type = 2;
                        payload.title = title;
                        payload.content = ad;

                        TileModel tile = TileModel.create(payload, null);
                        // Index 0 puts the prompt first; items is replaced by a copy, not changed
                        // in place.
                        newItems.add(0, tile);
                        this.setItems(newItems);
                    }
                }
            }
        }
    }

    public final void setTileRequest(TokenJsonRequest request) {
        this.tileRequest = request;
        // Broadcasts only on a busy/idle change, so swapping one running request for another posts
        // nothing.
        boolean busy = request != null;
        if (this.tilesBusy != busy) {
            this.tilesBusy = busy;
            Broadcaster.shared.post(busy, "com.melvelio.tilesBusy");
        }
    }

    public final void setItems(ArrayList<? extends TileModel> newItems) {
        this.items = newItems;
        // Any new list ends the pending state; updateLocation sets it again afterwards when
        // needed.
        this.tilesPending = false;
        newItems.size();
        Broadcaster.shared.post((Object) null, "com.melvelio.tilesDidChange");
    }

    /** New tiles arrived: the app's own notification-permission tile goes back in front if still needed. */
    public final void notifyChanged() {
        this.addNotificationTile();
    }

    public final void refreshTiles() {
        // Without a due refresh, only the prompt tile is checked.
        if (this.needsRefresh) {
            this.removeNotificationTiles();
            // Fetches only once notificationShown is true; otherwise needsRefresh stays set and
            // the refresh stays due.
            if (this.notificationShown) {
                Location loc = this.getUserLocation();
                if (loc == null) {
                    // Falls back to the location stored by updateLocation; loc must be non-null
                    // here, as its coordinates are read below.
                    loc = this.pendingLocation;
                }

                long now = System.currentTimeMillis();
                // Stop any in-flight request
                if (this.tileRequest != null) {
                    this.tileRequest.cancel();
                    // Clearing through the setter keeps tilesBusy and its broadcast in step before
                    // the new request is set.
                    this.setTileRequest(null);
                }

                this.needsRefresh = false;
                this.pendingLocation = null;
                this.lastFetchTime = now;
                this.lastFetchLocation = loc;

                ApiClient cache = TypeConverter.getMainCache();
                double lat = loc.getLatitude();
                double lon = loc.getLongitude();
                ProtoWriter handler = new ProtoWriter(9, this);
                TokenJsonRequest req;

                // Without login, the handler gets a NoNetworkError and nothing is queued;
                // setTileRequest(null) then reports idle.
                if (!cache.isLoggedIn()) {
                    cache.handleLoginRequired();
                    handler.onError(new NoNetworkError());
                    req = null;
                } else {
                    String accessToken = cache.accessToken;
                    String base = ApiUrls.getBaseUrl();
                    // E.g. lat 48.1 and lon 11.5 give base + "tiles?lat=48.1&lng=11.5".
                    String urlStr = base + "tiles" + "?lat=" + lat + "&lng=" + lon;
                    TileSuccessListener success = new TileSuccessListener(lat, lon, handler);
                    ErrorListener errorListenerWithContext = new ErrorListener(cache, handler, 9);
                    req = new TokenJsonRequest(accessToken, urlStr, success, errorListenerWithContext, cache.userAgent);
                    // 60 s timeout with backoff multiplier 1.0.
                    com.android.volley.DefaultRetryPolicy retryPolicy = new com.android.volley.DefaultRetryPolicy(60000, -1, 1.0f);
                    req.setRetryPolicy(retryPolicy);
                    cache.requestQueue.add(req);
                }
                this.setTileRequest(req);
            }
        } else {
            this.addNotificationTile();
        }
    }

    /**
     * Rebuilds the list without the app's own type-5 tiles and publishes it only if one was
     * removed, so an unchanged list causes no broadcast.
     */
    public final void removeNotificationTiles() {
        ArrayList filtered = new ArrayList();
        Context app = TypeConverter.getApplication();
        String scheme = app.getString(R.string.url_scheme) + "://";
        boolean removed = false;
        Iterator<? extends TileModel> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            TileModel layer = iterator.next();
            if (layer.getLayerType() != 5) {
                filtered.add(layer);
            } else {
                NotificationPayload data = layer.data;
                if (!(data instanceof TileNotificationPayload)) {
                    filtered.add(layer);
                } else {
                    String url = ((TileNotificationPayload) data).content.url;
                    if (url != null && url.startsWith(scheme)) {
                        removed = true;
                    } else {
                        filtered.add(layer);
                    }
                }
            }
        }
        if (removed) {
            this.setItems(filtered);
        }
    }

    public final Location getUserLocation() {
        Address customLoc = ServiceRegistry.INSTANCE.chosenDestination;
        // A chosen destination with both coordinates wins and is copied into a new Location;
        // otherwise defaultLocation, which may be null, is returned.
        if (customLoc != null && customLoc.hasLatitude() && customLoc.hasLongitude()) {
            Location loc = new Location("gps");
            loc.setLatitude(customLoc.getLatitude());
            loc.setLongitude(customLoc.getLongitude());
            return loc;
        }
        return this.defaultLocation;
    }

    public final void updateLocation(int triggerCode) {
        Location loc = this.getUserLocation();
        if (loc != null) {
            long now = System.currentTimeMillis();
            // With lastFetchTime 0 this is the whole epoch time, so every time limit below passes.
            long timeSinceLast = now - this.lastFetchTime;
            Float distance;
            if (this.lastFetchLocation != null) {
                // Null when nothing has been fetched yet, which lets the distance checks pass.
                distance = Math.abs(loc.distanceTo(this.lastFetchLocation));
            } else {
                distance = null;
            }

            // Skip fetching while a request runs or the last fetch is too recent or too close
            boolean throttled;
            switch (EnumUtils.categoryOf(triggerCode)) {
                case 0:
                    throttled = false;
                    break;
                case 1:
                    // Limit of 3 s, or a running request.
                    throttled = this.tileRequest != null || timeSinceLast <= 3000L;
                    break;
                case 2:
                case 3:
                    // Limit of 15 minutes, or a running request.
                    throttled = this.tileRequest != null || timeSinceLast <= 900000L;
                    break;
                case 4:
                    // E.g. 500 m from the last fetch is throttled however long ago it was; beyond
                    // 1000 m it waits until 5 minutes have passed.
                    throttled = this.tileRequest != null
                            || distance != null && !(distance > 1000.0f)
                            || timeSinceLast <= 300000L;
                    break;
                case 5:
                    // No running-request check here. E.g. 50 m after 20 s is not throttled, 5 m
                    // after 20 s is, and more than 200 m never is.
                    throttled = distance != null
                            && !(distance > 200.0f)
                            && (timeSinceLast <= 15000L
                            || !(distance > 10.0f));
                    break;
                default:
                    throw new RuntimeException((String) null, (Throwable) null);
            }
            boolean shouldGetTiles;
            if (throttled) {
                shouldGetTiles = false;
            } else {
                ApiClient cache = TypeConverter.getMainCache();
                // Fetches only with an access token.
                shouldGetTiles = cache.accessToken != null;
            }
            // The OR keeps a refresh that is already due.
            this.needsRefresh = this.needsRefresh || shouldGetTiles;
            this.pendingLocation = loc;
            if (shouldGetTiles && triggerCode == 6) {
                // Keep only layers of type 1 and 2, with their payload cleared
                ArrayList filtered = new ArrayList();
                Iterator<? extends TileModel> iterator = this.items.iterator();
                while (iterator.hasNext()) {
                    TileModel layer = iterator.next();
                    int layerType = layer.getLayerType();
                    if (layerType != 1 && layerType != 2) {
                        continue;
                    }
                    // Layers of type 1 and 2 must be TileNotificationEntry, or this cast throws.
                    TileNotificationEntry entry = (TileNotificationEntry) layer;
                    entry.payload = null;
                    filtered.add(layer);
                }
                this.setItems(filtered);
                // Set after setItems, which clears it, so it stays true until new tiles are set.
                this.tilesPending = true;
            }
            this.refreshTiles();
        } else {
            // No location: drop the prompt tile and reset retries.
            this.removeNotificationTiles();
            this.retryCount = 1;
            if (triggerCode != 1 && triggerCode != 6) {
                // Other triggers only re-publish the list when it is already empty.
                if (this.items.isEmpty()) {
                    this.setItems(new ArrayList());
                }
            } else {
                // Triggers 1 and 6 forget the last fetch, so the next location passes the
                // throttle, and they publish an empty list.
                this.lastFetchTime = 0L;
                this.lastFetchLocation = null;
                this.setItems(new ArrayList());
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }
}
