/*
 * Tracks whether the layout is actually on screen and, on each change, takes or releases a
 * FlagHolder tied to AppReviewManager's shared state. Each of the four attach and visibility
 * callbacks calls updateTracking, which acts only when the combined state differs from the stored
 * one, so repeated callbacks do not count twice.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.AppReviewManager;
import unnamed.FlagHolder;
import unnamed.DelayedAction;

public final class NoDataLinearLayout extends LinearLayout {

    /**
     * Non-null only while the layout is counted as visible.
     */
    public FlagHolder tracker = null;
    public boolean visible = false;

    public NoDataLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void updateTracking() {
        // All three must hold: attached, window visible, and this view and its ancestors shown.
        boolean shouldTrack = isAttachedToWindow() && getWindowVisibility() == View.VISIBLE && isShown();
        if (shouldTrack != visible) {
            visible = shouldTrack;
            if (shouldTrack) {
                if (tracker == null) {
                    final FlagHolder token = new FlagHolder(0);
                    token.active = true;
                    // The shared suppressed counter is incremented; if the result is zero or less,
                    // it is reset to zero and trackActivity is called, otherwise any pending timer
                    // on the manager is cancelled and cleared.
                    if (++AppReviewManager.suppressed <= 0) {
                        AppReviewManager.suppressed = 0;
                        AppReviewManager.trackActivity(null, 0);
                    } else {
                        final DelayedAction pending = AppReviewManager.timer;
                        if (pending != null) {
                            pending.cancel();
                        }
                        AppReviewManager.timer = null;
                    }
                    tracker = token;
                }
            } else {
                if (tracker != null) {
                    // The token is released and dropped, so the next show creates and counts a
                    // fresh one.
                    tracker.release();
                }
                tracker = null;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTracking();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateTracking();
    }

    @Override
    public final void onVisibilityChanged(final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateTracking();
    }

    @Override
    public final void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        updateTracking();
    }

}
