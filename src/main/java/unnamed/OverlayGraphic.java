package unnamed;

import android.graphics.Canvas;

import com.melvelio.melvelio.ui.views.GraphicOverlay;

/**
 * One item drawn by a GraphicOverlay. Coordinates come in image (camera preview) pixels and are
 * scaled to view pixels with the overlay's current scale factors.
 */
public abstract class OverlayGraphic {
    public final GraphicOverlay overlay;

    public OverlayGraphic(GraphicOverlay overlay) {
        this.overlay = overlay;
    }

    /** Called by the overlay under its lock for every graphic. */
    public abstract void draw(Canvas canvas);

    public float scaleX(float horizontal) {
        return horizontal * overlay.scaleX;
    }

    public float scaleY(float vertical) {
        return vertical * overlay.scaleY;
    }

    public void postInvalidate() {
        overlay.postInvalidate();
    }
}
