/*
 * An image view that adds nothing of its own and passes a zero default style attribute to its
 * superclass.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class DragHandleImageView extends AppCompatImageView {

    public DragHandleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

}
