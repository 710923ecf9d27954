/*
 * An edit text that empties itself when a touch goes down on the compound drawable at its end
 * side: the right drawable, or the left one in right-to-left layouts. The touch counts only if
 * that drawable exists and the point falls inside a strip built from the drawable's size and the
 * padding. Such a touch is consumed, and all other events go to the normal handling.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

public final class ClearableEditText extends AppCompatEditText
{
    public ClearableEditText(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet, android.R.attr.editTextStyle);
    } // ClearableEditText()

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // Only a down event can clear the text; moves and ups always take the normal path.
        if (event != null && (event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
        {
            // index into the compound drawables (left, top, right, bottom)
            int drawableIndex = getLayoutDirection() == LAYOUT_DIRECTION_RTL
                    ? 0 // If RTL, clear button is on left side
                    : 2; // Otherwise, it is on right side

            if (hasClearDrawable(drawableIndex) && touchIsInClearArea(event, drawableIndex))
            {
                setText("");
                // When the field lacks focus, the send editor action is raised after clearing.
                if (!isFocused())
                    onEditorAction(EditorInfo.IME_ACTION_SEND);

                // Returning true without calling super keeps the base class from handling this
                // touch.
                return true;
            }
        }

        return super.onTouchEvent(event);
    } // onTouchEvent()

    private final boolean hasClearDrawable(int index)
    {
        return getCompoundDrawables()[index] != null;
    } // hasClearDrawable()

    private final boolean touchIsInClearArea(MotionEvent event, int index)
    {
        Drawable drawable = getCompoundDrawables()[index];

        if (drawable != null)
        {
            Rect bounds = drawable.getBounds();
            int  left   = 0;
            int  right  = 0;
            int  top    = 0;
            int  bottom = 0;

            // Each strip spans the full height, or the full width for the top drawable, and
            // reaches twice the padding plus the drawable size in from its edge. For example, a
            // right padding of 16 and a 48-wide drawable on a 400-wide view give x from 320 to
            // 400. Index 3 leaves an empty rectangle, so contains returns false.
            switch (index)
            {
                case 0: // left
                    left    = 0;
                    right   = getPaddingLeft() * 2 + bounds.width();
                    top     = 0;
                    bottom  = getHeight();

                    break;
                case 1: // top
                    left    = 0;
                    right   = getWidth();
                    top     = 0;
                    bottom  = getPaddingTop() * 2 + bounds.height();

                    break;
                case 2: // right
                    right   = getWidth();
                    left    = right - getPaddingRight() * 2 - bounds.width();
                    top     = 0;
                    bottom  = getHeight();
            } // switch which it's on

            touchArea.set(left, top, right, bottom);
            return touchArea.contains((int)event.getX(), (int)event.getY());
        }
        else
            return false;
    } // touchIsInClearArea()

    /**
     * Overwritten on each check rather than allocated for every touch.
     */
    public final Rect touchArea = new Rect();
} // class ClearableEditText
