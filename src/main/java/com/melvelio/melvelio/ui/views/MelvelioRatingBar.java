/*
 * Rating bar that paints its own shapes: the padded width is split into getNumStars() equal cells,
 * and each cell holds a centered square star polygon or circle that is filled or outlined
 * depending on the rounded progress, with an optional index number on top. getStarSize and
 * getStarBounds supply the geometry that onDraw uses, and onDraw reuses the shared Paint, Path and
 * RectF fields instead of allocating them each frame. onMeasure makes the width follow the
 * measured height. Each setter stores its value and calls invalidate only when the value changes.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import unnamed.Checks2;
import unnamed.StarShape;
import unnamed.ThemeColors;

public class MelvelioRatingBar extends AppCompatRatingBar {
    public StarShape shape = StarShape.Stars;
    /**
     * When true, only the cell at index progress - 1 is filled and all other cells are outlined;
     * when false, every cell below progress is filled.
     */
    public boolean singleSelection;
    /**
     * When set, onDraw writes firstDisplayLabelIndex + i into cell i, so an offset of 1 labels
     * five cells 1 to 5.
     */
    public boolean drawIndexLabels;
    public int firstDisplayLabelIndex;

    public final Paint paint = new Paint();
    public final Rect textBounds = new Rect();
    public final RectF starBounds = new RectF();
    public final Path starPath = new Path();

    public MelvelioRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resets outPath and traces ten vertices as fractions of bounds, clockwise from the top
     * centre, alternating outer tips and inner corners. For bounds 0,0,100,100 the path starts at
     * (50,0) and its right tip is at (97.55,34.55).
     */
    public static void buildStarPath(RectF bounds, Path outPath) {
        outPath.reset();
        outPath.moveTo(bounds.left + bounds.width() * 0.5000f, bounds.top
                + bounds.height() * 0.0000f);
        outPath.lineTo(bounds.left + bounds.width() * 0.6234f, bounds.top
                + bounds.height() * 0.3301f);
        outPath.lineTo(bounds.left + bounds.width() * 0.9755f, bounds.top
                + bounds.height() * 0.3455f);
        outPath.lineTo(bounds.left + bounds.width() * 0.6997f, bounds.top
                + bounds.height() * 0.5649f);
        outPath.lineTo(bounds.left + bounds.width() * 0.7939f, bounds.top
                + bounds.height() * 0.9045f);
        outPath.lineTo(bounds.left + bounds.width() * 0.5000f, bounds.top
                + bounds.height() * 0.7100f);
        outPath.lineTo(bounds.left + bounds.width() * 0.2061f, bounds.top
                + bounds.height() * 0.9045f);
        outPath.lineTo(bounds.left + bounds.width() * 0.3003f, bounds.top
                + bounds.height() * 0.5649f);
        outPath.lineTo(bounds.left + bounds.width() * 0.0245f, bounds.top
                + bounds.height() * 0.3455f);
        outPath.lineTo(bounds.left + bounds.width() * 0.3766f, bounds.top
                + bounds.height() * 0.3301f);
        outPath.close();
    }

    /**
     * Cell i spans paddingLeft + inner * i / n to paddingLeft + inner * (i + 1) / n in int
     * arithmetic, so neighbouring cells share an edge. For a width of 500, no padding, 5 stars and
     * height 80, cell 1 is 100..200 by 0..80. It is then trimmed to a centered starSize square: 80
     * wide at 110..190, and the height is left as it is.
     */
    public final void getStarBounds(RectF outRect, int starIndex) {
        int numStars = getNumStars();
        int unitRemainder = getWidth() - getPaddingLeft() - getPaddingRight();
        outRect.set(getPaddingLeft() + unitRemainder * starIndex / numStars, getPaddingTop(),
                getPaddingLeft() + unitRemainder * (starIndex + 1) / numStars, getHeight() - getPaddingBottom());

        int starSize = getStarSize();
        if (outRect.width() > starSize) {
            outRect.left += (outRect.width() - starSize) / 2;
            outRect.right = outRect.left + starSize;
        }
        if (outRect.height() > starSize) {
            outRect.top += (outRect.height() - starSize) / 2;
            outRect.bottom = outRect.top + starSize;
        }
    }

    /**
     * Size is the smaller of the cell width and the inner height. Circles use 85% of that,
     * floored, so 80 becomes 68. A null shape is not Circles and keeps the full size.
     */
    public final int getStarSize() {
        int size = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / getNumStars(), getHeight() - getPaddingTop() - getPaddingBottom());
        return this.shape == StarShape.Circles ? (int) Math.floor(size * 0.85) : size;
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // densityDpi / 160 is the dp-to-pixel scale, so the stroke is 1.5 dp: at 320 dpi that is 3
        // px. Outlined circles are then inset 6 px and outlined stars about 4.62 px.
        float density = getResources().getDisplayMetrics().densityDpi / 160f;
        float strokePad = 1.5f * density;
        float selectedStrokePad = strokePad * 2;
        if (shape == null || shape == StarShape.Stars)
            selectedStrokePad = strokePad * 1.5388417f;

        int darkerColor = ThemeColors.primaryColor();
        int colorOnSwipeLabel = Checks2.darker(darkerColor);
        int starSize = getStarSize();

        Paint paint = this.paint;
        paint.setColor(darkerColor);
        paint.setStrokeWidth(strokePad);
        if (shape == StarShape.Circles) paint.setTextSize(0.50f * starSize);
        else paint.setTextSize(0.35f * starSize);
        paint.setTypeface(Typeface.DEFAULT);
        // drawStars records whether the current cell is filled. It starts as the opposite of
        // singleSelection and is switched inside the loop at the progress boundary.
        boolean drawStars = !singleSelection;
        if (singleSelection) {
            paint.setStyle(Paint.Style.STROKE);
        } else {
            paint.setStyle(Paint.Style.FILL);
        }

        Path starPath = this.starPath;
        RectF starBounds = this.starBounds;
        int numStars = getNumStars();
        // At progress 3 in normal mode, cells 0-2 stay filled and cell 3 switches to an outline.
        // In singleSelection mode, cell 2 switches to filled and cell 3 back to an outline. At
        // progress 0 no cell is filled.
        int stars = Math.round(getProgress());
        for (int i = 0; i < numStars; i++) {
            if (i == stars - 1) {
                drawStars = true;
                paint.setStyle(Paint.Style.FILL);
            } else if (i == stars) {
                drawStars = false;
                paint.setStyle(Paint.Style.STROKE);
            }
            // Determine the bounds of the current star on demand
            getStarBounds(starBounds, i);
            // Filled shapes use the whole cell, and outlined ones are shrunk by selectedStrokePad
            // on each side.
            float pad = drawStars ? 0 : selectedStrokePad;
            starBounds.inset(pad, pad);
            // A null shape is drawn as a star, as in getStarSize.
            if (shape == null || shape == StarShape.Stars) {
                buildStarPath(starBounds, starPath);
                canvas.drawPath(starPath, paint);
            } else if (shape == StarShape.Circles) { //Draw a circle instead of a star
                starPath.reset();
                starPath.addOval(starBounds, Path.Direction.CCW);
                canvas.drawPath(starPath, paint);
            }
            // On a filled cell the label is drawn in the darker shade, and on an outlined cell the
            // style is switched to FILL so the digits are solid. The matching branch below
            // restores the colour or the STROKE style so the next cell is drawn correctly.
            if (this.drawIndexLabels) {
                if (drawStars) {
                    paint.setColor(colorOnSwipeLabel);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                }
                String label = String.valueOf(this.firstDisplayLabelIndex + i);
                paint.getTextBounds(label, 0, label.length(), textBounds);
                // Subtracting textBounds.left and textBounds.bottom centres the glyph box itself
                // rather than the text origin, and the text is then nudged left by 1% of starSize.
                canvas.drawText(label,
                        starBounds.centerX() - textBounds.width() / 2f - textBounds.left + (-0.01f * starSize),
                        starBounds.centerY() + (textBounds.height() / 2f) - textBounds.bottom, paint);
                if (drawStars) {
                    paint.setColor(darkerColor);
                } else {
                    paint.setStyle(Paint.Style.STROKE);
                }
            }
        }
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is derived from the measured height, one square cell per star
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // Requests one square cell per star, such as 5 × 48 = 240 for a measured height of 48,
        // which the width spec can then cap or override.
        int width = View.resolveSizeAndState(getNumStars() * height, widthMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    public void setDrawIndexLabels(boolean drawIndexLabels) {
        if (this.drawIndexLabels != drawIndexLabels) {
            this.drawIndexLabels = drawIndexLabels;
            invalidate();
        }
    }

    public void setFirstDisplayLabelIndex(int firstDisplayLabelIndex) {
        if (this.firstDisplayLabelIndex != firstDisplayLabelIndex) {
            this.firstDisplayLabelIndex = firstDisplayLabelIndex;
            invalidate();
        }
    }

    public void setShape(StarShape shape) {
        if (this.shape != shape) {
            this.shape = shape;
            invalidate();
        }
    }

    /** The rating task model's shape (same values, RatingItem.shape). (finish) */
    public void setShape(unnamed.RatingShape shape) {
        // Maps by ordinal into StarShape, so both enums must declare their constants in the same
        // order. Null stays null and is drawn as stars.
        setShape(shape == null ? null : StarShape.values()[shape.ordinal()]);
    }

    public void setSingleSelection(boolean singleSelection) {
        if (this.singleSelection != singleSelection) {
            this.singleSelection = singleSelection;
            invalidate();
        }
    }
}
