/*
 * Container that makes one given child visible and hides every other child with GONE. The
 * container itself is hidden when that child is null or is not one of its children.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SpotAccessoryContainer extends FrameLayout {
    public SpotAccessoryContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void showOnlyChild(View child) {
        boolean show = false;
        if (child != null) {
            final int len = getChildCount();
            for (int i = 0; i < len; ++i) {
                final View loopChild = getChildAt(i);
                final boolean wantedChild = loopChild == child;
                // GONE rather than INVISIBLE, so hidden children take no layout space.
                loopChild.setVisibility(wantedChild ? View.VISIBLE : View.GONE);
                if (wantedChild) {
                    show = true;
                }
            }
        }
        setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
