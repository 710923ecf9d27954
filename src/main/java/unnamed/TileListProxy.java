/*
 * Sends a typed list over a Binder: writeList writes the items into a parcel from obtainParcel and
 * hands that parcel to sendOneWay.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public final class TileListProxy extends RemoteCall implements ListReceiver {
    public TileListProxy(IBinder iBinder, String str, int code) {
        super(iBinder, str, code);
    }

    @Override
    public final void writeList(List list) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeTypedList(list);
        sendOneWay(parcel);
    }
}
