// Stand-in for Google Maps' renderer (Play services), which can't run here: the delegate of
// MapFragment / SupportMapFragment. Its view is a plain light-gray FrameLayout (no map is drawn);
// its map is a StandInGoogleMap, handed to getMapAsync callbacks on the main thread.
package com.google.android.gms.maps.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

/**
 * Builds its map lazily on first use, so options passed to onInflate count only if they arrive
 * before that. Saved state is ignored and isReady is always true, so a recreated fragment does not
 * get its camera back as it would with Google Maps.
 */
final class StandInMapFragment extends StandInBinder implements IMapFragmentDelegate {
    private Context context;
    private GoogleMapOptions options;
    private StandInGoogleMap map;
    private StandInMapView.GrayView view;

    StandInMapFragment(Context context) {
        this.context = context;
    }

    private StandInGoogleMap map() {
        if (map == null) {
            map = new StandInGoogleMap(context, options);
        }
        return map;
    }

    @Override
    public IObjectWrapper onCreateView(IObjectWrapper inflater, IObjectWrapper container, Bundle savedState) {
        LayoutInflater layoutInflater = (LayoutInflater) ObjectWrapper.unwrap(inflater);
        if (context == null) {
            context = layoutInflater.getContext();
        }
        view = new StandInMapView.GrayView(layoutInflater.getContext());
        map().attachView(view);
        return ObjectWrapper.wrap(view);
    }

    @Override public IGoogleMapDelegate getMap() { return map(); }
    @Override public void onCreate(Bundle savedState) { }
    @Override public void onDestroy() { }
    @Override public void onDestroyView() { view = null; }
    @Override public void onEnterAmbient(Bundle bundle) { }
    @Override public void onExitAmbient() { }

    @Override
    public void onInflate(IObjectWrapper activity, GoogleMapOptions options, Bundle savedState) {
        Object a = ObjectWrapper.unwrap(activity);
        if (a instanceof Activity) {
            context = (Activity) a;
        }
        this.options = options;
    }

    @Override public void onLowMemory() { }
    @Override public void onPause() { }
    @Override public void onResume() { }
    @Override public void onSaveInstanceState(Bundle outState) { }
    @Override public void onStart() { }
    @Override public void onStop() { }
    @Override public boolean isReady() { return true; }

    @Override
    public void getMapAsync(zzat callback) {
        map().getMapAsync(callback);
    }
}
