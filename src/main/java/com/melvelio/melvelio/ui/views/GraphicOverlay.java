/*
 * Keeps a set of overlay graphics that other threads add and remove, and draws them under a
 * centred square of corner brackets. A lock guards the set, the first-added graphic and the source
 * image size, and each change calls postInvalidate so a redraw is queued from any thread. onDraw
 * derives scaleX and scaleY from the view and image sizes under the same lock before asking each
 * graphic to draw. It draws nothing at all until a nonzero image size is set.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;

import unnamed.OverlayGraphic;
import unnamed.ThemeColors;
import unnamed.ViewUtils2;

public class GraphicOverlay<T extends OverlayGraphic> extends View {
    /**
     * Guards graphics, firstGraphic, the image size and the scale factors.
     */
    public final Object lock = new Object();
    public int imageWidth;
    public int imageHeight;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Holds the graphic added while this was null; removing it leaves null rather than promoting
     * another, until the next add.
     */
    public OverlayGraphic firstGraphic;

    /**
     * A set, so adding an equal graphic twice keeps one entry and draws it once.
     */
    public final HashSet<OverlayGraphic> graphics = new HashSet<>();
    public final Paint strokePaint;
    public final Path path;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokePaint = new Paint();
        strokePaint.setColor(ThemeColors.frameColor());
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ViewUtils2.dpToPx(3.0f));
        path = new Path();
    }

    public final void clear() {
        synchronized (lock) {
            graphics.clear();
            firstGraphic = null;
        }
        postInvalidate();
    }

    public final void addGraphic(OverlayGraphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
            if (firstGraphic == null) {
                firstGraphic = graphic;
            }
        }
        postInvalidate();
    }

    public final void removeGraphic(OverlayGraphic graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
            if (firstGraphic != null && firstGraphic.equals(graphic)) {
                firstGraphic = null;
            }
        }
        postInvalidate();
    }

    public final void setImageSize(int imageWidth, int imageHeight) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
        }
        postInvalidate();
    }

    public T getFirstGraphic() {
        synchronized (lock) {
            // Unchecked cast; the caller's type argument must match what was added.
            return (T) firstGraphic;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Without an image size the scale would divide by zero, so neither the graphics nor the
        // brackets are drawn.
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }

        final float viewWidth = (float) getWidth();
        final float viewHeight = (float) getHeight();

        synchronized (lock) {
            // View pixels per image pixel; a 1080 by 1920 view over a 480 by 640 image gives 2.25
            // and 3.0.
            scaleX = viewWidth / imageWidth;
            scaleY = viewHeight / imageHeight;
            for (OverlayGraphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }

        // The bracket square is 0.618 of the shorter side and centred; for 1080 by 1920 this gives
        // size 667, left 207, top 627 and bracket arms of 133.
        final float size = Math.round(Math.min(
                viewWidth * 0.618f,
                viewHeight * 0.618f));

        final float left = Math.round((viewWidth - size) / 2.0f);
        final float top = Math.round((viewHeight - size) / 2.0f);
        final float l2 = Math.round(size * 0.2f);
        final float right = left + size;
        final float bottom = top + size;
        // Insetting by half the stroke width keeps the stroked lines inside the square.
        final float padding = (strokePaint.getStrokeWidth()) / 2.0f;

        path.reset();
        // Each moveTo starts a separate L-shaped bracket, so one drawPath call draws all four
        // corners without joining them.
        path.moveTo(left + l2, top + padding);
        path.lineTo(left + padding, top + padding);
        path.lineTo(left + padding, top + l2);

        path.moveTo(left + padding, bottom - l2);
        path.lineTo(left + padding, bottom - padding);
        path.lineTo(left + l2, bottom - padding);

        path.moveTo(right - l2, bottom - padding);
        path.lineTo(right - padding, bottom - padding);
        path.lineTo(right - padding, bottom - l2);

        path.moveTo(right - padding, top + l2);
        path.lineTo(right - padding, top + padding);
        path.lineTo(right - l2, top + padding);

        canvas.drawPath(path, strokePaint);
    }
}
