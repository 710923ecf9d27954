// Stand-in for Google Mobile Vision's BarcodeDetector (play-services-vision is not served here):
// decodes the barcode in a frame with ZXing (com.google.zxing:core), which does that work here.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

public class BarcodeDetector extends Detector<Barcode> {
    private final MultiFormatReader reader = new MultiFormatReader();

    private BarcodeDetector() {
        reader.setHints(Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }

    /** The barcode in the frame, keyed by its value (the same code keeps its id across frames). */
    @Override
    protected SparseArray<Barcode> detect(byte[] nv21, int width, int height) {
        SparseArray<Barcode> found = new SparseArray<>();
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false))));
            Barcode barcode = new Barcode();
            barcode.rawValue = result.getText();
            ResultPoint[] points = result.getResultPoints();
            barcode.cornerPoints = new Point[points == null ? 0 : points.length];
            for (int i = 0; i < barcode.cornerPoints.length; i++) {
                barcode.cornerPoints[i] = new Point((int) points[i].getX(), (int) points[i].getY());
            }
            found.put(barcode.rawValue.hashCode(), barcode);
        } catch (NotFoundException e) {
            // no barcode in this frame
        } finally {
            reader.reset();
        }
        return found;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
