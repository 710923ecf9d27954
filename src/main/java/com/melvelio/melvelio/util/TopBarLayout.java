/*
 * A CoordinatorLayout with the theme background color whose top padding follows the status bar
 * inset. Content therefore starts below the status bar while the background fills the area behind
 * it.
 */
package com.melvelio.melvelio.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.graphics.Insets;
import unnamed.ThemeColors;
import androidx.core.view.WindowInsetsCompat;

public final class TopBarLayout extends CoordinatorLayout {
    public TopBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ThemeColors.backgroundColor());
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if(insets != null) {
            WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets, null);
            Insets statusBarInset = compat.getInsets(WindowInsetsCompat.Type.statusBars());
            // Any existing padding is overwritten. Only the top is set, and the sides and bottom
            // become zero.
            setPadding(0, statusBarInset.top, 0, 0);
        }

        WindowInsets insetsResult = super.onApplyWindowInsets(insets);
        return insetsResult;
    }
}
