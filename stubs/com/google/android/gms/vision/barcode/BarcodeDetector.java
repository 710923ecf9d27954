// Stand-in for Google Mobile Vision's BarcodeDetector (play-services-vision is not served here):
// decoding needs the Vision model, which can't be had, so the detector is never operational.
package com.google.android.gms.vision.barcode;

import android.content.Context;

import com.google.android.gms.vision.Detector;

public class BarcodeDetector extends Detector<Barcode> {
    private BarcodeDetector() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
