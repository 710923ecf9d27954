/*
 * Binder stub that takes event calls arriving as a Parcel and forwards them to an EventDelegate.
 * onRequest dispatches on the method id. Id 1 reads two strings, a Bundle and a long, checks that
 * the parcel holds no further data, then hands the values to onEvent. Id 2 writes the delegate's
 * identity hash, the same value getIdentityHash returns. Any other id returns false, so the call
 * is not handled here.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class EventHandlerStub extends AidlStub implements EventCallback {

    public final EventDelegate delegate;

    public EventHandlerStub(EventDelegate delegate) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.delegate = delegate;
    }

    @Override
    public final boolean onRequest(int methodId, Parcel in, Parcel out) {
        switch (methodId) {
            case 1:
                String s1 = in.readString();
                String s2 = in.readString();
                Bundle bundle = (Bundle) ParcelReader.readParcelable(in, Bundle.CREATOR);
                long l = in.readLong();
                ParcelReader.checkNoDataLeft(in);
                this.onEvent(s1, s2, bundle, l);
                out.writeNoException();
                return true;
            case 2:
                int i = System.identityHashCode(delegate);
                out.writeNoException();
                out.writeInt(i);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final int getIdentityHash() {
        return System.identityHashCode(delegate);
    }

    @Override
    public final void onEvent(String str, String str1, Bundle bundle, long l) {
        delegate.handle(str, str1, bundle, l);
    }
}
