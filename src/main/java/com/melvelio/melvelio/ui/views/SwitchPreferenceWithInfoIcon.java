/*
 * Extends the switch preference so that each bind puts a tinted info icon after the title text and
 * makes the title clickable, passing clicks to a ClickDispatcher2 built with this preference. All
 * work happens in onBindViewHolder, so the icon and listener are applied again every time the row
 * view is rebound.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.melvelio.melvelio.R;

import unnamed.ClickDispatcher2;
import androidx.preference.PreferenceViewHolder;
import unnamed.ThemeColors;
import kotlin.math.MathKt;
import unnamed.ValueMapper;
import unnamed.ViewUtils2;

public final class SwitchPreferenceWithInfoIcon extends CustomSwitchPreferenceCompat {
	public ValueMapper infoClickHandler;

	public SwitchPreferenceWithInfoIcon(final Context context) {
		super(context);
	}

	public SwitchPreferenceWithInfoIcon(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchPreferenceWithInfoIcon(final Context context,
	                                    final AttributeSet attrs,
	                                    final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public SwitchPreferenceWithInfoIcon(final Context context,
	                                    final AttributeSet attrs,
	                                    final int defStyleAttr,
	                                    final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public final void onBindViewHolder(final PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);

		final TextView title = (TextView) holder.findViewById(android.R.id.title);
		// Rows without a standard title view are left unchanged.
		if (title != null) {
			final Context context = getContext();
			// SRC_IN tinting below keeps the icon's shape but replaces its colors with the theme's
			// info color.
			Drawable infoIcon = context.getDrawable(R.drawable.info);
			// Sizes are dp multiplied by density: at density 2.0 the bounds become 0,0,48,48
			// pixels and the text gap 16 pixels.
			float scaleFactor = context.getResources().getDisplayMetrics().density;
			// Scales the icon to make it of the desired size
			infoIcon.setColorFilter(ThemeColors.infoIconColor(), PorterDuff.Mode.SRC_IN);
			// setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the drawable's
			// current bounds, so they must be set here.
			infoIcon.setBounds(MathKt.roundToInt(0 * scaleFactor),
					0,
					MathKt.roundToInt(24 * scaleFactor),
					MathKt.roundToInt(24 * scaleFactor));
			// Sets the given drawable beside the text on preference title
			title.setCompoundDrawables(null, null, infoIcon, null);
			// Sets the distance of icon from text on the title
			title.setCompoundDrawablePadding(MathKt.roundToInt(8 * scaleFactor));

			ViewUtils2.elevateAncestors(title, 7.0f, 1);
			title.setOnClickListener(new ClickDispatcher2(19, this));
		}
	}
}
