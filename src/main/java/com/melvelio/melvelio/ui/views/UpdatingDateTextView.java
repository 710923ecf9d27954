/*
 * Keeps a RelativeDate's refresh timer running only while the view is attached to a window.
 * Attaching starts it through setUpdating(true) and detaching cancels it. Replacing the formatter
 * cancels the old timer, then starts the new one if the view is attached.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.RelativeDate;
import unnamed.RepeatingTimer;
import unnamed.UpdateCallback;

public final class UpdatingDateTextView extends AppCompatTextView {
	public RelativeDate updatingDateFormatter = null;
	public static final int UNSET_FLAG = 0;

	public UpdatingDateTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Without a formatter nothing happens; starting is skipped if a timer exists, so repeated
	 * attaches do not schedule twice, and stopping always nulls the timer so a later start
	 * schedules afresh.
	 */
	public final void setUpdating(final boolean updating) {
		final RelativeDate updatingDateFormatter = this.updatingDateFormatter;
		if (updatingDateFormatter == null) {
			return;
		}
		final RepeatingTimer refreshTimer = updatingDateFormatter.refreshTimer;
		if (updating) {
			if (refreshTimer == null) {
				updatingDateFormatter.scheduleUpdate(new UpdateCallback(3, this));
			}
		} else {
			if (refreshTimer != null) {
				refreshTimer.cancel();
			}
			updatingDateFormatter.refreshTimer = null;
		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		setUpdating(true);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		setUpdating(false);
	}

	public final void setUpdatingDateFormatter(final RelativeDate updatingDateFormatter) {
		final RelativeDate oldFormatter = this.updatingDateFormatter;
		if (oldFormatter != null) {
			RepeatingTimer refreshTimer = oldFormatter.refreshTimer;
			if (refreshTimer != null) {
				refreshTimer.cancel();
			}
			oldFormatter.refreshTimer = null;
		}
		this.updatingDateFormatter = updatingDateFormatter;
		// Attachment decides whether the new formatter ticks now or waits for onAttachedToWindow.
		setUpdating(isAttachedToWindow());
	}
}
