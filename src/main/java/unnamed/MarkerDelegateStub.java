/*
 * Base for binder stubs of the IMarkerDelegate interface. asInterface returns null for a null
 * binder and the in-process object when the binder is local. Any other binder is wrapped in a
 * MarkerDelegateProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends RemoteStubBase implements RemoteBinder {
    public static RemoteBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        final IInterface localInterface = obj.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
        if (localInterface instanceof RemoteBinder) {
            return (RemoteBinder) localInterface;
        }
        return new MarkerDelegateProxy(obj, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 1);
    }

    protected MarkerDelegateStub() {
        super(0);
    }
}
