// Stand-in for Google Maps' renderer (Play services), which can't run here: BitmapDescriptorFactory's
// delegate. A descriptor wraps a plain description of the icon (nothing is drawn).
package com.google.android.gms.maps.internal;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.PinConfig;

final class StandInBitmapDescriptors extends StandInBinder implements com.google.android.gms.internal.maps.zzi {

    /** What a BitmapDescriptor stands for: its source kind and value. */
    static final class Icon {
        final String kind;
        final Object value;

        Icon(String kind, Object value) {
            this.kind = kind;
            this.value = value;
        }

        @Override
        public String toString() {
            return "Icon(" + kind + ", " + value + ")";
        }
    }

    private static IObjectWrapper icon(String kind, Object value) {
        return ObjectWrapper.wrap(new Icon(kind, value));
    }

    @Override public IObjectWrapper zzd() { return icon("defaultMarker", null); }
    @Override public IObjectWrapper zze(float hue) { return icon("defaultMarker", hue); }
    @Override public IObjectWrapper zzf(String assetName) { return icon("asset", assetName); }
    @Override public IObjectWrapper zzg(Bitmap bitmap) { return icon("bitmap", bitmap); }
    @Override public IObjectWrapper zzh(String fileName) { return icon("file", fileName); }
    @Override public IObjectWrapper zzi(String absolutePath) { return icon("path", absolutePath); }
    @Override public IObjectWrapper zzj(PinConfig pinConfig) { return icon("pin", pinConfig); }
    @Override public IObjectWrapper zzk(int resourceId) { return icon("resource", resourceId); }
}
