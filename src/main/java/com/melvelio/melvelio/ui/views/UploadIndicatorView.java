/*
 * Draws an upward arrow whose outline and fill color show an upload's state and whose fill rises
 * from the bottom with its progress. onSizeChanged rebuilds the arrow path for each size, and
 * onDraw strokes it, clips to it and fills a bottom-anchored rectangle. Two listeners listen for
 * local status-change broadcasts while a container is set. setSpotFinishContainer and attaching
 * resubscribe them, and detaching unregisters them.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.melvelio.melvelio.R;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvelio.melvelio.util.BroadcastManager;
import unnamed.Checks2;
import unnamed.EnumUtils;
import unnamed.SpotUploadManager;
import unnamed.UploadState;
import unnamed.ThemeColors;
import unnamed.UploadStateListener;

public class UploadIndicatorView extends View {
	public final UploadStateListener spotListener;
	public final UploadStateListener containerListener;
	public final Path clipPath;
	public final Paint strokePaint;
	public final Paint fillPaint;
	public final int pendingColor, uploadingColor, errorColor, idleColor;
	/**
	 * Upload being shown; when null, the idle color is used and progress is taken as full.
	 */
	public UploadState spotFinishContainer;

	public UploadIndicatorView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.spotListener = new UploadStateListener(this, 0);
		this.containerListener = new UploadStateListener(this, 1);
		this.clipPath = new Path();
		this.strokePaint = new Paint();
		this.fillPaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		// A 4px stroke centred on a path inset 2px top and bottom keeps the outline inside the
		// view.
		strokePaint.setStrokeWidth(4.0f);
		fillPaint.setStyle(Paint.Style.FILL);
		this.pendingColor = ThemeColors.pendingColor();
		this.uploadingColor = ThemeColors.uploadingColor();
		this.errorColor = Checks2.getColor(R.color.appRed);
		this.idleColor = ThemeColors.uploadingColor();
	}

	@Override
	public final void finalize() throws Throwable {
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(spotListener);
		super.finalize();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		resubscribe();
	}

	/** Listens for upload status changes only while a container is set. */
	private void resubscribe() {
		// Unregistering first means repeated calls never leave a listener registered twice.
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(spotListener);
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(containerListener);
		if (this.spotFinishContainer != null) {
			// Both listeners share the same status-change action.
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(containerListener, new IntentFilter(BroadcastManager.Message.SPOT_FINISH_STATUS_CHANGED.name()));
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(spotListener, new IntentFilter(BroadcastManager.Message.SPOT_FINISH_STATUS_CHANGED.name()));
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(spotListener);
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(containerListener);
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(final Canvas canvas) {
		final UploadState spotFinishContainer = this.spotFinishContainer;
		int color = idleColor;
		if (spotFinishContainer != null) {
			// Ordinal 0 is pending, 1 uploading and 2 idle; any other state draws in the error
			// color.
			switch (EnumUtils.ordinal(spotFinishContainer.state)) {
				case 0:
					color = pendingColor;
					break;
				case 1:
					color = uploadingColor;
					break;
				case 2:
					color = idleColor;
					break;
				default:
					color = errorColor;
					break;
			}
		}
		this.strokePaint.setColor(color);
		canvas.drawPath(this.clipPath, strokePaint);
		// Clipping after the stroke confines the fill rectangle to the arrow's interior.
		canvas.clipPath(this.clipPath);
		this.fillPaint.setColor(color);
		// progressOf's 0..100 is scaled to a fraction; the top edge is ch - 4 - (ch - 8) *
		// progress, so with height 100 a 50% upload fills from y=50 down, while 0% leaves a 4px
		// band.
		final float progress = this.spotFinishContainer == null ? 100 : progressOf(this.spotFinishContainer) / 100.0f;
		final float cw = getWidth(), ch = getHeight();
		canvas.drawRect(0, ch - 4 - (ch - 8) * progress, cw, ch, fillPaint);
	}

	@Override
	public final void onSizeChanged(final int w,
	                                final int h,
	                                final int oldw,
	                                final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		final float width = w, height = h;
		final Path clipPath = this.clipPath;
		clipPath.reset();
		// Tip at top centre, head corners at half height at 10% and 90% of width, shaft from 33%
		// to 67% down to 2px above the bottom; for 100x100 the points are (50,2), (10,50),
		// (33,50), (33,98), (67,98), (67,50), (90,50).
		clipPath.moveTo(width / 2, 2);
		clipPath.lineTo(width * 0.1f, height / 2 - height * 0.0f);
		clipPath.lineTo(width * 0.33f, height / 2 - height * 0.0f);
		clipPath.lineTo(width * 0.33f, height - 2);
		clipPath.lineTo(width - width * 0.33f, height - 2);
		clipPath.lineTo(width - width * 0.33f, height / 2 - height * 0.0f);
		clipPath.lineTo(width - width * 0.1f, height / 2 - height * 0.0f);
		clipPath.close();
	}

	public void setSpotFinishContainer(final UploadState spotFinishContainer) {
		// Passing the same container does nothing; a new one redraws and resubscribes, so
		// listeners follow whether a container is set.
		if (spotFinishContainer != this.spotFinishContainer) {
			this.spotFinishContainer = spotFinishContainer;
			invalidate();
			resubscribe();
		}
	}

	/** Upload progress 0..100: the running upload's percentage, 100 once completed, else 0. */
	public static float progressOf(final UploadState upload) {
		if (upload.state == 3) return 100;
		// Only the exact instance the manager is uploading, compared by identity, reports a live
		// percentage.
		if (SpotUploadManager.instance.getUploadProgress().upload == upload) return SpotUploadManager.instance.getUploadProgress().percent();
		return 0;
	}
}
