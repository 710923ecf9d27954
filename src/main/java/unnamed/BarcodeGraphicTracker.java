package unnamed;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.melvelio.melvelio.ui.BarcodeCaptureActivity;
import com.melvelio.melvelio.ui.views.GraphicOverlay;

/**
 * Follows one barcode across frames: it is shown while detected and removed from the overlay when
 * it is missed or gone. Each update lets the activity re-check the barcode it is about to accept.
 */
public final class BarcodeGraphicTracker extends Tracker<Barcode> {
    public final GraphicOverlay overlay;
    public final BarcodeGraphic graphic;
    public final BarcodeCaptureActivity activity;

    public BarcodeGraphicTracker(GraphicOverlay overlay, BarcodeGraphic graphic, BarcodeCaptureActivity activity) {
        this.overlay = overlay;
        this.graphic = graphic;
        this.activity = activity;
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        show(item);
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
        show(item);
    }

    @Override
    public void onMissing(Detector.Detections<Barcode> detections) {
        overlay.removeGraphic(graphic);
    }

    @Override
    public void onDone() {
        overlay.removeGraphic(graphic);
    }

    private void show(Barcode item) {
        // The graphic is shown before the activity updates its current barcode.
        overlay.addGraphic(graphic);
        graphic.barcode = item;
        graphic.postInvalidate();
        activity.runOnUiThread(activity::updateCurrentBarcode);
    }
}
