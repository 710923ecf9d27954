// Stand-in for Google Maps' renderer (Play services), which can't run here: the delegate of MapView.
// Its view is a plain light-gray FrameLayout (no map is drawn); its map is a StandInGoogleMap,
// handed to getMapAsync callbacks on the main thread.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

final class StandInMapView extends StandInBinder implements IMapViewDelegate {

    /** The stand-in's map view: an empty light-gray area. */
    static final class GrayView extends FrameLayout {
        GrayView(Context context) {
            super(context);
            setBackgroundColor(0xFFE0E0E0);
            setContentDescription("Google Map");
        }
    }

    private final StandInGoogleMap map;
    private final GrayView view;

    StandInMapView(Context context, GoogleMapOptions options) {
        map = new StandInGoogleMap(context, options);
        view = new GrayView(context);
        map.attachView(view);
    }

    @Override public IObjectWrapper getView() { return ObjectWrapper.wrap(view); }
    @Override public IGoogleMapDelegate getMap() { return map; }
    @Override public void onCreate(Bundle savedState) { }
    @Override public void onDestroy() { }
    @Override public void onEnterAmbient(Bundle bundle) { }
    @Override public void onExitAmbient() { }
    @Override public void onLowMemory() { }
    @Override public void onPause() { }
    @Override public void onResume() { }
    @Override public void onSaveInstanceState(Bundle outState) { }
    @Override public void onStart() { }
    @Override public void onStop() { }
    @Override public void getMapAsync(zzat callback) { map.getMapAsync(callback); }
}
