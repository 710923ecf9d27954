package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

/**
 * Google Play services client for the location service interface. It passes its options and
 * connection and failure listeners to the base client, and reports a minimum services APK version
 * and the location feature set. It wraps the service binder in a LocationManagerServiceProxy. It
 * holds three listener maps, for activity, location and geofence listeners, which disconnect
 * empties before the base disconnect runs.
 */
public final class LocationServiceClient extends GmsClientBase {
    public final ArrayMapBase activityListeners = new ArrayMapBase(0);
    public final ArrayMapBase locationListeners = new ArrayMapBase(0);
    public final ArrayMapBase geofenceListeners = new ArrayMapBase(0);

    public LocationServiceClient(Context context, Looper looper, ClientOptions clientOptions, ClientListener connectionListener, ClientListener failureListener) {
        super(context, looper, 23, clientOptions, connectionListener, failureListener, 0);
    }

    @Override
    public final int getMinApkVersion() {
        return 11717000;
    }

    @Override
    public final ApiFeature[] getApiFeatures() {
        return NodeUtils.LOCATION_FEATURES;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.location.internal.IGoogleLocationManagerService");
        // If the binder already returns a LocationManagerServiceProxy for this descriptor, that
        // object is reused; otherwise a new proxy wraps the binder with the same descriptor.
        return queryLocalInterface instanceof LocationManagerServiceProxy ? (LocationManagerServiceProxy) queryLocalInterface : new LocationManagerServiceProxy(iBinder, "com.google.android.gms.location.internal.IGoogleLocationManagerService", 3);
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    public final void disconnect() {
        System.currentTimeMillis();
        // Each map is cleared while holding its own monitor, so code that locks a map never sees
        // it half cleared; the base disconnect runs only after all three are empty.
        synchronized (this.activityListeners) {
            activityListeners.clear();
        }
        synchronized (this.locationListeners) {
            locationListeners.clear();
        }
        synchronized (this.geofenceListeners) {
            geofenceListeners.clear();
        }
        super.disconnect();
    }
}
