package com.melvelio.melvelio.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.RelativeLayout
import unnamed.ViewUtils2
import unnamed.re4
import unnamed.uu1

class TabItemLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        // With null insets, the padding and height stay unchanged.
        insets?.let {
            val barInsets: uu1 = re4.h(null, insets).a.h(3)
            val bottomInset = barInsets.d
            val icon = findViewById<ImageView>(android.R.id.icon)
            // The bottom inset pads the icon and is added to the 60dp height, so the content stays
            // above the inset area.
            icon.setPadding(0, 0, 0, bottomInset)
            with (layoutParams as ViewGroup.LayoutParams) {
                this.height = ViewUtils2.dpToPx(60f).toInt() + bottomInset
                // Reassigning the params makes the view lay out again with the new height.
                layoutParams = this
            }

        }

        return super.onApplyWindowInsets(insets)
    }
}
