/*
 * Hides the soft keyboard when the user touches outside any EditText while an EditText has focus.
 * On each ACTION_DOWN, onInterceptTouchEvent checks whether the focused view is an EditText. If it
 * is, isTouchInsideEditText walks the view tree, converting the touch into each child's own
 * coordinates and recursing into ViewGroups. A touch that lands on no EditText hides the keyboard,
 * clears the focus and consumes the gesture.
 */
package com.melvelio.melvelio.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public final class KeyboardHidingLayout extends FrameLayout {
    public KeyboardHidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * The touchPoint buffer and the inverse matrix are reused on every check, so hit testing
     * allocates nothing per touch. Their contents are only valid during a single call.
     */
    public final float[] touchPoint = new float[2];
    public final Matrix inverseMatrix = new Matrix();

    /**
     * Checks if the given ViewGroup contains an EditText under the position represented by the given
     * x and y coordinates.
     *
     * @param vg the ViewGroup to check
     * @param x  the x coordinate, relative to the top-left position of vg
     * @param y  the y coordinate, relative to the top-left position of vg
     * @return whether the given position is inside an EditText view
     */
    public final boolean isTouchInsideEditText(ViewGroup vg, float x, float y) {
        int childCount = vg.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = vg.getChildAt(i);

            if (child.getVisibility() != View.VISIBLE) continue;

            // Converts from vg's coordinates to the child's coordinates. For example, x 100 with
            // scrollX 0 and a child left of 40 gives 60.
            float vgRelativeX = x + (float) vg.getScrollX() - (float) child.getLeft();
            float vgRelativeY = y + (float) vg.getScrollY() - (float) child.getTop();

            float touchPointX;
            float touchPointY;

            Matrix childMatrix = child.getMatrix();
            // For a transformed child (rotated, scaled or translated), the point is mapped through
            // the inverse of its matrix, so hit testing matches what is drawn.
            if (!childMatrix.isIdentity()) {
                float[] needsMapping = touchPoint;
                needsMapping[0] = vgRelativeX;
                needsMapping[1] = vgRelativeY;

                Matrix inverse = inverseMatrix;
                childMatrix.invert(inverse);

                inverse.mapPoints(needsMapping);

                touchPointX = needsMapping[0];
                touchPointY = needsMapping[1];
            } else {
                touchPointX = vgRelativeX;
                touchPointY = vgRelativeY;
            }

            // Check if the given position is inside the child's bounds
            if (touchPointX >= 0.0F
                    && touchPointY >= 0.0F
                    && touchPointX < (float) child.getWidth()
                    && touchPointY < (float) child.getHeight()) {

                // Children are checked from the first index up, and the first EditText hit returns
                // true. Points in a ViewGroup that contains no EditText fall through to the next
                // sibling.
                if (child instanceof EditText) {
                    return true;
                } else if (child instanceof ViewGroup) {
                    if (isTouchInsideEditText((ViewGroup) child, touchPointX, touchPointY)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the start of a gesture is examined. Later events of the same gesture follow the
        // normal path.
        if(event != null && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            Activity activity = null;
            Context context = getContext();
            // The context must itself be an Activity. Otherwise nothing is hidden and the event
            // passes on.
            if(context instanceof Activity) {
                activity = (Activity) context;
            }
            if(activity != null) {
                View currentFocus = activity.getCurrentFocus();
                if(currentFocus != null && currentFocus instanceof EditText) {
                    // The event coordinates are relative to this layout, which matches the
                    // method's contract when vg is this.
                    if(!isTouchInsideEditText(this, event.getX(), event.getY())) {
                        ((InputMethodManager) activity.getSystemService(
                                Context.INPUT_METHOD_SERVICE
                        )).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        currentFocus.clearFocus();
                        // Returning true intercepts the gesture, so the tap that dismisses the
                        // keyboard does not also reach the child that was touched.
                        return true;
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(event);
    }
}
