/*
 * A vision MultiProcessor calls create once for each newly seen barcode. Each call pairs a fresh
 * BarcodeGraphic with its own tracker that shares the overlay and the capture activity, so several
 * barcodes can be boxed at the same time.
 */
package unnamed;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.melvelio.melvelio.ui.BarcodeCaptureActivity;
import com.melvelio.melvelio.ui.views.GraphicOverlay;

/** Gives every newly detected barcode its own graphic on the overlay and tracker. */
public final class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    public final GraphicOverlay overlay;
    public final BarcodeCaptureActivity activity;

    public BarcodeTrackerFactory(GraphicOverlay overlay, BarcodeCaptureActivity activity) {
        this.overlay = overlay;
        this.activity = activity;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        // Giving each tracker its own graphic means removing one barcode's box leaves the others
        // on the overlay.
        return new BarcodeGraphicTracker(overlay, new BarcodeGraphic(overlay), activity);
    }
}
