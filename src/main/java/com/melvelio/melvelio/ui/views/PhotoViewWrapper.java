package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame layout that asks its parent not to intercept touches while a child requests it or
 * while more than one pointer is down.
 */
public final class PhotoViewWrapper extends FrameLayout {

    public boolean disallowIntercept;

    public PhotoViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts. It only tells the parent to keep out while a child has asked, or while
        // two or more pointers are down, as in a pinch.
        boolean handled = false;
        final boolean multiple = event.getPointerCount() > 1;
        getParent().requestDisallowInterceptTouchEvent(disallowIntercept || multiple);
        return handled;
    }

    @Override
    public final void requestDisallowInterceptTouchEvent(final boolean disallowIntercept) {
        this.disallowIntercept = disallowIntercept;
        // Only true is passed on at once; a false reaches the parent at the next intercept call.
        if (disallowIntercept) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

}
