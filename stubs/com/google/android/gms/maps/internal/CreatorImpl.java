// Stand-in for Google Maps' renderer (Play services), which can't run here: the Maps client library
// (play-services-maps) loads its renderer from Play services' maps dynamite module and, failing that,
// instantiates com.google.android.gms.maps.internal.CreatorImpl from the app. This plain renderer
// draws no map: a light-gray view, and a map model (camera, type, markers, circles) kept in memory.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

/**
 * The renderer's creator (the client's ICreator, zzf). The client calls the default constructor,
 * asks the binder for its local "ICreator" interface and then gets its factories from it.
 */
public class CreatorImpl extends Binder implements zzf {
    static final String DESCRIPTOR = "com.google.android.gms.maps.internal.ICreator";

    private static final StandInCameraUpdates CAMERA_UPDATES = new StandInCameraUpdates();
    private static final StandInBitmapDescriptors BITMAP_DESCRIPTORS = new StandInBitmapDescriptors();

    public CreatorImpl() {
    }

    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return DESCRIPTOR.equals(descriptor) ? this : null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** Renderer version; 0 means the client needs not hand over the renderer's context (zzm). */
    @Override
    public int zzd() {
        return 0;
    }

    @Override
    public ICameraUpdateFactoryDelegate zze() {
        return CAMERA_UPDATES;
    }

    /** MapFragment / SupportMapFragment delegate; the argument wraps the activity. */
    @Override
    public IMapFragmentDelegate zzf(IObjectWrapper activity) {
        Object a = com.google.android.gms.dynamic.ObjectWrapper.unwrap(activity);
        return new StandInMapFragment(a instanceof android.content.Context ? (android.content.Context) a : null);
    }

    /** MapView delegate; the arguments are the wrapped context and the view's options. */
    @Override
    public IMapViewDelegate zzg(IObjectWrapper context, GoogleMapOptions options) {
        return new StandInMapView((android.content.Context) com.google.android.gms.dynamic.ObjectWrapper.unwrap(context), options);
    }

    @Override
    public IStreetViewPanoramaFragmentDelegate zzh(IObjectWrapper activity) {
        throw new UnsupportedOperationException("Street View is not in the Maps stand-in");
    }

    @Override
    public IStreetViewPanoramaViewDelegate zzi(IObjectWrapper context, StreetViewPanoramaOptions options) {
        throw new UnsupportedOperationException("Street View is not in the Maps stand-in");
    }

    @Override
    public com.google.android.gms.internal.maps.zzi zzj() {
        return BITMAP_DESCRIPTORS;
    }

    /** Initialisation with the client's resources and version: nothing to set up. */
    @Override
    public void zzk(IObjectWrapper resources, int clientVersion) {
    }

    @Override
    public void zzl(IObjectWrapper resources, int clientVersion) {
    }

    @Override
    public void zzm(IObjectWrapper rendererContext) {
    }
}
