/*
 * A ListPreference whose row is restyled each time it is bound. After the base binding, the row
 * gets a cell background, and its title and summary take the theme's primary and secondary text
 * colours.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.ListPreference;

import unnamed.ThemeColors;
import unnamed.ViewUtils2;
import androidx.preference.PreferenceViewHolder;

public class CustomListPreference extends ListPreference
{
    public CustomListPreference(Context context)
    {
        this(context, null);
    } // CustomListPreference()

    public CustomListPreference(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    } // CustomListPreference()

    public CustomListPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    } // CustomListPreference()

    public CustomListPreference(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        // The three-argument form fixes the style resource at 0.
        super(context, attributeSet, defStyleAttr, 0);
    } // CustomListPreference()

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder)
    {
        // Styling runs after super, so it overrides what the base binding set.
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;

        itemView.setBackground(ViewUtils2.createCellBackground(3));
        TextView titleText  = (TextView) holder.findViewById(android.R.id.title);

        // Each text view is styled only if the bound layout contains it.
        if (titleText != null)
            titleText.setTextColor(ThemeColors.primaryTextColor());

        TextView summaryText = (TextView) holder.findViewById(android.R.id.summary);
        if (summaryText != null)
            summaryText.setTextColor(ThemeColors.secondaryTextColor());
    } // l()
} // class CustomListPreference
