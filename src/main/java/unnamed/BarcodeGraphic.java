/*
 * Draws a stroked rectangle, in the accent colour and 4 pixels wide, around the latest detected
 * barcode. Its bounding box is converted from detection coordinates to overlay coordinates through
 * scaleX and scaleY.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;
import com.melvelio.melvelio.ui.views.GraphicOverlay;

/** Box around one detected barcode on the scanner overlay. */
public final class BarcodeGraphic extends OverlayGraphic {
    /** Latest detection of the tracked barcode; null until the first update. */
    public volatile Barcode barcode;
    public final Paint rectPaint;

    public BarcodeGraphic(GraphicOverlay overlay) {
        super(overlay);
        rectPaint = new Paint();
        rectPaint.setColor(ThemeColors.accentColor());
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        // The volatile field is read once into a local, so a tracker update on another thread
        // cannot swap the barcode halfway through a draw.
        Barcode current = barcode;
        if (current == null) {
            return;
        }
        // The box is copied into a new RectF, so scaling never alters the barcode's own rectangle.
        RectF rect = new RectF(current.getBoundingBox());
        rect.left = scaleX(rect.left);
        rect.top = scaleY(rect.top);
        rect.right = scaleX(rect.right);
        rect.bottom = scaleY(rect.bottom);
        canvas.drawRect(rect, rectPaint);
    }
}
