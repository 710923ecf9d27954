// Stand-in for Google Maps' renderer (Play services), which can't run here: common base of the
// stand-in renderer's delegates, which live in the app's process and are their own binders.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

abstract class StandInBinder extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
