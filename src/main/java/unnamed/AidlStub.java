/*
 * Base for a hand-written Binder service: registers itself under a descriptor and passes each
 * incoming transaction to the subclass's onRequest.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlStub extends Binder implements IInterface {

    public AidlStub(final String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(
            final int code,
            final Parcel data,
            final Parcel reply,
            final int flags
    ) throws RemoteException {
        // Framework-reserved codes go to Binder first; onRequest sees only those Binder leaves
        // unhandled.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            final boolean isHandled = super.onTransact(code, data, reply, flags);
            if (isHandled) return true;
        } else {
            // Call codes must carry the descriptor token first; a mismatch throws
            // SecurityException.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onRequest(code, data, reply);
    }

    public abstract boolean onRequest(
            final int code,
            final Parcel data,
            final Parcel reply
    );

}
