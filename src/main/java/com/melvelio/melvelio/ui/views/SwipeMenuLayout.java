/*
 * Lays out exactly two children as a swipe-to-reveal row. The second child is a menu pinned to the
 * right edge, and the first child is content drawn over it and shifted left by a negative offset
 * to uncover it. A ViewDragHelper, fed from onInterceptTouchEvent and onTouchEvent, moves the
 * content, and computeScroll drives its settle animations. The children are cached lazily, and
 * onMeasure must run before touches because it sets menuWidth, which the tap hit test uses. A
 * static weak reference shared by every instance tracks the open layout, so opening one menu or
 * touching another row closes the menu that was already open.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import androidx.customview.widget.ViewDragHelper;
import unnamed.ViewDragCallback;

public final class SwipeMenuLayout extends ViewGroup {
	/**
	 * Shared by all instances so that only one menu stays open; being weak, it does not keep a
	 * removed layout alive.
	 */
	public static WeakReference<SwipeMenuLayout> swipeOpenLayout = null;

	public final ViewDragHelper dragHelper;
	public boolean swipeEnabled;
	public final float minFlingVelocity;

	public View contentView;
	public View menuView;
	/**
	 * Menu child's measured width plus its left and right margins, written in onMeasure.
	 */
	public int menuWidth;
	/**
	 * 0 when closed and negative down to -menuWidth when revealed; onLayout resets any value
	 * outside that range to 0.
	 */
	public int offset;

	@SuppressWarnings("deprecation")
	public SwipeMenuLayout(final Context context,
	                       final AttributeSet attrs) {
		super(context, attrs, 0);

		final ViewDragCallback dragCallback = new ViewDragCallback(2, this);
		this.dragHelper = ViewDragHelper.create(this, dragCallback);
		final ViewConfiguration viewConfig = ViewConfiguration.get(context);
		this.minFlingVelocity = viewConfig.getScaledMinimumFlingVelocity();
		this.swipeEnabled = true;
	}

	/**
	 * Returns false while there are not exactly two children; bringing the content to the end of
	 * the child list draws it over the menu and gives it touches first.
	 */
	public final boolean ensureChildViews() {
		if (contentView != null && menuView != null) {
			return true;
		}

		if (getChildCount() != 2) {
			return false;
		}

		contentView = getChildAt(0);
		menuView = getChildAt(1);
		contentView.bringToFront();
		return true;
	}

	public final void closeMenu(final boolean animate) {
		if (!ensureChildViews()) {
			return;
		}
		setOffset(0, animate);
	}

	/**
	 * A non-zero offset closes any other open layout and records this one; zero clears the shared
	 * reference only if it points here. When animating, smoothSlideViewTo starts a settle toward
	 * paddingLeft + offset and computeScroll continues it; if there is nothing to animate, the
	 * offset is applied through a relayout as in the non-animated path.
	 */
	public final void setOffset(int offset, final boolean animate) {
		if (offset == 0) {
			if (swipeOpenLayout != null && swipeOpenLayout.get() == this) {
				swipeOpenLayout = null;
			}
		} else {
			if (swipeOpenLayout != null) {
				SwipeMenuLayout other = swipeOpenLayout.get();
				if (other != null && other.offset != 0 && other != this) {
					other.closeMenu(true);
				}
			}
			swipeOpenLayout = new WeakReference<>(this);
		}
		if (animate) {
			if (this.dragHelper.smoothSlideViewTo(this.contentView, this.getPaddingLeft() + offset, this.contentView.getTop())) {
				postInvalidateOnAnimation();
			} else {
				this.offset = offset;
				this.requestLayout();
			}
		} else {
			this.offset = offset;
			this.requestLayout();
		}
	}

	/**
	 * onMeasure and onLayout cast child params to MarginLayoutParams, so only those pass; the
	 * generate methods below supply them.
	 */
	@Override
	public final boolean checkLayoutParams(final LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}

	@Override
	public final void computeScroll() {
		// Runs on each animation frame and reposts while the helper is still settling the content
		// view.
		if (this.dragHelper.continueSettling(true)) {
			postInvalidateOnAnimation();
		}
	}

	@Override
	public final LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public final LayoutParams generateLayoutParams(final AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	public final LayoutParams generateLayoutParams(final LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	public final void onFinishInflate() {
		super.onFinishInflate();

		if (getChildCount() != 2) {
			throw new IllegalStateException("SwipeMenuLayout requires exactly 2 direct children.");
		} else {
			ensureChildViews();
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(final MotionEvent ev) {
		if (!ensureChildViews()) {
			return false;
		}

		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			SwipeMenuLayout open = swipeOpenLayout == null ?
					null :
					swipeOpenLayout.get();

			// another layout has its menu open: close it and consume the touch
			if (open != null && open.offset != 0 && open != this) {
				open.closeMenu(true);
				return true;
			}
			if (offset != 0) {
				final float x = ev.getX();
				// Left edge of the revealed menu: with width 400, no padding and menuWidth 120 it
				// is 280, so when open a down at x=300 reaches the helper, while a down at x=100
				// closes the menu and is consumed.
				final int leftX = getWidth() - getPaddingRight() - menuWidth;
				if (!(x >= leftX)) {
					closeMenu(true);
					return true;
				}
			}
		}

		// An IllegalArgumentException from the helper counts as not intercepting.
		try {
			if (this.swipeEnabled) {
				return this.dragHelper.shouldInterceptTouchEvent(ev);
			}
		} catch (IllegalArgumentException e) {
			return false;
		}
		return false;
	}

	@Override
	public final void onLayout(final boolean changed,
	                           final int l,
	                           final int t,
	                           final int r,
	                           final int b) {
		if (!ensureChildViews()) {
			return;
		}

		final int width = r - l;
		final int height = b - t;

		final MarginLayoutParams mlcontent = (MarginLayoutParams) contentView.getLayoutParams();
		final MarginLayoutParams mlmenu = (MarginLayoutParams) menuView.getLayoutParams();

		final int contentTop = this.getPaddingTop() + mlcontent.topMargin;
		final int contentBottom = height - this.getPaddingBottom() - mlcontent.bottomMargin;

		final int menuTop = this.getPaddingTop() + mlmenu.topMargin;
		final int menuBottom = height - this.getPaddingBottom() - mlmenu.bottomMargin;

		if (offset < -menuWidth || offset > 0) {
			offset = 0;
		}

		// Menu sits against the right padding and margin, and content starts at paddingLeft plus
		// its left margin plus offset, so a negative offset slides content left over the menu.
		final int nclp = width - this.getPaddingRight() - mlmenu.rightMargin;
		final int nclx = nclp - this.menuView.getMeasuredWidth();
		menuView.layout(nclx, menuTop, nclp, menuBottom);

		final int nclpm = this.getPaddingLeft() + mlcontent.leftMargin + offset;
		final int nclxm = nclpm + this.contentView.getMeasuredWidth();
		contentView.layout(nclpm, contentTop, nclxm, contentBottom);
	}

	@Override
	public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		if (!ensureChildViews()) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		// Both children get the full parent specs; own width follows the content alone, height is
		// the taller child, margins included, and resolveSize fits the padded totals to the specs.
		this.measureChildWithMargins(contentView, widthMeasureSpec, 0, heightMeasureSpec, 0);
		this.measureChildWithMargins(menuView, widthMeasureSpec, 0, heightMeasureSpec, 0);

		final MarginLayoutParams mlcontent = (MarginLayoutParams) contentView.getLayoutParams();
		final MarginLayoutParams mlmenu = (MarginLayoutParams) menuView.getLayoutParams();

		this.menuWidth = this.menuView.getMeasuredWidth() + mlmenu.leftMargin + mlmenu.rightMargin;

		final int width = this.contentView.getMeasuredWidth() + mlcontent.leftMargin + mlcontent.rightMargin;

		final int height = Math.max(this.contentView.getMeasuredHeight() + mlcontent.topMargin + mlcontent.bottomMargin,
				this.menuView.getMeasuredHeight() + mlmenu.topMargin + mlmenu.bottomMargin);

		final int resolvedWidth = resolveSize(width + this.getPaddingLeft() + this.getPaddingRight(), widthMeasureSpec);
		final int resolvedHeight = resolveSize(height + this.getPaddingTop() + this.getPaddingBottom(), heightMeasureSpec);
		this.setMeasuredDimension(resolvedWidth, resolvedHeight);
	}

	@SuppressWarnings("deprecation")
	@Override
	public final boolean onTouchEvent(final MotionEvent ev) {
		final ViewDragHelper dh = this.dragHelper;
		if (!ensureChildViews()) {
			return super.onTouchEvent(ev);
		}

		// A closed layout with swiping off acts as a plain view; an open one still feeds the
		// helper so it can be dragged shut.
		if (!swipeEnabled && offset == 0) {
			return super.onTouchEvent(ev);
		}

		try {
			dh.processTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			// released without an ongoing drag: treat as a click
			if (dh.getViewDragState() == 0) {
				super.performClick();
			}
		}
		// Returning true keeps the rest of the gesture coming here.
		return true;
	}

	/**
	 * Any revealed menu is closed at once, without animation, whatever the new value.
	 */
	public final void setSwipeEnabled(final boolean enabled) {
		swipeEnabled = enabled;
		closeMenu(false);
	}
}
