/*
 * Clips all child drawing to a rounded rectangle. onSizeChanged rebuilds clipPath for the view's
 * new size with a 10dp corner radius, and dispatchDraw applies that path around the children's
 * drawing.
 */
package com.melvelio.melvelio.ui.fragments.tileviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundCornerLinearLayout extends LinearLayout {

    public final Path clipPath = new Path();

    public RoundCornerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {

        // clip content
        canvas.save();
        // save and restore bracket the clip, so it only affects what super.dispatchDraw draws.
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {

        // call super
        super.onSizeChanged(w, h, oldw, oldh);

        // calculate clip path
        clipPath.reset();
        // Converts 10dp to pixels; for example, at density 3.0 the radius is 30px.
        float radius = 10 * getContext().getResources().getDisplayMetrics().density;
        clipPath.addRoundRect(
                new RectF(0, 0, w, h),
                radius,
                radius,
                Path.Direction.CW
        );
    }
}
