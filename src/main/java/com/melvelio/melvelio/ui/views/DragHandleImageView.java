package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BaseImageView;

/**
 * Adds nothing to BaseImageView beyond its own type.
 */
public final class DragHandleImageView extends BaseImageView {

    public DragHandleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

}
