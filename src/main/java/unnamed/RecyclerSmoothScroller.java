/*
 * Drives a smooth scroll of a RecyclerView toward a target adapter position. While running,
 * onAnimation receives the distance just scrolled and subtracts it from an accumulated budget.
 * When the budget is spent and the target view has not been found, it asks the layout manager for
 * a direction vector and queues a long linear scroll along it. Once a view bound to the target
 * position is found, the action becomes a decelerating scroll that brings that view into the
 * padded box, and stop then clears all state and detaches from the layout manager and the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSmoothScroller {
   /**
    * Set once distancePerPixel has been computed, so the per-pixel factor is worked out once and
    * reused.
    */
   public boolean distanceCalculated;
   public float distancePerPixel;
   public final DecelerateInterpolator decelerateInterpolator;
   /**
    * One action object is reused by every step: fields are overwritten and then passed to
    * runIfNeeded. jumpToPosition -1 means no jump is requested.
    */
   public final ScrollAction action;
   public boolean running;
   public PointF targetVector;
   public int targetPosition;
   public ItemLayoutManager layoutManager;
   public final LinearInterpolator linearInterpolator;
   public boolean pendingScroll;
   public View targetView;
   /**
    * Pixels left in the current search scroll; onAnimation lowers these toward zero and refills
    * them when they run out.
    */
   public int accumulatedDx;
   public int accumulatedDy;
   public final DisplayMetrics displayMetrics;
   public RecyclerView recyclerView;

   public RecyclerSmoothScroller(Context context) {
      this.targetPosition = -1;
      ScrollAction scrollAction = new ScrollAction();
      scrollAction.jumpToPosition = -1;
      scrollAction.changed = false;
      scrollAction.dx = 0;
      scrollAction.dy = 0;
      scrollAction.duration = Integer.MIN_VALUE;
      scrollAction.interpolator = null;
      this.action = scrollAction;
      this.linearInterpolator = new LinearInterpolator();
      this.decelerateInterpolator = new DecelerateInterpolator();
      this.distanceCalculated = false;
      this.accumulatedDx = 0;
      this.accumulatedDy = 0;
      this.displayMetrics = context.getResources().getDisplayMetrics();
   }

   /**
    * Returns the shift that moves [viewStart, viewEnd] into [boxStart, boxEnd]: -1 aligns the
    * starts, 1 aligns the ends, and 0 makes the smallest move, returning 0 if the view is already
    * inside. E.g. view 120..220 in box 0..200 with 0: the start offset -120 is not positive, the
    * end offset is -20, so the result is -20.
    */
   public static int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      switch (snapPreference) {
         case -1:
            return boxStart - viewStart;
         case 0:
            int startOffset = boxStart - viewStart;
            if (startOffset > 0) {
               return startOffset;
            } else {
               int endOffset = boxEnd - viewEnd;
               return endOffset < 0 ? endOffset : 0;
            }
         case 1:
            return boxEnd - viewEnd;
         default:
            Preconditions3.invalidArgument("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
            return 0;
      }
   }

   public int calculateDxToMakeVisible(View view, int i) {
      ItemLayoutManager layoutManager = this.layoutManager;
      if (layoutManager != null && layoutManager.canScrollHorizontal()) {
         ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams)view.getLayoutParams();
         // Margins widen the view's decorated bounds and padding narrows the box, so the computed
         // shift brings the child, margins included, fully inside the padded area.
         return calculateDtToFit(ItemLayoutManager.decoratedLeft(view) - layoutParams.leftMargin, ItemLayoutManager.decoratedRight(view) + layoutParams.rightMargin, layoutManager.paddingLeft(), layoutManager.width - layoutManager.paddingRight(), i);
      } else {
         return 0;
      }
   }

   public int calculateDyToMakeVisible(View view, int i) {
      ItemLayoutManager layoutManager = this.layoutManager;
      if (layoutManager != null && layoutManager.canScrollVertical()) {
         ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams)view.getLayoutParams();
         return calculateDtToFit(ItemLayoutManager.decoratedTop(view) - layoutParams.topMargin, ItemLayoutManager.decoratedBottom(view) + layoutParams.bottomMargin, layoutManager.paddingTop(), layoutManager.height - layoutManager.paddingBottom(), i);
      } else {
         return 0;
      }
   }

   public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      // 25 divided by the screen dpi; e.g. 160 dpi gives 0.15625 per pixel.
      return 25.0F / (float)displayMetrics.densityDpi;
   }

   public int calculateTimeForDeceleration(int dx) {
      float distance = (float)Math.abs(dx);
      if (!this.distanceCalculated) {
         this.distancePerPixel = this.calculateSpeedPerPixel(this.displayMetrics);
         this.distanceCalculated = true;
      }

      // e.g. 10000 pixels at 160 dpi gives ceil(1562.5) = 1563.
      return (int)Math.ceil(distance * this.distancePerPixel);
   }

   public PointF computeScrollVectorForPosition(int targetPosition) {
      ItemLayoutManager layoutManager = this.layoutManager;
      if (layoutManager instanceof ScrollVectorSource) {
         return ((ScrollVectorSource)layoutManager).vectorForPosition(targetPosition);
      } else {
         return null;
      }
   }

   public final void onAnimation(int dx, int dy) {
      RecyclerView recyclerView = this.recyclerView;
      int targetPosition = this.targetPosition;
      int noPosition = -1;
      if (targetPosition == -1 || recyclerView == null) {
         this.stop();
      }

      // After a jump has been requested, the next step calls the view with the sign of each vector
      // component; e.g. a vector of (-3, 0) passes (-1, 0).
      if (this.pendingScroll && this.targetView == null && this.layoutManager != null) {
         PointF vector = this.computeScrollVectorForPosition(this.targetPosition);
         if (vector != null) {
            float x = vector.x;
            if (x != 0.0F || vector.y != 0.0F) {
               recyclerView.h0((int)Math.signum(x), (int)Math.signum(vector.y), (int[])null);
            }
         }
      }

      int noJump = 0;
      this.pendingScroll = false;
      View targetView = this.targetView;
      ScrollAction action = this.action;
      if (targetView != null) {
         this.recyclerView.getClass();
         BaseViewHolder holder = RecyclerView.N(targetView);
         // Only a view still bound to the target position counts. Otherwise targetView is cleared
         // and the search goes on.
         if ((holder != null ? holder.getPosition() : noPosition) == this.targetPosition) {
            View interimTarget = this.targetView;
            ScrollState state = recyclerView.t0;
            // The found view sets the final decelerating action, which runs before stop resets
            // state.
            this.updateActionForInterimTarget(interimTarget, action);
            action.runIfNeeded(recyclerView);
            this.stop();
         } else {
            this.targetView = null;
         }
      }

      if (this.running) {
         ScrollState state = recyclerView.t0;
         if (this.recyclerView.z.v() == 0) {
            this.stop();
         } else {
            int remainingDx = this.accumulatedDx;
            int newDx = remainingDx - dx;
            // If the step reaches or crosses zero, the old and new values have a product of 0 or
            // less, and the budget is clamped to 0; e.g. 50 remaining minus a step of 70 gives
            // -20, the product is negative, so 0.
            if (remainingDx * newDx <= 0) {
               newDx = 0;
            }

            this.accumulatedDx = newDx;
            int remainingDy = this.accumulatedDy;
            int newDy = remainingDy - dy;
            if (remainingDy * newDy <= 0) {
               newDy = 0;
            }

            this.accumulatedDy = newDy;
            if (newDx == 0 && newDy == 0) {
               PointF vector = this.computeScrollVectorForPosition(this.targetPosition);
               if (vector != null) {
                  float x = vector.x;
                  if (x != 0.0F || vector.y != 0.0F) {
                     // The vector is scaled to unit length and then to 10000 pixels; e.g. (3, 4)
                     // becomes (0.6, 0.8), giving budgets of 6000 and 8000. The action covers 1.2
                     // times that, 7200 and 9600, over 1.2 times the time for 10000 pixels.
                     float xSquared = x * x;
                     float y = vector.y;
                     float length = (float)Math.sqrt(y * y + xSquared);
                     float normalizedX = vector.x /= length;
                     float normalizedY = vector.y /= length;
                     this.targetVector = vector;
                     this.accumulatedDx = (int)(normalizedX * 10000.0F);
                     this.accumulatedDy = (int)(normalizedY * 10000.0F);
                     int time = this.calculateTimeForDeceleration(10000);
                     int actionDx = (int)((float)this.accumulatedDx * 1.2F);
                     int actionDy = (int)((float)this.accumulatedDy * 1.2F);
                     action.dx = actionDx;
                     action.dy = actionDy;
                     action.duration = (int)((float)time * 1.2F);
                     action.interpolator = this.linearInterpolator;
                     action.changed = true;
                  } else {
                     // A zero vector, or no vector at all, leaves no direction to search, so the
                     // action asks for a direct jump to the position and the scroller stops.
                     action.jumpToPosition = this.targetPosition;
                     this.stop();
                  }
               } else {
                  action.jumpToPosition = this.targetPosition;
                  this.stop();
               }
            }
         }

         // The jump flag is read before the action runs; if a jump was requested and the scroller
         // is still running, pendingScroll is set so that the next step nudges toward the target.
         int jumping = action.jumpToPosition >= 0 ? 1 : noJump;
         action.runIfNeeded(recyclerView);
         if (jumping != 0 && this.running) {
            this.pendingScroll = true;
            recyclerView.q0.b();
         }
      }

   }

   /**
    * For each axis, chooses the snap from the sign of targetVector (positive gives 1 and aligns
    * the ends, negative gives -1 and aligns the starts, none gives 0), then sets a decelerating
    * action of the negated offsets. The duration is the time for the straight-line distance
    * divided by 0.3356; e.g. offsets of 300 and 400 give 500, at 160 dpi ceil(78.125) = 79, then
    * ceil(79 / 0.3356) = 236.
    */
   public void updateActionForInterimTarget(View view, ScrollAction action) {
      PointF vector = this.targetVector;
      int xDirection = 0;
      int sign;
      if (vector != null) {
         float x = vector.x;
         sign = xDirection;
         if (x != 0.0F) {
            if (x > 0.0F) {
               sign = 1;
            } else {
               sign = -1;
            }
         }
      } else {
         sign = xDirection;
      }

      int touchLocation = calculateDxToMakeVisible(view, sign);
      vector = this.targetVector;
      sign = xDirection;
      if (vector != null) {
         float y = vector.y;
         sign = xDirection;
         if (y != 0.0F) {
            if (y > 0.0F) {
               sign = 1;
            } else {
               sign = -1;
            }
         }
      }

      int direction = this.calculateDyToMakeVisible(view, sign);
      int dx = (int)Math.sqrt((double)(direction * direction + touchLocation * touchLocation));
      int time = (int)Math.ceil((double)this.calculateTimeForDeceleration(dx) / 0.3356);
      // A time of 0, when the view needs no movement, leaves the action as it was.
      if (time > 0) {
         action.dx = -touchLocation;
         action.dy = -direction;
         action.duration = time;
         action.interpolator = this.decelerateInterpolator;
         action.changed = true;
      }
   }

   /**
    * Does nothing unless running. Otherwise it resets every field and the scroll state's target
    * position, and clears the layout manager's smoothScroller only if that still points to this
    * instance, so another scroller registered there stays in place.
    */
   public final void stop() {
      if (this.running) {
         this.running = false;
         this.accumulatedDy = 0;
         this.accumulatedDx = 0;
         this.targetVector = null;
         this.recyclerView.t0.targetPosition = -1;
         this.targetView = null;
         this.targetPosition = -1;
         this.pendingScroll = false;
         ItemLayoutManager layoutManager = this.layoutManager;
         if (layoutManager.smoothScroller == this) {
            layoutManager.smoothScroller = null;
         }

         this.layoutManager = null;
         this.recyclerView = null;
      }

   }
}
