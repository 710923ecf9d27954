// Stand-in for Google Maps' renderer (Play services), which can't run here: the map (the client's
// IGoogleMapDelegate). It draws nothing; it keeps the camera position, map type, zoom preferences,
// UI settings, markers and circles in memory, applies camera updates, projects with Web Mercator
// onto its view, and reports camera moves, the map's load and taps on its view (on a marker or on the
// map) to the client's listeners on the main thread; its my-location layer follows the device's
// fused location. Polygons, polylines, overlays, Street View, indoor maps and snapshots are not
// stood in for.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.internal.maps.zzae;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzau;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.internal.maps.zzs;
import com.google.android.gms.internal.maps.zzy;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.FeatureLayerOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all map state in fields and reports changes through listener calls posted to the
 * main-thread Handler, so callbacks run after the calling method has returned. A camera update
 * jumps straight to its clamped result. Move-started, move, change, the caller's callback and idle
 * are then posted together with no animation in between, whereas Google Maps spreads them over the
 * animation.
 */
final class StandInGoogleMap extends StandInBinder implements IGoogleMapDelegate {
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION */
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private static int nextId;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final StandInUiSettings uiSettings = new StandInUiSettings();
    private final List<StandInMarker> markers = new ArrayList<>();
    private final List<StandInCircle> circles = new ArrayList<>();
    private View view;
    private boolean loaded;

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int mapType = 1; // GoogleMap.MAP_TYPE_NORMAL
    private int colorScheme;
    private float minZoomPreference = MIN_ZOOM, maxZoomPreference = MAX_ZOOM;
    private LatLngBounds targetBounds;
    private boolean myLocationEnabled, trafficEnabled, buildingsEnabled = true, indoorEnabled = true;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;

    private zzn cameraChangeListener;
    private zzp cameraIdleListener;
    private zzr cameraMoveCanceledListener;
    private zzt cameraMoveListener;
    private zzv cameraMoveStartedListener;
    private zzap mapLoadedCallback;
    private zzx circleClickListener;
    private zzan mapClickListener;
    private zzar mapLongClickListener;
    private zzav markerClickListener;
    private zzax markerDragListener;
    private zzbb myLocationChangeListener;
    private zzi infoWindowAdapter;
    private Location myLocation;
    private LocationCallback myLocationUpdates;

    StandInGoogleMap(Context context, GoogleMapOptions options) {
        this.context = context;
        if (options != null) {
            if (options.getMinZoomPreference() != null) minZoomPreference = options.getMinZoomPreference();
            if (options.getMaxZoomPreference() != null) maxZoomPreference = options.getMaxZoomPreference();
            if (options.getMapType() != -1) mapType = options.getMapType();
            targetBounds = options.getLatLngBoundsForCameraTarget();
            if (options.getCamera() != null) camera = clamp(options.getCamera());
            if (options.getZoomControlsEnabled() != null) uiSettings.setZoomControlsEnabled(options.getZoomControlsEnabled());
            if (options.getCompassEnabled() != null) uiSettings.setCompassEnabled(options.getCompassEnabled());
            if (options.getMapToolbarEnabled() != null) uiSettings.setMapToolbarEnabled(options.getMapToolbarEnabled());
            if (options.getRotateGesturesEnabled() != null) uiSettings.setRotateGesturesEnabled(options.getRotateGesturesEnabled());
            if (options.getScrollGesturesEnabled() != null) uiSettings.setScrollGesturesEnabled(options.getScrollGesturesEnabled());
            if (options.getTiltGesturesEnabled() != null) uiSettings.setTiltGesturesEnabled(options.getTiltGesturesEnabled());
            if (options.getZoomGesturesEnabled() != null) uiSettings.setZoomGesturesEnabled(options.getZoomGesturesEnabled());
        }
    }

    // ---- the stand-in's own helpers

    void attachView(View view) {
        this.view = view;
        view.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == android.view.MotionEvent.ACTION_UP) {
                tap(event.getX(), event.getY());
            }
            return true;
        });
    }

    /**
     * A tap on the map view: the topmost shown marker within 24 dp of it goes to the marker-click
     * listener, else the tapped position to the map-click listener (on the main thread).
     */
    private void tap(final float x, final float y) {
        final StandInProjection projection = projectionNow();
        StandInMarker hit = null;
        for (StandInMarker m : markers) {
            android.graphics.Point p = projection.pointOf(m.zzj());
            // The hit test is a fixed 24 dp box around the marker's position, and among
            // overlapping markers the last one added wins. Google Maps instead tests the marker's
            // icon bounds and prefers the one drawn on top by z-index. Long clicks and circle taps
            // are never reported here.
            if (m.zzI() && Math.abs(p.x - x) <= 24 * density() && Math.abs(p.y - y) <= 24 * density()) hit = m;
        }
        final StandInMarker marker = hit;
        post(new Call() {
            @Override public void run() throws RemoteException {
                if (marker != null && markerClickListener != null) {
                    markerClickListener.zzb(marker);
                } else if (marker == null && mapClickListener != null) {
                    mapClickListener.zzb(projection.latLngAt(x, y));
                }
            }
        });
    }

    float density() {
        return context.getResources().getDisplayMetrics().density;
    }

    /** The view's width, or the screen's while the view is not laid out. */
    int viewWidth() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
    }

    float clampZoom(float zoom) {
        float min = Math.max(MIN_ZOOM, minZoomPreference), max = Math.min(MAX_ZOOM, maxZoomPreference);
        return Math.max(min, Math.min(max, zoom));
    }

    private CameraPosition clamp(CameraPosition p) {
        LatLng target = p.target;
        if (targetBounds != null && !targetBounds.contains(target)) {
            double lat = Math.max(targetBounds.southwest.latitude, Math.min(targetBounds.northeast.latitude, target.latitude));
            double lng = Math.max(targetBounds.southwest.longitude, Math.min(targetBounds.northeast.longitude, target.longitude));
            target = new LatLng(lat, lng);
        }
        return new CameraPosition(target, clampZoom(p.zoom), p.tilt, p.bearing);
    }

    StandInProjection projectionNow() {
        return new StandInProjection(camera, viewWidth(), viewHeight(), density());
    }

    /**
     * The my-location layer follows the device's fused location (Play services), as on a phone:
     * the last fix first, then each update, while the layer is on (not without permission).
     */
    private void followMyLocation(boolean on) {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        if (!on) {
            if (myLocationUpdates != null) client.removeLocationUpdates(myLocationUpdates);
            myLocationUpdates = null;
            return;
        }
        if (myLocationUpdates != null) return;
        myLocationUpdates = new LocationCallback() {
            @Override public void onLocationResult(LocationResult result) {
                myLocation = result.getLastLocation();
                reportMyLocation();
            }
        };
        try {
            client.getLastLocation().addOnSuccessListener(fix -> {
                if (fix != null && myLocation == null) {
                    myLocation = fix;
                    reportMyLocation();
                }
            });
            client.requestLocationUpdates(new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000).build(),
                    myLocationUpdates, Looper.getMainLooper());
        } catch (SecurityException e) {
            myLocationUpdates = null;
        }
    }

    /** Hands the current fix, if any, to the my-location listener (on the main thread). */
    private void reportMyLocation() {
        if (!myLocationEnabled || myLocationChangeListener == null) return;
        final Location fix = myLocation;
        if (fix == null) return;
        post(new Call() {
            @Override public void run() throws RemoteException {
                if (myLocationEnabled && myLocationChangeListener != null) {
                    myLocationChangeListener.zzb(ObjectWrapper.wrap(fix));
                }
            }
        });
    }

    void removeMarker(StandInMarker marker) {
        markers.remove(marker);
    }

    void removeCircle(StandInCircle circle) {
        circles.remove(circle);
    }

    private void post(final Call call) {
        main.post(new Runnable() {
            @Override public void run() {
                try {
                    call.run();
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private interface Call {
        void run() throws RemoteException;
    }

    /** The map is "rendered" once it has been handed to the app: camera idle and map-loaded follow. */
    void markReady() {
        post(new Call() {
            @Override public void run() throws RemoteException {
                if (loaded) return;
                loaded = true;
                if (cameraIdleListener != null) cameraIdleListener.zzb();
                if (mapLoadedCallback != null) {
                    zzap callback = mapLoadedCallback;
                    mapLoadedCallback = null;
                    callback.zzb();
                }
            }
        });
    }

    private void applyCamera(IObjectWrapper update, final zzd callback) {
        StandInCameraUpdates.Update u = (StandInCameraUpdates.Update) ObjectWrapper.unwrap(update);
        camera = clamp(u.apply(this, camera));
        final CameraPosition reached = camera;
        post(new Call() {
            @Override public void run() throws RemoteException {
                if (cameraMoveStartedListener != null) cameraMoveStartedListener.zzb(REASON_DEVELOPER_ANIMATION);
                if (cameraMoveListener != null) cameraMoveListener.zzb();
                if (cameraChangeListener != null) cameraChangeListener.zzb(reached);
                if (callback != null) callback.zzc();
                if (cameraIdleListener != null) cameraIdleListener.zzb();
            }
        });
    }

    // ---- IGoogleMapDelegate

    @Override public float getMaxZoomLevel() { return MAX_ZOOM; }
    @Override public float getMinZoomLevel() { return MIN_ZOOM; }
    @Override public int getMapColorScheme() { return colorScheme; }
    @Override public int getMapType() { return mapType; }
    /** The my-location layer's fix: the device's latest location, while the layer is on. */
    @Override public Location getMyLocation() { return myLocationEnabled ? myLocation : null; }
    @Override public IProjectionDelegate getProjection() { return projectionNow(); }
    @Override public IUiSettingsDelegate getUiSettings() { return uiSettings; }
    @Override public CameraPosition getCameraPosition() { return camera; }
    @Override public void animateCamera(IObjectWrapper update) { applyCamera(update, null); }
    @Override public void moveCamera(IObjectWrapper update) { applyCamera(update, null); }
    @Override public void animateCameraWithCallback(IObjectWrapper update, zzd callback) { applyCamera(update, callback); }
    /**
     * The duration is ignored and the camera jumps at once, unlike Google Maps, which animates
     * over the given time.
     */
    @Override public void animateCameraWithDurationAndCallback(IObjectWrapper update, int durationMs, zzd callback) { applyCamera(update, callback); }
    /**
     * Does nothing, so the move-canceled listener is never called. Google Maps instead stops a
     * running animation and reports the cancellation.
     */
    @Override public void stopAnimation() { }

    @Override public void clear() {
        markers.clear();
        circles.clear();
    }

    @Override public void onCreate(Bundle savedState) { }
    @Override public void onDestroy() { }
    @Override public void onEnterAmbient(Bundle bundle) { }
    @Override public void onExitAmbient() { }
    @Override public void onLowMemory() { }
    @Override public void onPause() { }
    @Override public void onResume() { }
    /**
     * Lifecycle calls do nothing, and no camera position is saved here, so a recreated map starts
     * again from its options, unlike Google Maps, which restores the camera.
     */
    @Override public void onSaveInstanceState(Bundle outState) { }
    @Override public void onStart() { }
    @Override public void onStop() { }

    @Override public void resetMinMaxZoomPreference() { minZoomPreference = MIN_ZOOM; maxZoomPreference = MAX_ZOOM; }
    @Override public void setBuildingsEnabled(boolean on) { buildingsEnabled = on; }
    @Override public void setContentDescription(String description) { if (view != null) view.setContentDescription(description); }
    @Override public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) { targetBounds = bounds; }
    /**
     * The source is ignored, and the my-location layer keeps following the fused location. Google
     * Maps takes its fixes from the given source instead.
     */
    @Override public void setLocationSource(ILocationSourceDelegate source) { }
    @Override public void setMapColorScheme(int scheme) { colorScheme = scheme; }
    @Override public void setMapType(int type) { mapType = type; }
    @Override public void setMaxZoomPreference(float zoom) { maxZoomPreference = zoom; }
    @Override public void setMinZoomPreference(float zoom) { minZoomPreference = zoom; }
    @Override public void setMyLocationEnabled(boolean on) {
        myLocationEnabled = on;
        followMyLocation(on);
        reportMyLocation();
    }
    /**
     * Padding is only stored and does not shift the projection or the camera's center, unlike
     * Google Maps.
     */
    @Override public void setPadding(int left, int top, int right, int bottom) { paddingLeft = left; paddingTop = top; paddingRight = right; paddingBottom = bottom; }
    @Override public void setTrafficEnabled(boolean on) { trafficEnabled = on; }
    @Override public void setWatermarkEnabled(boolean on) { }
    @Override public boolean isBuildingsEnabled() { return buildingsEnabled; }
    @Override public boolean isIndoorEnabled() { return indoorEnabled; }
    @Override public boolean isMyLocationEnabled() { return myLocationEnabled; }
    @Override public boolean isTrafficEnabled() { return trafficEnabled; }
    /**
     * Always returns true, whereas Google Maps returns whether indoor maps could actually be
     * enabled.
     */
    @Override public boolean setIndoorEnabled(boolean on) { indoorEnabled = on; return true; }
    /**
     * The style is ignored and true is returned even for a style Google Maps would fail to parse,
     * where it returns false.
     */
    @Override public boolean setMapStyle(MapStyleOptions style) { return true; }
    @Override public boolean useViewLifecycleWhenInFragment() { return false; }

    @Override public zzl addCircle(CircleOptions options) {
        StandInCircle circle = new StandInCircle(this, "c" + (nextId++), options);
        circles.add(circle);
        return circle;
    }

    @Override public zzah addMarker(MarkerOptions options) {
        StandInMarker marker = new StandInMarker(this, "m" + (nextId++), options);
        markers.add(marker);
        return marker;
    }

    @Override public zzs getFeatureLayer(FeatureLayerOptions options) { throw new UnsupportedOperationException("feature layers: not in the Maps stand-in"); }
    @Override public com.google.android.gms.internal.maps.zzv addGroundOverlay(GroundOverlayOptions options) { throw new UnsupportedOperationException("ground overlays: not in the Maps stand-in"); }
    @Override public zzy getFocusedBuilding() { return null; }
    @Override public zzae getMapCapabilities() { throw new UnsupportedOperationException("map capabilities: not in the Maps stand-in"); }
    @Override public zzam addPolygon(PolygonOptions options) { throw new UnsupportedOperationException("polygons: not in the Maps stand-in"); }
    @Override public com.google.android.gms.internal.maps.zzap addPolyline(PolylineOptions options) { throw new UnsupportedOperationException("polylines: not in the Maps stand-in"); }
    @Override public zzau addTileOverlay(TileOverlayOptions options) { throw new UnsupportedOperationException("tile overlays: not in the Maps stand-in"); }
    @Override public void addOnMapCapabilitiesChangedListener(zzal listener) { }
    @Override public void removeOnMapCapabilitiesChangedListener(zzal listener) { }

    @Override public void getMapAsync(final zzat callback) {
        post(new Call() {
            @Override public void run() throws RemoteException {
                callback.zzb(StandInGoogleMap.this);
            }
        });
        markReady();
    }

    @Override public void setInfoWindowAdapter(zzi adapter) { infoWindowAdapter = adapter; }
    @Override public void setOnCameraChangeListener(zzn listener) { cameraChangeListener = listener; }
    @Override public void setOnCameraIdleListener(zzp listener) { cameraIdleListener = listener; }
    @Override public void setOnCameraMoveCanceledListener(zzr listener) { cameraMoveCanceledListener = listener; }
    @Override public void setOnCameraMoveListener(zzt listener) { cameraMoveListener = listener; }
    @Override public void setOnCameraMoveStartedListener(zzv listener) { cameraMoveStartedListener = listener; }
    @Override public void setOnCircleClickListener(zzx listener) { circleClickListener = listener; }
    @Override public void setOnGroundOverlayClickListener(zzz listener) { }
    @Override public void setOnIndoorStateChangeListener(zzab listener) { }
    @Override public void setOnInfoWindowClickListener(zzad listener) { }
    @Override public void setOnInfoWindowCloseListener(zzaf listener) { }
    @Override public void setOnInfoWindowLongClickListener(com.google.android.gms.maps.internal.zzah listener) { }
    @Override public void setOnMapClickListener(zzan listener) { mapClickListener = listener; }

    @Override public void setOnMapLoadedCallback(final zzap callback) {
        if (callback == null) {
            mapLoadedCallback = null;
        } else if (loaded) {
            post(new Call() {
                @Override public void run() throws RemoteException {
                    callback.zzb();
                }
            });
        } else {
            mapLoadedCallback = callback;
        }
    }

    @Override public void setOnMapLongClickListener(zzar listener) { mapLongClickListener = listener; }
    @Override public void setOnMarkerClickListener(zzav listener) { markerClickListener = listener; }
    @Override public void setOnMarkerDragListener(zzax listener) { markerDragListener = listener; }
    @Override public void setOnMyLocationButtonClickListener(zzaz listener) { }
    @Override public void setOnMyLocationChangeListener(zzbb listener) {
        myLocationChangeListener = listener;
        reportMyLocation();
    }
    @Override public void setOnMyLocationClickListener(zzbd listener) { }
    @Override public void setOnPoiClickListener(zzbf listener) { }
    @Override public void setOnPolygonClickListener(zzbh listener) { }
    @Override public void setOnPolylineClickListener(zzbj listener) { }
    @Override public void snapshot(zzbw callback, IObjectWrapper bitmap) { throw new UnsupportedOperationException("snapshots: not in the Maps stand-in"); }
    @Override public void snapshotForTest(zzbw callback) { throw new UnsupportedOperationException("snapshots: not in the Maps stand-in"); }
}
