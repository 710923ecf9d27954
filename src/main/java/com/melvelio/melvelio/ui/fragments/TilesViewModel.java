/*
 * Holds the tile list shown to the user and decides when to fetch a fresh one. Four
 * NotificationCenter observers, registered in the constructor, feed events into triggerEvent2. It
 * resolves a location (chosen destination first, else the last known one) and applies per-event
 * throttling by time and distance since the last request. It then starts a TileService load.
 * Results replace the tile list and are announced with tilesDidChangeNotification, while busy
 * state follows the running request and is announced with tilesBusyNotification. stopObserving
 * must be called when the model is dropped, to unregister the observers and cancel any request.
 */
package com.melvelio.melvelio.ui.fragments;

import android.location.Address;
import android.location.Location;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.objects.location.LocationProvider;
import com.melvelio.melvelio.objects.viewTiles.MapViewTile;
import com.melvelio.melvelio.objects.viewTiles.ViewModelTile;
import com.melvelio.melvelio.util.ApiCallback;
import com.melvelio.melvelio.util.AppLifeCycle;
import com.melvelio.melvelio.util.NotificationCenter;
import com.melvelio.melvelio.util.TileService;

import java.util.ArrayList;
import java.util.Observable;

public class TilesViewModel {

    /**
     * Incremented by every invalidate() call; nothing in this class reads it.
     */
    public static long invalidationCount = 0L;
    public static String invalidateSpotModelNotification = "com.melvelio.invalidateSpotModel";
    public static String tilesDidChangeNotification = "com.melvelio.tilesDidChange";
    public static String tilesBusyNotification = "com.melvelio.tilesBusy";
    private boolean busy = false;
    private Error error;
    private ArrayList<ViewModelTile> tiles = new ArrayList<>();
    private boolean mapTilesOnly;
    private Location lastRequestLocation;
    private long lastRequestTime;
    private Location lastKnownLocation;
    private Request runningRequest;

    private NotificationCenter.NotificationObserver invalidateObserver;
    private NotificationCenter.NotificationObserver destinationObserver;
    private NotificationCenter.NotificationObserver lifecycleObserver;
    private NotificationCenter.NotificationObserver locationObserver;

    /**
     * Every live TilesViewModel receives this notification and handles it as a SelfInvalidated
     * event.
     */
    public static void invalidate() {
        ++invalidationCount;
        NotificationCenter.getInstance().post(invalidateSpotModelNotification, null);
    }

    TilesViewModel() {
        super();

        Log.d("TilesViewModel", "new TilesViewModel()");

        final TilesViewModel model = this;
        // Each observer forwards to a handler on this instance; the three event handlers route
        // into triggerEvent2, and the location handler into updateLocation.
        invalidateObserver = new NotificationCenter.NotificationObserver(invalidateSpotModelNotification, (Observable esquerda, Object direita) -> model.onSelfInvalidated(esquerda, direita));
        destinationObserver = new NotificationCenter.NotificationObserver("Melvelio.RootAppModel.DidChangeChosenDestination", (Observable esquerda, Object direita) -> model.onChosenDestinationChanged(esquerda, direita));
        lifecycleObserver = new NotificationCenter.NotificationObserver(AppLifeCycle.didBecomeActiveNotification, (Observable esquerda, Object direita) -> model.onAppBecameActive(esquerda, direita));
        locationObserver = new NotificationCenter.NotificationObserver("Melvelio.RootAppModel.UserLocationDidChange", (Observable esquerda, Object direita) -> model.onUserLocationChanged(esquerda, direita));

        // Seeds a location so that the first event can resolve one before any location
        // notification arrives.
        lastKnownLocation = LocationProvider.getLastKnownLocation();
    }

    private void onSelfInvalidated(Observable observable, Object data) {
        triggerEvent2(PotentialReloadEvent.SelfInvalidated);
    }

    private void onChosenDestinationChanged(Observable observable, Object data) {
        triggerEvent2(PotentialReloadEvent.ChosenDestinationDidChange);
    }

    private void onAppBecameActive(Observable observable, Object data) {
        triggerEvent2(PotentialReloadEvent.AppDidBecomeActive);
    }

    private void onUserLocationChanged(Observable observable, Object data) {
        // The notification data is taken as a Location; null keeps the previous location but still
        // raises a LocationDidChange event.
        updateLocation((Location) data);
    }

    /**
     * Cancelling the in-flight Volley request prevents its callback from publishing tiles after
     * observation has stopped.
     */
    public void stopObserving() {
        invalidateObserver.remove();
        destinationObserver.remove();
        lifecycleObserver.remove();
        locationObserver.remove();

        cancelRunningRequest();
    }

    private void cancelRunningRequest() {
        if (runningRequest != null) {
            Log.d("TilesViewModel", "cancelling running Api call ...");

            runningRequest.cancel();
            // Going through setRunningRequest also switches busy off and posts the busy
            // notification.
            setRunningRequest(null);
        }
    }

    public boolean isBusy() {
        return busy;
    }

    private void setBusy(boolean busy) {
        // Posts only on an actual change, so repeated setBusy(false) calls emit nothing.
        if (this.busy != busy) {
            this.busy = busy;

            NotificationCenter.getInstance().post(tilesBusyNotification, this.busy);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        Log.d("TilesViewModel", "finalize");
    }


    public void invalidateByUser() {
        triggerEvent2(PotentialReloadEvent.UserInvalidated);
    }

    public Error getError() {
        return error;
    }

    private void setError(Error error) {
        this.error = error;
    }

    public final ArrayList<ViewModelTile> getTiles() {
        return tiles;
    }

    private void setTiles(ArrayList<ViewModelTile> tiles) {
        // Every publish clears mapTilesOnly; removeNonMapTiles sets it again after calling this.
        this.tiles = tiles;

        this.mapTilesOnly = false;

        Log.d("TilesViewModel", "Having " + this.tiles.size() + " tiles");

        NotificationCenter.getInstance().post(tilesDidChangeNotification, this);
    }

    private void updateLocation(Location nuLocation) {
        if (nuLocation != null) {
            this.lastKnownLocation = nuLocation;
        }

        triggerEvent2(PotentialReloadEvent.LocationDidChange);
    }


    //region     internal

    private Location resolveLocation() {
        // A chosen destination wins when it has both latitude and longitude; otherwise the last
        // known location is used, which may be null.
        Location location;
        Address chosenDestination = LocationProvider.getChosenDestination();
        if (chosenDestination != null && chosenDestination.hasLatitude() && chosenDestination.hasLongitude()) {
            location = new Location("gps");
            location.setLatitude(chosenDestination.getLatitude());
            location.setLongitude(chosenDestination.getLongitude());
        } else {
            location = lastKnownLocation;
        }
        return location;
    }

    private void setRunningRequest(Request result) {
        this.runningRequest = result;

        setBusy(this.runningRequest != null);
    }

    /**
     * Central reload decision: every external event ends here, and at most one API request is kept
     * running because any earlier one is cancelled before a new one starts.
     */
    private void triggerEvent2(PotentialReloadEvent reason) {
        Log.d("TilesViewModel", "triggerEvent(" + reason + ")");

        Location location = resolveLocation();
        if (location == null) {
            Log.d("TilesViewModel", "triggerEvent: no location");

            setError(Error.NoLocation);
            // Without a location, self-invalidation and destination changes clear the tiles and
            // the throttle state. Other events publish an empty list only when nothing is shown
            // yet, so existing tiles stay visible.
            if (reason == PotentialReloadEvent.SelfInvalidated || reason == PotentialReloadEvent.ChosenDestinationDidChange) {
                resetTiles();
            } else {
                if (getTiles().size() == 0) {
                    Log.d("TilesViewModel", "triggerEvent: 0 -> 0");
                    // initial state: publish an empty tile list
                    setTiles(new ArrayList<>());
                }
            }
            return;
        }

        Log.d("TilesViewModel", "triggerEvent: location = " + location.getLatitude() + "; " + location.getLongitude());

        long nu = System.currentTimeMillis();
        // lastRequestTime starts at 0, so dt on the first call is the whole epoch time and passes
        // every time threshold.
        long dt = nu - lastRequestTime;

        Float distance = null;
        if (lastRequestLocation != null) {
            // Distance in metres to where the last request was made; it stays null when no request
            // has been made yet, and every rule below treats null as far enough.
            distance = Math.abs(location.distanceTo(lastRequestLocation));
        }

        boolean needApiCall = false;

        TileService tiler = MelvelioApplication.instance.getTileService();
        switch (reason) {
            case SelfInvalidated:
                // Self-invalidation ignores time, distance and the running request, and defers
                // entirely to the tile service.
                needApiCall = tiler.needsReload();
                break;
            case UserInvalidated:
                needApiCall = (runningRequest == null && dt > 3000L);  // no more than once every 3 seconds
                break;
            case AppDidBecomeActive:
                needApiCall = (runningRequest == null && dt > 15 * 60 * 1000L);  // at most every 15 minutes
                break;
            case ViewToForeground:
                needApiCall = (runningRequest == null && dt > 15 * 60 * 1000L);  // at most every 15 minutes
                break;
            case LocationDidChange:
                needApiCall = (runningRequest == null && (distance == null || distance > 1000) && dt > 5 * 60 * 1000L);  // at most every 5 minutes, and only after moving more than 1000 m
                break;
            case ChosenDestinationDidChange:
                // Ignores any running request, which is cancelled below. Example: a destination 50
                // m from the last request point, 10 s later, gives 50 ≤ 200 and 10000 ≤ 15000, so
                // no call; the same 50 m after 20 s passes the second clause and reloads.
                needApiCall = (distance == null || distance > 200) || (dt > 15000L && (distance == null || distance > 10));  // immediately if moved more than 200 m, otherwise at most every 15 seconds and only after moving more than 10 m
                break;
        }

        Log.d("TilesViewModel", "triggerEvent: needApiCall = " + needApiCall + " (already running = " + (runningRequest != null) + ")");

        if (needApiCall) {
            // a new destination makes the non-map tiles stale
            if (reason == PotentialReloadEvent.ChosenDestinationDidChange) {
                removeNonMapTiles();
            }

            // Time and location are recorded when the request starts, not when it completes, so a
            // failed request still counts toward the throttle windows.
            cancelRunningRequest();

            lastRequestTime = nu;
            lastRequestLocation = location;

            final TilesViewModel viewModel = this;
            Request result = tiler.loadTiles(location.getLatitude(), location.getLongitude(), new ApiCallback<ArrayList<ViewModelTile>>() {
                @Override
                public void onSuccess(ArrayList<ViewModelTile> tiles) {
                    Log.d("TilesViewModel", "Api call returned successful");

                    viewModel.setRunningRequest(null);
                    // Assigned directly, so a successful load clears NoLocation or NetworkError
                    // without any notification of its own.
                    viewModel.error = null;

                    boolean tileViewIsActive = false;
                    // Any Map-typed tile in the result marks the map tile active, which is
                    // reported to LocationProvider after the new list is published.
                    for (ViewModelTile t : tiles) {
                        if (t.getType() == ViewModelTile.Type.Map) {
                            tileViewIsActive = true;
                            break;
                        }
                    }

                    setTiles(tiles);

                    LocationProvider.setMapTileActive(tileViewIsActive);
                }

                @Override
                public void onError(VolleyError error) {
                    Log.d("TilesViewModel", "Api call returned with error");

                    viewModel.setRunningRequest(null);
                    viewModel.error = Error.NetworkError;

                    // On failure, shown tiles are kept unless the list is empty or only reset map
                    // tiles remain from a destination change. In that case an empty list is
                    // published, with error already set to NetworkError, for observers to read.
                    if (viewModel.getTiles().size() == 0 || viewModel.mapTilesOnly) {
                        setTiles(new ArrayList<ViewModelTile>());
                    }
                }
            });
            setRunningRequest(result);
        }
    }

    private void resetTiles() {
        Log.d("TilesViewModel", "resetTiles");

        // Zeroing the time and location makes the next event pass every time and distance check.
        lastRequestTime = 0L;
        lastRequestLocation = null;
        setTiles(new ArrayList<>());
    }

    private void removeNonMapTiles() {
        Log.d("TilesViewModel", "removeNonMapTiles");

        ArrayList<ViewModelTile> mapTiles = new ArrayList<>();
        for (ViewModelTile t : tiles) {
            if (t.getType() == ViewModelTile.Type.Map) {
                // Map-typed tiles are taken to be MapViewTile; each kept one is reset before it is
                // republished.
                MapViewTile mt = (MapViewTile) t;
                mt.reset();
                mapTiles.add(t);
            }
        }
        setTiles(mapTiles);

        // Must follow setTiles, because setTiles clears this flag.
        this.mapTilesOnly = true;
    }

    //endregion     internal


    //region     types

    enum PotentialReloadEvent {
        SelfInvalidated,
        UserInvalidated,
        AppDidBecomeActive,
        ViewToForeground,
        LocationDidChange,
        ChosenDestinationDidChange,
    }

    /**
     * NoLocation is set when no location resolves, and NetworkError when a load fails; either
     * stays until a successful load clears it.
     */
    enum Error {
        NoLocation,
        NetworkError,
    }

    //endregion     types
}
