package com.melvelio.melvelio.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import unnamed.BoundsRange;
import unnamed.ThemeColors;
import unnamed.re4;

public final class TopBarLayout extends CoordinatorLayout {
    public TopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ThemeColors.backgroundColor());
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if(insets != null) {
            re4 compat = re4.h(null, insets);
            BoundsRange statusBarInset = compat.a.h(1);
            setPadding(0, statusBarInset.top, 0, 0);
        }

        WindowInsets insetsResult = super.onApplyWindowInsets(insets);
        return insetsResult;
    }
}
