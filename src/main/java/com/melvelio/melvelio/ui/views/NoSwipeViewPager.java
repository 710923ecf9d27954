/*
 * Wraps a pager's touch handling so that swiping can be switched off and touch errors from the
 * pager are swallowed.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * An override of the standard {@link androidx.viewpager.widget.ViewPager} that allows for
 * disabling swiping temporarily.
 */
public final class NoSwipeViewPager extends ViewPager {

    /**
     * While false, both touch methods return false without calling the pager, so it neither
     * intercepts nor consumes touches.
     */
    public boolean swipeEnabled = true;

    public NoSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = false;
        if (swipeEnabled) {
            try {
                // An IllegalArgumentException from the pager is caught and the event is reported
                // as unhandled.
                handled = super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException exc) {
                // Eat.
            }
        }
        return handled;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        if (swipeEnabled) {
            try {
                handled = super.onTouchEvent(ev);
            } catch (IllegalArgumentException exc) {
                // Eat.
            }
        }
        return handled;
    }
}
