/*
 * Draws a wrapped drawable fitted into its own bounds by a scale type. configureBounds uses the
 * bounds and the drawable's intrinsic size to choose between giving the drawable the bounds and
 * laying it out at its intrinsic size, mapped through drawMatrix. It runs on bounds changes and on
 * setCurrent. draw and transform run it again when the intrinsic size differs from the cached
 * underlyingWidth and underlyingHeight, so a drawable that changes size is refitted when next
 * used.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ScaledDrawable extends DelegatingDrawable {
   /**
    * Reused for every fit, so drawMatrix, when set, is this same object rebuilt in place.
    */
   public final Matrix tempMatrix;
   public Matrix drawMatrix;
   public BaseTransform scaleType;
   /**
    * Intrinsic size seen at the last configureBounds; both are 0 while no drawable is wrapped.
    */
   public int underlyingWidth;
   public int underlyingHeight;

   public ScaledDrawable(Drawable drawable, BaseTransform scaleType) {
      super(drawable);
      this.tempMatrix = new Matrix();
      this.scaleType = scaleType;
   }

   @Override
   public final void draw(Canvas canvas) {
      Drawable current = this.current;
      if (current != null && (this.underlyingWidth != current.getIntrinsicWidth() || this.underlyingHeight != this.current.getIntrinsicHeight())) {
         this.configureBounds();
      }

      if (this.drawMatrix != null) {
         int saveCount = canvas.save();
         // Clipping keeps a scaled-up drawable inside the bounds, and restoreToCount afterwards
         // undoes both the clip and the matrix.
         canvas.clipRect(this.getBounds());
         canvas.concat(this.drawMatrix);
         super.draw(canvas);
         canvas.restoreToCount(saveCount);
      } else {
         super.draw(canvas);
      }
   }

   @Override
   public final Drawable setCurrent(Drawable drawable) {
      Drawable previous = super.setCurrent(drawable);
      // Refits at once for the new drawable, whose size may differ from the old one.
      this.configureBounds();
      return previous;
   }

   @Override
   public final void onBoundsChange(Rect bounds) {
      this.configureBounds();
   }

   @Override
   public final void transform(Matrix matrix) {
      // The parent transform is applied first and drawMatrix is pre-concatenated, so a point is
      // mapped by drawMatrix before the parent transform.
      this.applyParentTransform(matrix);
      Drawable current = this.current;
      if (current != null && (this.underlyingWidth != current.getIntrinsicWidth() || this.underlyingHeight != this.current.getIntrinsicHeight())) {
         this.configureBounds();
      }

      Matrix drawMatrix = this.drawMatrix;
      if (drawMatrix != null) {
         matrix.preConcat(drawMatrix);
      }
   }

   // Fits the wrapped drawable into the bounds, using a matrix unless it fills them as is
   public final void configureBounds() {
      Drawable current = this.current;
      if (current == null) {
         this.underlyingHeight = 0;
         this.underlyingWidth = 0;
         this.drawMatrix = null;
      } else {
         Rect bounds = this.getBounds();
         int width = bounds.width();
         int height = bounds.height();
         int intrinsicWidth = current.getIntrinsicWidth();
         this.underlyingWidth = intrinsicWidth;
         int intrinsicHeight = current.getIntrinsicHeight();
         this.underlyingHeight = intrinsicHeight;
         // A non-positive intrinsic size leaves nothing to scale, so the drawable just fills the
         // bounds; getIntrinsicWidth returns -1 for drawables without one, such as colors.
         if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            if (intrinsicWidth == width && intrinsicHeight == height) {
               current.setBounds(bounds);
               this.drawMatrix = null;
            } else if (this.scaleType == FillBoundsTransform.INSTANCE) {
               current.setBounds(bounds);
               this.drawMatrix = null;
            } else {
               current.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
               Matrix matrix = this.tempMatrix;
               matrix.reset();
               // The scale type gets the bounds, the intrinsic size, a centered focus of 0.5, 0.5
               // and the ratio on each axis: 200 by 100 bounds with a 100 by 100 drawable pass 2.0
               // and 1.0.
               this.scaleType.transformAndDraw(matrix, bounds, intrinsicWidth, intrinsicHeight, 0.5F, 0.5F, (float)bounds.width() / (float)intrinsicWidth, (float)bounds.height() / (float)intrinsicHeight);
               this.drawMatrix = matrix;
            }
         } else {
            current.setBounds(bounds);
            this.drawMatrix = null;
         }
      }
   }
}
