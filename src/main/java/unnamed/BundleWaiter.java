/*
 * Hands one Bundle from a binder callback to a waiting thread. Incoming transaction code 1
 * unparcels a Bundle and passes it to onBundle. onBundle stores it in bundleRef, sets ready and
 * notifies, all under that reference's monitor. awaitBundle waits on the same monitor and returns
 * whatever is stored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleWaiter extends BinderStub implements BundleListener{

    /**
     * Read and written only while holding the bundleRef monitor, so awaitBundle skips waiting once
     * a bundle has already arrived.
     */
    public boolean ready;
    public final AtomicReference<Bundle> bundleRef;

    public BundleWaiter(){
        super("com.google.android.gms.measurement.api.internal.IBundleReceiver");
        this.bundleRef=new AtomicReference<>();
    }

    public final Bundle awaitBundle(long timeout){
        final AtomicReference<Bundle> atomicReference;
        synchronized(atomicReference=this.bundleRef){
            // A timeout of zero makes Object.wait block until notified; a timed-out wait returns
            // the still-null reference.
            if (!ready) try{
                atomicReference.wait(timeout);
            }
            catch(InterruptedException ignored){
                return null;
            }
            return atomicReference.get();
        }
    }

    public static final Object castBundleValue(Bundle bundle, Class clazz){
        if (!(bundle==null)){
            final Object value=bundle.get("r");
            if (value!=null)
                return clazz.cast(value);
        }
        return null;
    }

    @Override
    public final boolean onRequest(int code, Parcel in, Parcel out){
        if (code==1){
            final Bundle param=(Bundle)ParcelReader.readTypedObject(in, Bundle.CREATOR);
            ParcelReader.enforceNoDataAvail(in);
            onBundle(param);
            out.writeNoException();
            return true;
        }
        else return false;
    }

    @Override
    public final void onBundle(Bundle bundle){
        synchronized(this.bundleRef){
            try{
                this.bundleRef.set(bundle);
                this.ready=true;
            }
            finally{
                this.bundleRef.notify();
            }
        }
    }
}
