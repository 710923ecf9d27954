/*
 * Draws a circular progress indicator whose fill depends on the indicator value. Below 1.0 it
 * fills an outer disc and cuts out an inner pie wedge with even-odd filling. That leaves a ring
 * plus a filled sector that grows clockwise from the top. At 1.0 or more it instead draws two
 * tinted badge drawables over the clip bounds. The path and paint are built lazily in onDraw and
 * cached. Setting a new value or a size change discards the cached path so the next draw rebuilds
 * it.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.melvelio.melvelio.R;

import unnamed.ThemeColors;

public class ProProgressImageView extends View {

    /**
     * Reused for the inner arc's oval on each path rebuild, so rebuilding does not allocate a
     * rectangle.
     */
    public final RectF mArcRect = new RectF();
    /**
     * Filled by getClipBounds when the badge is drawn, and reused across draws.
     */
    public final Rect mClipBounds = new Rect();

    public int mViewWidth, mViewHeight;
    public double mIndicatorValue;
    public Paint mFillPaint;
    public Path mProgressPath;

    public ProProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public double getIndicatorValue() {
        return mIndicatorValue;
    }

    public void setIndicatorValue(double indicatorValue) {
        // An unchanged value keeps the cached path and skips the redraw.
        if (indicatorValue != mIndicatorValue) {
            mIndicatorValue = indicatorValue;
            mProgressPath = null;
            invalidate();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        mProgressPath = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final double val = getIndicatorValue();
        final int primaryColor = ThemeColors.getHighlightColor();

        // Clearing the paint here makes the highlight color be read again once the value drops
        // back below 1.0.
        if (val >= 1.0d) {
            // full progress: draw the power user badge
            mFillPaint = null;
            mProgressPath = null;

            // create the drawables
            final Context context = getContext();
            final Drawable back = context.getDrawable(R.drawable.poweruserback);
            back.setTint(primaryColor);

            final Drawable front = context.getDrawable(R.drawable.poweruserfront);
            front.setTint(ThemeColors.getOnHighlightColor());

            // get the canvas bounds and use it as the drawable bounds
            final Rect bounds = mClipBounds;
            // getClipBounds returns false for an empty clip, and then nothing is drawn.
            if (canvas.getClipBounds(bounds)) {
                back.setBounds(bounds);
                front.setBounds(bounds);
                back.draw(canvas);
                front.draw(canvas);
            }
            return;
        }

        // The color is read only when the paint is created, so a theme change is picked up only
        // after the paint is cleared.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setAntiAlias(true);
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setColor(primaryColor);
        }

        if (mProgressPath == null) {
            mProgressPath = new Path();

            final PointF center = new PointF(mViewWidth / 2.0f, mViewHeight / 2.0f);
            // The outer radius is half the smaller side, so the disc fits inside a non-square
            // view.
            final float externalRadius = (Math.min(mViewWidth, mViewHeight) / 2.0f) + 0.0f;
            final float internalRadius = externalRadius * 0.85f;

            mProgressPath.addCircle(center.x, center.y, externalRadius, Path.Direction.CCW);
            final Path path = mProgressPath;

            // Example: 0.25 gives a sweep of -270 degrees, counter-clockwise from the top round to
            // the right. That wedge becomes a hole under even-odd filling, leaving the top-right
            // quarter filled. Values at or below the threshold cut out the whole inner circle,
            // leaving only the ring.
            if (val > 0.0001d) {
                path.moveTo(center.x, center.y);
                path.lineTo(center.x, center.y - internalRadius);

                final RectF rect = mArcRect;
                rect.set(
                        center.x - internalRadius,
                        center.y - internalRadius,
                        center.x + internalRadius,
                        center.y + internalRadius);
                mProgressPath.addArc(rect, -90.0f, (float) -(360.0f - (val * 360.0f)));
                // Returning to the center closes the wedge outline.
                mProgressPath.lineTo(center.x, center.y);
            } else {
                path.addCircle(center.x, center.y, internalRadius, Path.Direction.CCW);
            }

            // Even-odd filling turns the overlapping inner shapes into holes in the outer disc.
            mProgressPath.setFillType(Path.FillType.EVEN_ODD);
        }

        canvas.drawPath(mProgressPath, mFillPaint);
    }
}
