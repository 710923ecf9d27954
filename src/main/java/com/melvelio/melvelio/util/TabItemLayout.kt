/*
 * Sizes a tab row to fit the bottom window inset. When insets arrive, it pads the icon by that
 * inset and makes the row 60 dp plus the inset tall. It then passes the insets on to the base
 * class.
 */
package com.melvelio.melvelio.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.RelativeLayout
import unnamed.ViewUtils2
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

class TabItemLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        insets?.let {
            // Only the bottom value of the type 3 insets is used below.
            val barInsets: Insets = WindowInsetsCompat.toWindowInsetsCompat(insets).getInsets(3)
            val bottomInset = barInsets.bottom
            val icon = findViewById<ImageView>(android.R.id.icon)
            icon?.setPadding(0, 0, 0, bottomInset)
            with (layoutParams as ViewGroup.LayoutParams) {
                // For example, if dpToPx(60f) gives 165 and the inset is 63, the height becomes
                // 228. Assigning the params back applies the new height.
                this.height = ViewUtils2.dpToPx(60f).toInt() + bottomInset
                layoutParams = this
            }

        }

        // With null insets nothing above runs, and the call is still forwarded.
        return super.onApplyWindowInsets(insets)
    }
}
