/*
 * A Preference whose row gets a cell background on each bind, with its title coloured by
 * titleColor when that is set, or else by the theme's primary text colour.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;

import unnamed.ThemeColors;
import unnamed.ViewUtils2;
import androidx.preference.PreferenceViewHolder;

public class CustomPreference extends Preference
{
    /**
     * Null means the theme colour is used; a new value shows only when the row is next bound.
     */
    public Integer titleColor = null;

    public CustomPreference(Context context)
    {
        this(context, null);
    } // CustomPreference()

    public CustomPreference(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    } // CustomPreference()

    public CustomPreference(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes)
    {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    } // CustomPreference()

    public CustomPreference(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr, 0);
    } // CustomPreference()

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder)
    {
        // Styling follows the base binding, so it takes precedence over it.
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;

        itemView.setBackground(ViewUtils2.createCellBackground(3));
        int titleTextColor;

        if (titleColor != null)
            titleTextColor = titleColor;
        else
            titleTextColor = ThemeColors.primaryTextColor();

        TextView titleTextView = (TextView) holder.findViewById(android.R.id.title);
        // Skipped when the layout has no title view.
        if (titleTextView != null)
            titleTextView.setTextColor(titleTextColor);
    } // l()
} // class CustomPreference
