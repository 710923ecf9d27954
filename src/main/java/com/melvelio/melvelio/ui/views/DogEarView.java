/*
 * Draws a folded page corner scaled to the view's drawing rect by filling and stroking four
 * overlapping paths, using paints set up once in the constructor. Later layers cover earlier ones,
 * so the draw order in onDraw sets which colour shows where the shapes overlap.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.melvelio.melvelio.R;

import unnamed.Checks2;

public final class DogEarView extends View {

    /**
     * The rect, paints and path are reused on every draw instead of being allocated in onDraw.
     */
    public final Rect drawingRect = new Rect();
    public final Paint fillPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Paint strokePaint = new Paint();
    public final Paint foldPaint = new Paint();
    public final Path path = new Path();

    public DogEarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Checks2.resolveColor(R.color.screenBackground));
        fillPaint.setAntiAlias(true);

        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Checks2.resolveColor(R.color.dogEarShadow));
        shadowPaint.setAntiAlias(true);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Checks2.resolveColor(R.color.screenBackground));
        strokePaint.setAntiAlias(true);

        foldPaint.setStyle(Paint.Style.FILL);
        foldPaint.setColor(Checks2.resolveColor(R.color.cellBackground));
        foldPaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        final Rect r = drawingRect;
        getDrawingRect(r);
        // An empty rect, such as a view not yet laid out, draws nothing.
        if (r.isEmpty()) {
            return;
        }

        // Holds the mean of width and height; a 48 by 48 view gives 48 and so a stroke width of 4.
        final float aspectRatio = (float) (r.width() + r.height()) / 2.0f;

        final float x0 = r.left;
        final float y0 = r.top;
        // For that 48 by 48 view at the origin, x1 is 1.92, x2 is 8, y2 is 40 and y3 is 46.08.
        final float x1 = r.left + r.width() / 25.0f;
        final float x2 = r.left + r.width() / 6.0f;
        final float y2 = r.bottom - r.height() / 6.0f;
        final float x3 = r.right;
        final float y3 = r.bottom - r.height() / 25.0f;
        final float y4 = r.bottom;
        final float strokeWidth = aspectRatio / 12.0f;

        path.reset();
        path.moveTo(x1, y0);
        path.lineTo(x3, y0);
        path.lineTo(x3, y3);
        path.close();
        // First layer: the triangle along the top edge and down the right side to y3, in the
        // screen background colour.
        canvas.drawPath(path, fillPaint);

        path.reset();
        path.moveTo(x1, y0);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.lineTo(x0, y4);
        path.close();
        // Second layer: a four-sided shadow shape on the lower-left side of that triangle's
        // diagonal, reaching the bottom-left corner.
        canvas.drawPath(path, shadowPaint);

        path.reset();
        path.moveTo(x1, y0);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        // Third layer: an open stroke in the background colour along the fold edge; its width is
        // set here because it depends on the view size.
        strokePaint.setStrokeWidth(strokeWidth);
        canvas.drawPath(path, strokePaint);

        path.reset();
        path.moveTo(x1, y0);
        path.lineTo(x3, y3);
        path.lineTo(x2, y2);
        path.close();
        // Last layer: the fold triangle in the cell background colour, drawn over the shadow and
        // the stroke.
        canvas.drawPath(path, foldPaint);
    }
}
