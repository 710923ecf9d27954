/*
 * A wrapping drawable that draws its delegate with rounded or circular corners and an optional
 * border stroke. Each setter stores its value, rebuilds the two cached paths and invalidates. A
 * bounds change only rebuilds the paths. draw reads the cached paths and never builds them.
 * Corners are either covered by painting fillColor over the area outside the rounded outline, or
 * produced by clipping the content to that outline; IntEnumUtil's mapping of shapeType decides
 * which.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Arrays;

public final class RoundedBorderDrawable extends WrappingDrawable implements RoundedCornerSpec {
    /**
     * Scratch rect reused by draw for the current bounds.
     */
    public final RectF boundsF = new RectF();
    /**
     * Eight values, an x and a y radius for each of the four corners, as Path.addRoundRect takes
     * them. All are zero until setCornerRadii is called.
     */
    public final float[] cornerRadii = new float[8];
    /**
     * Written only by buildPaths, which derives it from cornerRadii for the border stroke.
     */
    public final float[] innerCornerRadii = new float[8];
    public final Paint paint;
    public boolean circular = false;
    public float borderWidth = 0.0f;
    public int borderColor = 0;
    public int fillColor = 0;
    public float borderInset = 0.0f;
    /**
     * Holds the inset bounds rectangle plus the rounded or circular outline, so an even-odd fill
     * covers only the area between the two.
     */
    public final Path outerPath = new Path();
    /**
     * Centre line of the border stroke, half a border width inside the bounds.
     */
    public final Path innerPath = new Path();
    public final int shapeType = 1;
    /**
     * Scratch rect for buildPaths; each call ends with it back at the full bounds.
     */
    public final RectF insetBounds = new RectF();

    public RoundedBorderDrawable(DrawableDelegate drawableDelegate) {
        super(drawableDelegate);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the curved edges.
        this.paint = new Paint(1);
    }

    @Override
    public final void release() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void refresh() {
        buildPaths();
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        RectF rectF = this.boundsF;
        rectF.set(bounds);
        // shapeType is always 1; the branch taken depends on how IntEnumUtil maps that value.
        int ordinal = IntEnumUtil.ordinal(this.shapeType);
        Path path = this.outerPath;
        Paint paint = this.paint;
        if (ordinal != 0) {
            if (ordinal == 1) {
                int save = canvas.save();
                // Clipping to outerPath keeps the delegate's drawing inside that path, and
                // restoreToCount removes the clip afterwards.
                canvas.clipPath(path);
                super.draw(canvas);
                canvas.restoreToCount(save);
            }
        } else {
            super.draw(canvas);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.fillColor);
            paint.setStrokeWidth(0.0f);
            paint.setFilterBitmap(false);
            // Even-odd leaves unfilled the area covered by both the rectangle and the outline, so
            // fillColor paints only the corners outside the rounded shape.
            path.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(path, paint);
            if (this.circular) {
                // Strip widths for the non-square sides. For 100×60 bounds and a 4px border, f =
                // (40 + 4) / 2 = 22 and height = (-40 + 4) / 2 = -18, so only the left and right
                // 22px strips are painted.
                float f = ((rectF.width() - rectF.height()) + this.borderWidth) / 2.0f;
                float height = ((rectF.height() - rectF.width()) + this.borderWidth) / 2.0f;
                if (f > 0.0f) {
                    float f2 = rectF.left;
                    canvas.drawRect(f2, rectF.top, f2 + f, rectF.bottom, paint);
                    float f3 = rectF.right;
                    canvas.drawRect(f3 - f, rectF.top, f3, rectF.bottom, paint);
                }
                if (height > 0.0f) {
                    float f4 = rectF.left;
                    float f5 = rectF.top;
                    canvas.drawRect(f4, f5, rectF.right, f5 + height, paint);
                    float f6 = rectF.left;
                    float f7 = rectF.bottom;
                    canvas.drawRect(f6, f7 - height, rectF.right, f7, paint);
                }
            }
        }
        // A zero colour means no border. The stroke is centred on innerPath, which sits half a
        // width inside the bounds, so the stroke's outer edge meets the bounds.
        if (this.borderColor != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(this.borderColor);
            paint.setStrokeWidth(this.borderWidth);
            path.setFillType(Path.FillType.EVEN_ODD);
            canvas.drawPath(this.innerPath, paint);
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        // The paths depend on the bounds, so they are rebuilt here with no explicit invalidate.
        super.onBoundsChange(rect);
        buildPaths();
    }

    @Override
    public final void setBorder(int i, float f) {
        this.borderColor = i;
        this.borderWidth = f;
        buildPaths();
        invalidateSelf();
    }

    @Override
    public final void setCircular(boolean z) {
        this.circular = z;
        buildPaths();
        invalidateSelf();
    }

    @Override
    public final void setBorderInset(float f) {
        this.borderInset = f;
        buildPaths();
        invalidateSelf();
    }

    @Override
    public final void setCornerRadii(float[] fArr) {
        float[] fArr2 = this.cornerRadii;
        // Null makes every corner square. Otherwise exactly eight values are copied, so later
        // edits to the caller's array have no effect until this is called again.
        if (fArr == null) {
            Arrays.fill(fArr2, 0.0f);
        } else {
            Checks.check("radii should have exactly 8 values", fArr.length == 8);
            System.arraycopy(fArr, 0, fArr2, 0, 8);
        }
        buildPaths();
        invalidateSelf();
    }

    /**
     * Rebuilds both paths from the current bounds, inset, border and radii. It must run after any
     * of these changes, because draw only reads what it leaves.
     */
    public final void buildPaths() {
        int i;
        Path path = this.outerPath;
        path.reset();
        Path path2 = this.innerPath;
        path2.reset();
        Rect bounds = getBounds();
        RectF rectF = this.insetBounds;
        rectF.set(bounds);
        float f = this.borderInset;
        rectF.inset(f, f);
        // shapeType is fixed at 1, so the rectangle is always added and gives the even-odd fill
        // its outer edge.
        if (this.shapeType == 1) {
            path.addRect(rectF, Path.Direction.CW);
        }
        float[] fArr = this.cornerRadii;
        if (this.circular) {
            path.addCircle(rectF.centerX(), rectF.centerY(), Math.min(rectF.width(), rectF.height()) / 2.0f, Path.Direction.CW);
        } else {
            path.addRoundRect(rectF, fArr, Path.Direction.CW);
        }
        // Undoes borderInset, then moves in by half the border width, so the stroke centred on
        // innerPath stays inside the bounds.
        float f2 = -this.borderInset;
        rectF.inset(f2, f2);
        float f3 = this.borderWidth;
        float f4 = f3 / 2.0f;
        rectF.inset(f4, f4);
        if (!this.circular) {
            float[] fArr2 = this.innerCornerRadii;
            for (i = 0; i < fArr2.length; i++) {
                // The inner radius follows the outer one: radius 10, inset 0 and border 4 give 10
                // + 0 - 2 = 8.
                fArr2[i] = (fArr[i] + this.borderInset) - (f3 / 2.0f);
            }
            path2.addRoundRect(rectF, fArr2, Path.Direction.CW);
        } else {
            path2.addCircle(rectF.centerX(), rectF.centerY(), Math.min(rectF.width(), rectF.height()) / 2.0f, Path.Direction.CW);
        }
        // Puts insetBounds back at the full bounds.
        float f5 = -f3;
        float f6 = f5 / 2.0f;
        rectF.inset(f6, f6);
    }
}
