/*
 * Receives incoming Binder calls from the remote map and routes each one to a local listener,
 * acting as the callback object that is written into a parcel and sent to the map. Each instance
 * is built for one listener kind: its constructor fixes a type number and the interface
 * descriptor, and onTransact switches on that type, then on the transaction code. It unmarshals
 * the marker, position or location argument, calls the target and writes the reply. The map-ready
 * branch does most of the work: it wraps the delivered map binder in a MapDelegate and sets up one
 * of several screens, which can create and send further MapListenerStub instances for long clicks
 * and map clicks. onTransact returns true only for a call that a branch handled.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.PushRegionsActivity;
import com.melvelio.melvelio.ui.ReportLocationActivity;
import com.melvelio.melvelio.ui.SpotsPreviewActivity;
import com.melvelio.melvelio.ui.tasks.LocationTaskActivity;

import j$.util.Objects;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public final class MapListenerStub extends RemoteStubBase {
    /**
     * Listener or holder that receives the callbacks; onTransact casts it to the class that
     * matches type, so both final fields always come from the same constructor.
     */
    public final Object target;
    /**
     * Branch selector for onTransact, fixed by the constructor in the range 0 to 9; type 9 has no
     * case of its own and is served by the switch default.
     */
    public final int type;

    /**
     * Each constructor passes its remote interface descriptor to RemoteStubBase and fixes type.
     * Types 0, 1, 4, 5, 6 and 9 reject a null map with requireNonNull, and no constructor stores
     * the map.
     */
    public MapListenerStub(MapDelegate map, MarkerClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 1);
        Objects.requireNonNull(map);
        this.type = 0;
        this.target = listener;
    }

    public MapListenerStub(MapDelegate map, MapLongClickHolder holder) {
        super("com.google.android.gms.maps.internal.IOnMapLongClickListener", 1);
        Objects.requireNonNull(map);
        this.type = 1;
        this.target = holder;
    }

    /**
     * Type 2 takes a MapReadyHolder instead of a MapDelegate and does not null-check it; the map
     * itself arrives later as a binder argument of the ready call.
     */
    public MapListenerStub(MapReadyHolder map, ReadyCallbackHolder holder) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 1);
        this.type = 2;
        this.target = holder;
    }

    public MapListenerStub(MapDelegate map, MarkerDragListener listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener", 1);
        this.type = 3;
        this.target = listener;
    }

    public MapListenerStub(MapDelegate map, InfoWindowClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 1);
        Objects.requireNonNull(map);
        this.type = 4;
        this.target = listener;
    }

    public MapListenerStub(MapDelegate map, InfoWindowLongClickListener listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener", 1);
        Objects.requireNonNull(map);
        this.type = 5;
        this.target = listener;
    }

    public MapListenerStub(MapDelegate map, InfoViewAdapter adapter) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 1);
        Objects.requireNonNull(map);
        this.type = 6;
        this.target = adapter;
    }

    public MapListenerStub(MapDelegate map, MyLocationListener listener) {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener", 1);
        this.type = 7;
        this.target = listener;
    }

    public MapListenerStub(MapDelegate map, CameraIdleListener listener) {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener", 1);
        this.type = 8;
        this.target = listener;
    }

    /**
     * Type 9 pairs a PopupCallback with the map-click descriptor, and its calls are served by the
     * default branch of onTransact.
     */
    public MapListenerStub(MapDelegate map, PopupCallback listener) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener", 1);
        Objects.requireNonNull(map);
        this.type = 9;
        this.target = listener;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Stays false for any code that a branch does not handle, so the caller learns that the
        // call was not served.
        boolean result = false;
        switch (this.type) {
            case 0:
                // Marker click: the marker binder is wrapped in a MarkerHandle, and the reply
                // carries 1 if the listener consumed the click and 0 otherwise.
                if (code == 1) {
                    MarkerProxy markerProxy = BinderHelper.asInterface(data.readStrongBinder());
                    ParcelUtil.checkNoData(data);
                    MarkerHandle handle = new MarkerHandle(markerProxy);
                    boolean handled = ((MarkerClickListener)this.target).onMarkerClick(handle);
                    // The no-exception header has to come before the result, because the caller
                    // reads the exception status first and only then the int.
                    reply.writeNoException();
                    reply.writeInt(handled ? 1 : 0);
                    result = true;
                }
                break;
            case 1:
                // Long click: the pin moves only when the activity already has a marker. With no
                // marker the position is read and dropped, but the call is still acknowledged.
                if (code == 1) {
                    LatLng latLng = (LatLng)ParcelUtil.readParcelable(data, LatLng.CREATOR);
                    ParcelUtil.checkNoData(data);
                    PushRegionsActivity activity = ((MapLongClickHolder)this.target).activity;
                    MarkerHandle marker = activity.marker;
                    if (marker != null) {
                        // The marker, the activity's pin display and its circle are all updated
                        // for the same long-clicked position.
                        marker.setPosition(latLng);
                        activity.showPinAt(latLng);
                        activity.redrawCircle(true);
                    }
                    reply.writeNoException();
                    result = true;
                }
                break;
            case 2:
                // Map ready: turns the delivered binder into a MapDelegate and sets up whichever
                // screen the holder's operationType names.
                if (code == 1) {
                    IBinder binder = data.readStrongBinder();
                    MapProxy remoteBinder = null;
                    if (binder != null) {
                        // queryLocalInterface returns the local object when the map lives in this
                        // process, and that object is used directly; otherwise a new MapProxy
                        // forwards calls across Binder. A null binder leaves remoteBinder null,
                        // and the MapDelegate then wraps null.
                        IInterface iface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                        if (iface instanceof MapProxy) {
                            remoteBinder = (MapProxy)iface;
                        } else {
                            remoteBinder = new MapProxy(binder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 1);
                        }
                    }
                    ParcelUtil.checkNoData(data);
                    MapDelegate map = new MapDelegate(remoteBinder);
                    ReadyCallbackHolder mapHolder = (ReadyCallbackHolder)this.target;

                    // Going by the casts: 0 is the task location screen, 1 push regions, 2 report
                    // location, 3 the map fragment holder, and any other value the spots preview.
                    switch (mapHolder.operationType) {
                        case 0: {
                            LocationTaskActivity activity = (LocationTaskActivity)mapHolder.subject;

                            // Only the first ready call sets up the activity. Once map is set,
                            // later calls leave it untouched but are still acknowledged.
                            if (activity.map == null) {
                                activity.map = map;

                                // The map type comes from the shared preference map_type, with 1
                                // used when it was never stored.
                                activity.map.setMapType(AppContext.getApplication().getPreferences().getInt("map_type", 1));

                                // The configured coordinates are used only when latitude and
                                // longitude are both set; if either one is missing, latLng stays
                                // null.
                                MapConfig config = (MapConfig)activity.mapConfig;
                                LatLng latLng = null;
                                if (config.latitude != null && config.longitude != null) {
                                    latLng = new LatLng(config.latitude, config.longitude);
                                }
                                // The task's own position takes priority. The configured point is
                                // used only when the task has no position.
                                if (activity.task2.getLatLng() != null) {
                                    MapDelegate taskMap = activity.map;
                                    MarkerParams params = new MarkerParams();
                                    params.visible = true;
                                    LatLng position = activity.task2.getLatLng();
                                    // getLatLng is read a second time here. If it now yields null
                                    // and reportInvalid returns, the break leaves the
                                    // operationType switch and skips the rest of this screen's
                                    // setup, while the reply below is still written.
                                    if (position == null) {
                                        ArgumentChecks.reportInvalid("latlng cannot be null - a position is required.");
                                        break;
                                    }
                                    params.position = position;
                                    activity.marker = taskMap.addMarker(params);
                                    // The camera moves to the task position at zoom 15, the same
                                    // level used for the configured point below.
                                    activity.map.animateCamera(CameraFactory.newLatLngZoom(activity.task2.getLatLng(), 15F));
                                } else {
                                    // With neither a task position nor a configured point, the
                                    // screen falls back to the device location if fine or coarse
                                    // permission is granted; otherwise it shows a short toast
                                    // built with the app name.
                                    if (latLng == null) {
                                        if (PermissionHelper.check(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED ||
                                                PermissionHelper.check(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
                                            activity.map.enableMyLocation();
                                        } else {
                                            String noLocationMsg = activity.getString(R.string.no_location_empty_message, AppContext.getAppName());
                                            Toast.makeText(activity, noLocationMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        MapDelegate taskMap = activity.map;
                                        MarkerParams params = new MarkerParams();
                                        params.visible = true;
                                        params.position = latLng;
                                        activity.marker = taskMap.addMarker(params);
                                        activity.map.animateCamera(CameraFactory.newLatLngZoom(latLng, 15F));
                                    }
                                }

                                // Submit is enabled only when the screen is not read-only and an
                                // address has already been selected.
                                activity.submitButton.setEnabled(activity.readOnly ? false : (activity.selectedAddress != null));

                                // A reverse geocode starts whenever a marker was placed above,
                                // whether it came from the task or from the configured point.
                                if (activity.marker != null) {
                                    activity.reverseGeocode(activity.marker.getPosition());
                                }
                                // These listeners are registered on every first-ready path,
                                // including the fallback without a marker, but not when the break
                                // above is taken.
                                activity.map.setOnPoiClickListener(activity);
                                activity.map.setOnMarkerDragListener(activity);
                            }

                            break;
                        }
                        case 1: {
                            PushRegionsActivity activity = (PushRegionsActivity)mapHolder.subject;

                            if (activity.map == null) {
                                activity.map = map;
                                SharedPreferences prefs = AppContext.getApplication().getPreferences();

                                activity.map.setMapType(prefs.getInt("map_type", 1));
                                // Same permission rule as the task screen: the my-location layer
                                // is enabled with either permission, and a toast is shown without
                                // one.
                                if (PermissionHelper.check(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED ||
                                        PermissionHelper.check(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
                                    activity.map.enableMyLocation();
                                } else {
                                    String noLocationMsg = activity.getString(R.string.no_location_empty_message, AppContext.getAppName());
                                    Toast.makeText(activity, noLocationMsg, Toast.LENGTH_SHORT).show();
                                }

                                activity.map.setOnPoiClickListener(activity);
                                // Only this screen turns the my-location button on; the task and
                                // report screens do not touch it.
                                activity.map.getUiSettings().setMyLocationButtonEnabled(true);
                                activity.map.setOnMarkerDragListener(activity);

                                // A stored region origin is restored as a marker together with its
                                // pin and circle, and the camera zoom is derived from the circle
                                // by zoomForCircle.
                                if (activity.origin != null) {
                                    MapDelegate regionMap = activity.map;
                                    MarkerParams params = new MarkerParams();
                                    params.visible = true;
                                    params.position = activity.origin;
                                    activity.marker = regionMap.addMarker(params);
                                    activity.showPinAt(activity.origin);
                                    activity.redrawCircle(true);
                                    activity.map.animateCamera(CameraFactory.newLatLngZoom(activity.origin, PushRegionsActivity.zoomForCircle(activity.circle)));
                                }

                                // Register the long-click listener with the remote map
                                MapDelegate regionMap = activity.map;
                                // The type 1 stub is written into a parcel taken from the map's
                                // proxy and sent under transaction code 29. A RemoteException is
                                // only logged, and this screen's setup still counts as done.
                                MapLongClickHolder longClickHolder = new MapLongClickHolder(activity);
                                MapProxy regionProxy = (MapProxy)regionMap.target;
                                try {
                                    MapListenerStub stub = new MapListenerStub(regionMap, longClickHolder);
                                    Parcel p = regionProxy.obtainParcel();
                                    ParcelUtil.writeParcelable(p, stub);
                                    regionProxy.transact(p, 29);
                                } catch (RemoteException ex) {
                                    ErrorLogger.log(ex);
                                }
                            }

                            break;
                        }
                        case 2: {
                            ReportLocationActivity activity = (ReportLocationActivity)mapHolder.subject;

                            // The report screen stores the map in googleMap instead of map. It
                            // uses the same first-call guard, map type and permission handling,
                            // but places no marker.
                            if (activity.googleMap == null) {
                                activity.googleMap = map;
                                SharedPreferences prefs = AppContext.getApplication().getPreferences();

                                activity.googleMap.setMapType(prefs.getInt("map_type", 1));
                                if (PermissionHelper.check(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED ||
                                        PermissionHelper.check(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
                                    activity.googleMap.enableMyLocation();
                                } else {
                                    String noLocationMsg = activity.getString(R.string.no_location_empty_message, AppContext.getAppName());
                                    Toast.makeText(activity, noLocationMsg, Toast.LENGTH_SHORT).show();
                                }

                                activity.googleMap.setOnPoiClickListener(activity);
                                activity.googleMap.setOnMarkerDragListener(activity);
                            }

                            break;
                        }
                        case 3: {
                            // Fragment holder: unlike the activity branches there is no guard
                            // here, so each ready call replaces controller.map and repeats the
                            // whole setup.
                            MapFragmentHolder controller = (MapFragmentHolder)mapHolder.subject;
                            FragmentView fragmentView = controller.fragmentView;
                            Context context = controller.context;
                            boolean authorised = controller.authorised;
                            controller.map = map;
                            // First sends the int 2 to the map under transaction code 113. If that
                            // call fails, the exception is logged and the break drops the rest of
                            // this setup, though the reply is still written.
                            try {
                                remoteBinder = (MapProxy)map.target;
                                Parcel p = remoteBinder.obtainParcel();
                                p.writeInt(2);
                                remoteBinder.transact(p, 113);
                            } catch (RemoteException ex) {
                                ErrorLogger.log(ex);
                                break;
                            }
                            // If the fragment's view still has a layout pass pending, a global
                            // layout listener is attached, with the Guard holding a reference to
                            // it; otherwise layoutPending is set to true directly.
                            if (fragmentView.getView().isLayoutRequested()) {
                                View view = fragmentView.getView();
                                Guard guard = new Guard();
                                guard.listener = new LayoutListener(view, guard, controller);
                                view.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)guard.listener);
                            } else {
                                controller.layoutPending = true;
                            }

                            controller.prepare();

                            MapDelegate mapx = controller.map;
                            Objects.requireNonNull(mapx);

                            MapUiSettings uiSettings = mapx.getUiSettings();
                            Objects.requireNonNull(uiSettings);

                            UiSettingsProxy proxy = (UiSettingsProxy)uiSettings.target;
                            // Authorised holders get zoom controls and the my-location button
                            // turned off, plus proxy calls under codes 4, 5, 7 and 6 that each
                            // carry 0. Unauthorised holders get the same calls with 1. Each call
                            // takes a fresh parcel, and any failure logs and ends the remaining
                            // setup.
                            if (authorised) {
                                uiSettings.setZoomControlsEnabled(false);
                                uiSettings.setMyLocationButtonEnabled(false);
                                try {
                                    Parcel in = proxy.obtainParcel();
                                    in.writeInt(0);
                                    proxy.transact(in, 4);
                                    in = proxy.obtainParcel();
                                    in.writeInt(0);
                                    proxy.transact(in, 5);
                                    in = proxy.obtainParcel();
                                    in.writeInt(0);
                                    proxy.transact(in, 7);
                                    in = proxy.obtainParcel();
                                    in.writeInt(0);
                                    proxy.transact(in, 6);
                                } catch (RemoteException ex) {
                                    ErrorLogger.log(ex);
                                    break;
                                }
                            } else {
                                uiSettings.setZoomControlsEnabled(true);
                                uiSettings.setMyLocationButtonEnabled(true);
                                try {
                                    Parcel in = proxy.obtainParcel();
                                    in.writeInt(1);
                                    proxy.transact(in, 4);
                                    in = proxy.obtainParcel();
                                    in.writeInt(1);
                                    proxy.transact(in, 5);
                                    in = proxy.obtainParcel();
                                    in.writeInt(1);
                                    proxy.transact(in, 7);
                                    in = proxy.obtainParcel();
                                    in.writeInt(1);
                                    proxy.transact(in, 6);
                                } catch (RemoteException ex) {
                                    ErrorLogger.log(ex);
                                    break;
                                }
                            }
                            // Restrictions are applied only for authorised holders, and only after
                            // every settings call above has succeeded.
                            if (authorised) {
                                uiSettings.applyRestrictions();
                            }

                            // A new MapController is built around the stored map and is given a
                            // ResultListener over a new ResultSlot straight away.
                            controller.controller = new MapController(context, controller.map);

                            ResultListener listener = new ResultListener(new ResultSlot());
                            controller.controller.replaceState(listener);

                            // The controller's marker manager is about to be replaced by a
                            // MapStateFactory. First the old state's pending callbacks and both
                            // collections are cleared, and the popup and listener handles in the
                            // old manager's collections are set to null.
                            MapController _controller = Objects.requireNonNull(controller.controller);
                            MapStateFactory factory = new MapStateFactory(context,
                                    controller.map,
                                    _controller);
                            MapState previousState = _controller.markerManager;
                            previousState.pendingUpdate = null;
                            previousState.pendingRefresh = null;
                            _controller.markerCollection.clear();
                            _controller.polylineCollection.clear();
                            ControllerHandles childCollection = _controller.markerManager
                                    .controller.polylineCollection;
                            childCollection.popup = null;
                            childCollection.listener = null;
                            childCollection.secondaryListener = null;
                            childCollection = _controller.markerManager.controller.markerCollection;
                            childCollection.popup = null;
                            childCollection.listener = null;
                            childCollection.secondaryListener = null;
                            // The new state is attached first. Only then does it receive the
                            // controller's pending update and refresh callbacks, and a refresh is
                            // scheduled.
                            _controller.markerManager = factory;
                            factory.attach();
                            MapState newState = _controller.markerManager;
                            newState.pendingUpdate = _controller.pendingUpdate;
                            newState.pendingRefresh = _controller.pendingRefresh;
                            _controller.scheduleRefresh();

                            MapDelegate _map = controller.map;
                            Objects.requireNonNull(_map);
                            _map.setStateCallback(new MapStateCallback(controller));

                            // handles and markerCollection are the controller's polyline and
                            // marker collections, which get the click wiring below.
                            MapController controller1 = Objects.requireNonNull(controller.controller);
                            ControllerHandles handles = controller1.polylineCollection;
                            controller1 = Objects.requireNonNull(controller.controller);
                            ControllerHandles markerCollection = controller1.markerCollection;
                            // Authorised: a type 9 stub is sent under code 28, so map clicks reach
                            // the default branch of onTransact. Both collections then share one
                            // PopupCallback as popup. If the send fails, that popup assignment is
                            // skipped.
                            if (authorised) {
                                MapDelegate _map2 = controller.map;
                                Objects.requireNonNull(_map2);
                                try {
                                    remoteBinder = (MapProxy)_map2.target;
                                    PopupCallback callback = new PopupCallback(controller);
                                    Parcel p = remoteBinder.obtainParcel();
                                    ParcelUtil.writeParcelable(p, new MapListenerStub(
                                            _map2, callback));
                                    remoteBinder.transact(p, 28);
                                } catch (RemoteException ex) {
                                    ErrorLogger.log(ex);
                                    break;
                                }
                                markerCollection.popup = handles.popup = new PopupCallback(controller);
                            } else {
                                // Unauthorised: the controller and its marker manager get the same
                                // PopupCallback as pendingUpdate, and a second shared one as
                                // pendingRefresh, so the two copies match.
                                MapController _controller2 = Objects.requireNonNull(controller.controller);
                                PopupCallback callback = new PopupCallback(controller);
                                _controller2.pendingUpdate = callback;
                                _controller2.markerManager.pendingUpdate = callback;

                                _controller2 = Objects.requireNonNull(controller.controller);
                                callback = new PopupCallback(controller);
                                _controller2.pendingRefresh = callback;
                                _controller2.markerManager.pendingRefresh = callback;

                                // One Throttle built with 16 and false and aimed at the holder is
                                // shared, along with one PopupCallback listener, by the polyline
                                // and marker collections.
                                Throttle throttle = new Throttle(16, false);
                                throttle.target = controller;

                                PopupCallback popupCallback = new PopupCallback(controller);

                                handles.listener = popupCallback;
                                handles.throttle = throttle;
                                markerCollection.listener = popupCallback;
                                markerCollection.throttle = throttle;
                            }

                            // Permission is checked against the holder's context. Without either
                            // permission the my-location layer stays off, and unlike the activity
                            // branches no toast is shown.
                            if (PermissionHelper.check(context, Manifest.permission.ACCESS_FINE_LOCATION) == PERMISSION_GRANTED ||
                               PermissionHelper.check(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED) {
                                MapDelegate _map3 = controller.map;
                                Objects.requireNonNull(_map3);
                                _map3.enableMyLocation();
                            }

                            // lifecycle is null-checked only after the binding is built; a null
                            // lifecycle throws NullPointerException before the binding is
                            // assigned.
                            LifecycleHolder lifecycle = controller.lifecycle;
                            ListenerBinding binding = new ListenerBinding(25, controller);
                            Objects.requireNonNull(lifecycle);
                            lifecycle.binding = binding;
                            lifecycle.binding.map(lifecycle);

                            // Authorised holders skip the refresh only when pending is set and a
                            // destination has already been chosen; in every other case they
                            // refresh.
                            if (authorised) {
                                if (!controller.pending || ServiceRegistry.INSTANCE.chosenDestination == null) {
                                    controller.refresh(false);
                                }
                            }

                            // update runs for every holder, authorised or not, with the registry's
                            // current destination, which the check above shows can be null.
                            controller.update(ServiceRegistry.INSTANCE.chosenDestination, false, true);
                            controller.applyState();
                            break;
                        }
                        default:
                            // The spots preview has no first-call guard: every ready call stores
                            // the map again and updates the map visibility.
                            SpotsPreviewActivity activity = (SpotsPreviewActivity)mapHolder.subject;

                            activity.map = map;
                            activity.updateMapVisibility();
                            break;
                    }

                    // Reached on every operation path, including those that broke out early after
                    // a failure, so the ready call is acknowledged.
                    reply.writeNoException();
                    result = true;
                }
                break;
            // Marker drag: codes 1, 2 and 3 go to drag start, drag and drag end. Each case returns
            // true directly instead of setting result.
            case 3:
                MarkerDragListener dragListener = (MarkerDragListener)this.target;

                switch (code) {
                    default:
                        break;
                    case 1:
                        MarkerProxy markerProxy = BinderHelper.asInterface(data.readStrongBinder());
                        ParcelUtil.checkNoData(data);
                        MarkerHandle handle = new MarkerHandle(markerProxy);

                        dragListener.onMarkerDragStart(handle);
                        reply.writeNoException();
                        return true;
                    case 2:
                        markerProxy = BinderHelper.asInterface(data.readStrongBinder());
                        ParcelUtil.checkNoData(data);
                        handle = new MarkerHandle(markerProxy);

                        dragListener.onMarkerDrag(handle);
                        reply.writeNoException();
                        return true;
                    case 3:
                        markerProxy = BinderHelper.asInterface(data.readStrongBinder());
                        ParcelUtil.checkNoData(data);
                        handle = new MarkerHandle(markerProxy);

                        dragListener.onMarkerDragEnd(handle);
                        reply.writeNoException();
                        return true;
                }
                break;
            case 4:
                if (code == 1) {
                    MarkerProxy markerProxy = BinderHelper.asInterface(data.readStrongBinder());
                    ParcelUtil.checkNoData(data);
                    MarkerHandle handle = new MarkerHandle(markerProxy);
                    ((InfoWindowClickListener)this.target).deliver(handle);
                    reply.writeNoException();
                    result = true;
                }
                break;
            case 5:
                if (code == 1) {
                    MarkerProxy markerProxy = BinderHelper.asInterface(data.readStrongBinder());
                    ParcelUtil.checkNoData(data);
                    MarkerHandle handle = new MarkerHandle(markerProxy);
                    ((InfoWindowLongClickListener)this.target).onResult(handle);
                    reply.writeNoException();
                    result = true;
                }
                break;
            case 6:
                // Info window adapter: code 1 asks for the primary view and code 2 for the
                // secondary one. The view is wrapped in a ViewWrapper and written after the
                // no-exception header.
                InfoViewAdapter adapter = (InfoViewAdapter)this.target;
                switch (code) {
                    default:
                        break;
                    case 1:
                        MarkerProxy markerProxy = BinderHelper.asInterface(data.readStrongBinder());
                        ParcelUtil.checkNoData(data);
                        View prmView = adapter.createPrimaryView(new MarkerHandle(markerProxy));
                        ViewWrapper pv = new ViewWrapper(prmView);
                        reply.writeNoException();
                        ParcelUtil.writeParcelable(reply, pv);
                        return true;
                    case 2:
                        markerProxy = BinderHelper.asInterface(data.readStrongBinder());
                        ParcelUtil.checkNoData(data);
                        prmView = adapter.createSecondaryView(new MarkerHandle(markerProxy));
                        pv = new ViewWrapper(prmView);
                        reply.writeNoException();
                        ParcelUtil.writeParcelable(reply, pv);
                        return true;
                }
                break;
            case 7:
                // My-location change: the location arrives as a wrapped object binder, and
                // ViewWrapper.unwrap recovers the Location passed to the listener.
                if (code == 1) {
                    ObjectHandle wrapper = ViewWrapper.fromBinder(data.readStrongBinder());
                    ParcelUtil.checkNoData(data);
                    Location loc = (Location)ViewWrapper.unwrap(wrapper);
                    ((MyLocationListener)this.target).onLocationChanged(loc);
                    reply.writeNoException();
                    result = true;
                }
                break;
            case 8:
                // Camera idle carries no arguments, so nothing is read from data before the
                // listener runs.
                if (code == 1) {
                    ((CameraIdleListener)this.target).onCameraIdle();
                    reply.writeNoException();
                    result = true;
                }
                break;
            default:
                // Map click (type 9): the clicked point must be non-null, or requireNonNull throws
                // before any reply is written. The holder's clickAction then runs only when one is
                // set.
                if (code == 1) {
                    LatLng point = (LatLng)ParcelUtil.readParcelable(data, LatLng.CREATOR);
                    ParcelUtil.checkNoData(data);
                    MapFragmentHolder ui = ((PopupCallback)this.target).holder;
                    Objects.requireNonNull(point);
                    ClickAction action = ui.clickAction;
                    if (action != null) {
                        action.perform();
                    }
                    reply.writeNoException();
                    result = true;
                }
                break;
        }

        return result;
    }
}
