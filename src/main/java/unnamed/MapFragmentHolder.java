/*
 * Drives a screen's GoogleMap. The constructor asks the fragment for the map, and onMapReady sets
 * it up, installs the ClusterManager and binds the shared LifecycleHolder through
 * DispatchFunction(25, this). Camera and load requests that come before the map has loaded are
 * parked in cameraOption and pendingLoad, and the map-loaded callback replays them in that order.
 * After that, in server mode each camera stop reloads the visible area; otherwise load only
 * refilters the model. destroy cancels the model and drops the map and the cluster manager.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Map controller of LocationSpotsActivity: the GoogleMap of the screen's SupportMapFragment with the
 * model's spots as clustered pins (maps-utils ClusterManager, drawn by ThemedBitmapLayer). A pin opens its spot, a cluster the
 * list of its spots. When the model loads from the server, every camera stop reloads the spots of
 * the visible area.
 */
public final class MapFragmentHolder implements OnMapReadyCallback {
    public final BaseMapActivity activity;
    public final Context context;
    public final SupportMapFragment fragmentView;
    /** The spots model (state, model and lifecycle are the same object). */
    public final LifecycleHolder state;
    public final LifecycleHolder model;
    public final LifecycleHolder lifecycle;
    public final boolean authorised;
    public CameraBoundsOption cameraOption;
    public GoogleMap map;
    public boolean mapLoaded;
    public boolean pendingLoad;
    public Location userLocation;
    public ClusterManager<Spot> controller;

    public MapFragmentHolder(BaseMapActivity activity, SupportMapFragment fragment, LifecycleHolder state, boolean authorised) {
        this(activity, fragment, state, authorised, null);
    }

    public MapFragmentHolder(BaseMapActivity activity, SupportMapFragment fragment, LifecycleHolder state, boolean authorised, CameraBoundsOption camera) {
        this.activity = activity;
        this.context = activity;
        this.fragmentView = fragment;
        // All three fields alias one holder, so changes made through any of them are seen through
        // the others.
        this.state = this.model = this.lifecycle = state;
        this.authorised = authorised;
        this.cameraOption = camera;
        // Taken now and refreshed by resume; it is used only once, to centre the camera at map
        // load when no camera option is waiting.
        this.userLocation = currentLocation();
        fragment.getMapAsync(this);
    }

    /** The chosen destination, else the last known user location. */
    public static Location currentLocation() {
        Address destination = ServiceRegistry.INSTANCE.chosenDestination;
        if (destination != null && destination.hasLatitude() && destination.hasLongitude()) {
            Location location = new Location("gps");
            location.setLatitude(destination.getLatitude());
            location.setLongitude(destination.getLongitude());
            return location;
        }
        return ServiceRegistry.INSTANCE.lastLocation;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // A map that arrives after the activity began finishing is ignored, so no listeners or
        // bindings are attached to a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        this.map = googleMap;
        // Reads the same "map_type" preference that setMapType writes, with the normal map as the
        // default.
        googleMap.setMapType(AppContext.getApplication().getPreferences().getInt("map_type", GoogleMap.MAP_TYPE_NORMAL));
        // Zoom buttons appear only when authorised is false.
        googleMap.getUiSettings().setZoomControlsEnabled(!authorised);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // The my-location layer needs fine or coarse location permission, and setMyLocationEnabled
        // throws a SecurityException without it, so it is switched on only when one is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        controller = new ClusterManager<>(context, googleMap);
        controller.setRenderer(new ThemedBitmapLayer(context, googleMap, controller));
        // Returning true consumes the click, so the map's default marker handling does not also
        // run.
        controller.setOnClusterItemClickListener(item -> {
            new SpotGroup(item).openSpots(activity, null, false, 1, false);
            return true;
        });
        controller.setOnClusterClickListener(cluster -> {
            new SpotGroup(new ArrayList(cluster.getItems()), cluster.getPosition()).openSpots(activity, null, true, 1, false);
            return true;
        });
        // Marker taps must reach the ClusterManager, which routes them to the item and cluster
        // listeners above.
        googleMap.setOnMarkerClickListener(controller);
        // onCameraIdle runs first so the clusters are rebuilt for the new zoom; the reload waits
        // until the map has loaded.
        googleMap.setOnCameraIdleListener(() -> {
            controller.onCameraIdle();
            if (state.loadFromServer && mapLoaded) {
                load();
            }
        });
        googleMap.setOnMapLoadedCallback(() -> {
            mapLoaded = true;
            // A waiting camera option wins over the user location, which is shown at zoom 13.
            CameraBoundsOption option = cameraOption;
            if (option != null) {
                applyCamera(option, false, false);
            } else if (userLocation != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()), 13.0F));
            }
            // A load requested before loading runs only now, after the camera has been placed, so
            // it reads the final visible region.
            if (pendingLoad) {
                load();
            }
        });
        // The binding is set up only after the controller exists, because setSpots returns early
        // while controller is null.
        state.binding = new DispatchFunction(25, this);
        state.binding.map(state);
    }

    /** Shows the bounds now, or once the map has loaded (the newest option wins). */
    public final void applyCamera(CameraBoundsOption option, boolean animate, boolean keepPending) {
        // Until the map has loaded, each call replaces the stored option, so only the newest
        // survives, and the map-loaded callback applies it without animation.
        if (map == null || !mapLoaded) {
            cameraOption = option;
            return;
        }
        // With keepPending the option stays stored after it is shown; otherwise it is cleared.
        if (!keepPending) {
            cameraOption = null;
        }
        // Keeps a 32 dp margin between the bounds and the map edges.
        int padding = (int) ViewUtils2.dpToPx(32.0F);
        if (animate) {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(option.bounds, padding));
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(option.bounds, padding));
        }
    }

    /** Loads the spots of the visible area (server mode), or shows the model's spots again. */
    public final void load() {
        if (!state.loadFromServer) {
            state.refilter();
            return;
        }
        if (map == null || !mapLoaded) {
            // Remembered here; the map-loaded callback runs load once the projection is available.
            pendingLoad = true;
            return;
        }
        pendingLoad = false;
        // The radius is the distance in metres from the camera target to the far-right corner,
        // which is half the visible diagonal, with a floor of 500 m. For example, a corner 200 m
        // away gives a radius of 500.
        VisibleRegion region = map.getProjection().getVisibleRegion();
        LatLng center = map.getCameraPosition().target;
        float[] results = new float[1];
        Location.distanceBetween(center.latitude, center.longitude, region.farRight.latitude, region.farRight.longitude, results);
        state.load(center, Math.max(results[0], 500.0F));
    }

    /** Shows these spots as the map's pins (DispatchFunction 25). */
    public final void setSpots(List spots) {
        if (controller == null) {
            return;
        }
        // Replaces every item, then cluster() redraws the pins and clusters for the new set.
        controller.clearItems();
        controller.addItems(spots);
        controller.cluster();
    }

    public final void setMapType(int type) {
        // The saved type also applies to maps created later, including map tiles, which read the
        // same key.
        AppContext.getApplication().getPreferences().edit().putInt("map_type", type).apply();
        if (map != null) {
            map.setMapType(type);
        }
    }

    public final void resume() {
        // Only the initial camera at map load uses this location.
        userLocation = currentLocation();
    }

    public final void destroy() {
        // Clearing binding and dispatcher stops the model from calling back into this holder after
        // destroy.
        state.cancel();
        state.binding = null;
        state.dispatcher = null;
        map = null;
        controller = null;
    }
}
