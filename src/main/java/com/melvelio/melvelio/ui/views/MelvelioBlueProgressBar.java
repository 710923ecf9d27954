/*
 * Recolors an indeterminate progress bar's spinner to the theme blue by putting an SRC_IN color
 * filter on its indeterminate drawable; the layout editor preview keeps the default look.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.ThemeColors;

public class MelvelioBlueProgressBar extends ProgressBar {
    public MelvelioBlueProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            getIndeterminateDrawable().setColorFilter(ThemeColors.blueColor(),
                    PorterDuff.Mode.SRC_IN);
        }
    }
}
