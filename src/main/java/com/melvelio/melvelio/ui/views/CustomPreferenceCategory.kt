/*
 * Restyles a preference category header each time its row is bound. The base binding runs first,
 * and the code then overrides its results. It turns off both dividers and zeroes the row's
 * vertical margins. It sets the row background from Checks2.getColor. It gives the title text view
 * new vertical padding, a 17sp bold face and the ThemeColors text color.
 */
package com.melvelio.melvelio.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceCategory
import com.melvelio.melvelio.R
import unnamed.Checks2
import unnamed.ThemeColors
import unnamed.ViewUtils2
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView

class CustomPreferenceCategory : PreferenceCategory {
    constructor(context: Context) : super(context, null)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleAttrResId: Int) : super(context, attrs, defStyleAttr, defStyleAttrResId)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // This must run first, so the settings below replace whatever the base binding put on the
        // same views.
        super.onBindViewHolder(holder)
        holder!!.isDividerAllowedAbove = false
        holder.isDividerAllowedBelow = false
        val view: View = holder.itemView
        // The cast assumes the row sits in a RecyclerView. The params are assigned back at the end
        // so the view picks up the zeroed margins.
        val params = view.layoutParams as RecyclerView.LayoutParams
        params.apply {
            topMargin = 0
            bottomMargin = 0
        }
        view.layoutParams = params
        view.setBackgroundColor(Checks2.getColor(R.color.cellBackground))
        val textView = holder.findViewById(android.R.id.title) as TextView?
        if (textView != null) {
            val top = ViewUtils2.dpToPx(30f).toInt()
            val bottom = ViewUtils2.dpToPx(4f).toInt()
            // Only top and bottom padding change; the left and right padding stay as they were.
            textView.setPadding(textView.paddingLeft, top, textView.paddingRight, bottom)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            textView.setTypeface(null, Typeface.BOLD)
            textView.setTextColor(ThemeColors.getTextColor())
        }
    }
}
