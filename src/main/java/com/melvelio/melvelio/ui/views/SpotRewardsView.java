/*
 * Draws a reward card for either a SpotGroup or a single SurveyOffer. When a group has more than
 * one spot, up to three offset cards are stacked behind a front card. A money label sits in the
 * top golden-section part when the front item has a positive value, a points label with its icon
 * sits below it, and an optional badge is set into a notch in the lower-right corner. setSpots and
 * setPartnerSpot each clear the other source, restart badge loading through refreshContent and
 * request layout. onMeasure builds the text layouts and the label, icon and badge bounds, and
 * onDraw only paints them, so drawing relies on a measure pass after each content change. All
 * geometry scales from getPaddingUnit.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.melvelio.melvelio.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import unnamed.BadgeLoadListener;
import unnamed.TypeConverter;
import unnamed.ThemeColors;
import unnamed.TagMatcher;
import unnamed.SpotComparator;
import unnamed.Checks2;
import unnamed.ProgressState;
import unnamed.SpotGroup;
import com.android.volley.toolbox.ImageLoader;
import unnamed.LatLngBoundsFactory;
import unnamed.DecayCurve;
import unnamed.CommonUtils;
import unnamed.ViewUtils2;
import unnamed.Spot;
import unnamed.SurveyOffer;

public class SpotRewardsView extends View {
	public final Paint backgroundPaint = new Paint();
	/**
	 * One paint per stack depth: index 0 is the front card in the primary colour, and indices 1-3
	 * use Checks2.fade with factors 0.5, 0.25 and 0.125.
	 */
	public final Paint[] levelPaints = new Paint[] { new Paint(), new Paint(), new Paint(), new Paint() };
	public final TextPaint topLabelPaint = new TextPaint();
	public final TextPaint bottomLabelPaint = new TextPaint();
	public final Drawable streetPointsIcon;
	public final float roundedDensity;

	/**
	 * Scaled bounds of the icon.
	 */
	public final RectF iconBounds = new RectF();
	/**
	 * Shared shift applied to the card path for each stacked layer, reset to 0,0 before the front
	 * card is drawn.
	 */
	public final PointF offset = new PointF();

	/**
	 * Built in onMeasure. Each DecayCurve here is used as an x,y pair, with gain as x and decay as
	 * y, when onDraw translates the canvas.
	 */
	public StaticLayout topLabelLayout;
	public DecayCurve topLabelPosition;
	public StaticLayout bottomLabelLayout;
	public DecayCurve bottomLabelPosition;

	/**
	 * At most one of these is set through the setters: spots draws the stack and the badge, and
	 * partnerSpot draws a single card.
	 */
	public SpotGroup spots;
	public SurveyOffer partnerSpot;

	//Image loading fields
	public ImageLoader.ImageContainer imageRequest;
	public Drawable badgeDrawable;

	/**
	 * Scratch geometry reused on every measure and draw. getContentRect hands out contentRect
	 * itself, so an offset applied by a caller lasts until the next getContentRect call.
	 */
	public final Rect drawingRect = new Rect();
	public final RectF contentRect = new RectF();
	public final RectF topHalfRect = new RectF();
	public final RectF bottomRect = new RectF();
	public final Rect badgeBounds = new Rect();
	public final Path cardPath = new Path();

	public static final int ZERO_INDEX = 0;

	public SpotRewardsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(Checks2.getColor(R.color.cellBackground));
		backgroundPaint.setAntiAlias(true);

		int mainColor = ThemeColors.primaryColor();
		int darkerColor = Checks2.darker(mainColor);
		int whiteColor = Checks2.contrastColor(ThemeColors.primaryColor());

		levelPaints[ZERO_INDEX].setStyle(Paint.Style.FILL);
		levelPaints[ZERO_INDEX].setColor(mainColor);
		levelPaints[ZERO_INDEX].setAntiAlias(true);

		levelPaints[1].setStyle(Paint.Style.FILL);
		levelPaints[1].setColor(Checks2.fade(mainColor, 0.5f));
		levelPaints[1].setAntiAlias(true);

		levelPaints[2].setStyle(Paint.Style.FILL);
		levelPaints[2].setColor(Checks2.fade(mainColor, 0.25f));
		levelPaints[2].setAntiAlias(true);

		levelPaints[3].setStyle(Paint.Style.FILL);
		levelPaints[3].setColor(Checks2.fade(mainColor, 0.125f));
		levelPaints[3].setAntiAlias(true);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// 1.3 × density rounded up to whole pixels and divided by density again: density 2.0 gives
		// ceil(2.6) / 2 = 1.5, and density 3.0 gives 4 / 3 ≈ 1.33.
		roundedDensity = (int) Math.ceil(metrics.density * 1.3f) / metrics.density;

		streetPointsIcon = context.getDrawable(R.drawable.my_streetpoints);
		streetPointsIcon.setColorFilter(darkerColor, PorterDuff.Mode.SRC_IN);
		Objects.requireNonNull(streetPointsIcon);
		streetPointsIcon.setTint(0xFFFFFFFF);

		topLabelPaint.setColor(whiteColor);
		topLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);

		bottomLabelPaint.setColor(darkerColor);
		bottomLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
	}

	public final Rect getVisibleBounds() {
		// Before layout the drawing rect is empty, so the measured size is used instead, which
		// lets onMeasure compute geometry after super.onMeasure.
		getDrawingRect(drawingRect);
		if (drawingRect.isEmpty()) {
			drawingRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
		}
		return drawingRect;
	}

	/**
	 * Rounded content rect shifted by offset, with corner radius 5% of the shorter side (200×120
	 * gives 6). With a badge, the bottom-right radius is 0 and a quarter disc of radius
	 * getPaddingUnit is added at that corner. Under EVEN_ODD it overlaps the card and stays
	 * unpainted, which forms the notch. With hasContent, an inner rect covering the top 61.8% is
	 * added, and the overlap turns it into a hole, so the level paint leaves that area to the
	 * background pass drawn first.
	 */
	public final Path buildCardPath(boolean hasContent, PointF offset) {
		RectF rect = getContentRect();
		rect.offset(offset.x, offset.y);

		boolean hasBadge = badgeDrawable != null;

		cardPath.reset();

		Rect bounds = getVisibleBounds();
		float cornerRadius = Math.round(0.05d * Math.min(bounds.width(), bounds.height()));
		float[] cornerRadii = new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, //
				hasBadge ? 0 : cornerRadius, hasBadge ? 0 : cornerRadius, cornerRadius, cornerRadius //
		};
		cardPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
		cardPath.close();

		if (hasBadge) {
			float padding = (float) getPaddingUnit();
			float circleSize = padding;
			cardPath.moveTo(rect.right, rect.bottom);
			cardPath.lineTo(rect.right - padding, rect.bottom);
			cardPath.addArc(new RectF(rect.right - circleSize, rect.bottom - circleSize, rect.right + circleSize, rect.bottom + circleSize), 180, 90);
			cardPath.lineTo(rect.right, rect.bottom);
		}

		if (hasContent) {
			// Calls getContentRect again because the rect above was offset in place.
			rect = getContentRect();
			topHalfRect.set(rect);
			rect = getContentRect();
			//Golden section
			topHalfRect.bottom = (float) Math.round(rect.top + 0.6180339887 * rect.height());
			topHalfRect.offset(offset.x, offset.y);
			topHalfRect.inset(roundedDensity, roundedDensity);
			// Inset by roundedDensity on every side, then extended downward by the same amount, so
			// the hole's lower edge is shifted down instead of inset.
			topHalfRect.bottom += roundedDensity;
			cornerRadius -= roundedDensity / 2;
			cardPath.addRoundRect(topHalfRect, new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0 }, Path.Direction.CW);
			cardPath.close();
		}

		cardPath.setFillType(Path.FillType.EVEN_ODD);
		return cardPath;
	}

	/**
	 * Visible bounds inset by getPaddingUnit on each side: 200×120 with a unit of 20 gives 160×80.
	 */
	public final RectF getContentRect() {
		Rect bounds = getVisibleBounds();
		contentRect.set(bounds);
		float padding = (float) getPaddingUnit();
		contentRect.inset(padding, padding);
		return contentRect;
	}

	/**
	 * Returns whether the currently specified content has a positive value for the specified {@code spotIndex}.
	 */
	public final boolean hasPositiveValueAt(int spotIndex) {
		// Group path: the sorted list is cached on the group, an index past its end gives false,
		// and any all-unpriced group gives false. The partner path ignores spotIndex and parses
		// incentiveAmount, where a non-numeric string makes Double.parseDouble throw. With neither
		// source set, the result is false.
		if (spots != null) {
			// Sort the spots lazily on first access
			if (spots.sortedSpots == null) {
				Collections.sort(spots.sortedSpots = new ArrayList<>(spots.spots), new SpotComparator(12));
			}
			if (spotIndex >= spots.sortedSpots.size()) return false;
			Double value = TypeConverter.rewardValue((Spot) spots.sortedSpots.get(spotIndex));
			// Group flags are filled lazily by computeFlags, so each one is checked for null
			// before it is read.
			if (spots.allUnpriced == null) spots.computeFlags();
			// Writing !(value > 0) also treats NaN as not positive.
			if (spots.allUnpriced || value == null || !(value.doubleValue() > 0)) return false;
		}
		else if (partnerSpot != null) {
			Double value = partnerSpot.incentiveAmount != null ? Double.parseDouble(partnerSpot.incentiveAmount) : null;
			if (value == null || !(value.doubleValue() > 0)) return false;
		}
		else return false;
		return true;
	}

	/**
	 * Always cancels any pending download and drops the old badge first. It then leaves the card
	 * without a badge for a partner offer, a group with no top spot, or a single event. Otherwise
	 * it builds the pin at once or starts loading pinUrl.
	 */
	public final void refreshContent() {
		if (imageRequest != null) {
			imageRequest.cancelRequest();
			imageRequest = null;
		}

		if (badgeDrawable != null) {
			badgeDrawable = null;
			requestLayout();
			invalidate();
		}

		if (spots == null) return;
		Spot spot = spots.getTopSpot();
		if (spot == null || TypeConverter.isSingleEventOfType(spot)) return;

		spots.computeTitles();
		int level = spots.commonLevel;
		if (spots.allUnpriced == null) spots.computeFlags();
		boolean isUnpriced = spots.allUnpriced;
		if (spots.allFresh == null) spots.computeFlags();
		boolean isFresh = spots.allFresh;

		String pinUrl = spot.pinUrl;
		ProgressState icon = ViewUtils2.statusFromIcon(pinUrl);
		// The pin is built locally when there is no URL, when the URL maps to a progress status,
		// or when it has no host. An InProgress status produces the dimmed variant.
		if (TextUtils.isEmpty(pinUrl) || icon != ProgressState.None || Uri.parse(pinUrl).getHost() == null) {
			setBadge(null, level, isUnpriced, isFresh, icon == ProgressState.InProgress);
		}
		else {
			ImageLoader state = TypeConverter.getMainCache().cacheLoader;
			// Volley treats max width and height of 0 as no size limit. The container is kept so
			// the next refresh can cancel it.
			imageRequest = state.get(pinUrl, new BadgeLoadListener(this, level, isUnpriced, isFresh, icon), 0, 0, ImageView.ScaleType.CENTER_INSIDE);
		}

	}

	/**
	 * 17% of the shorter visible side, rounded: 200×120 gives round(20.4) = 20.
	 */
	public final double getPaddingUnit() {
		Rect bounds = getVisibleBounds();
		return Math.round(0.170d * Math.min(bounds.width(), bounds.height()));
	}

	public void setPartnerSpot(SurveyOffer partnerSpot) {
		this.spots = null;
		this.partnerSpot = partnerSpot;
		refreshContent();
		requestLayout();
		invalidate();
	}

	public void setSpots(SpotGroup spots) {
		this.spots = spots;
		this.partnerSpot = null;
		refreshContent();
		requestLayout();
		invalidate();
	}

	// Used to set the badge or to have one created
	public final void setBadge(Bitmap icon, int level, boolean isUnpriced, boolean isFresh, boolean isDimmed) {
		if (icon != null) {
			this.badgeDrawable = new BitmapDrawable(getResources(), icon);
		}
		else {
			this.badgeDrawable = TagMatcher.buildPinDrawable(level, isUnpriced, isFresh, isDimmed);
		}
		imageRequest = null;
		requestLayout();
		invalidate();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		SpotGroup spots = this.spots;
		Paint[] paints = this.levelPaints;
		Paint bgPaint = this.backgroundPaint;

		PointF offset = this.offset;

		if (spots != null) {
			// A stacked layer i is shifted up and left by i quarters of the padding unit, so a
			// unit of 20 puts layer 3 at -15,-15. Layers are drawn deepest first so nearer cards
			// cover them. Each layer gets a background fill first so the holes in its level path
			// show the cell colour rather than the card behind it.
			int layerUnit = (int) Math.floor(getPaddingUnit() / 4);
			for (int i = 3; i > 0; i--) {
				if (spots != null && spots.spots.size() > i) {
					final int offsetUnit = -(layerUnit * i);
					offset.set(offsetUnit, offsetUnit);
					canvas.drawPath(buildCardPath(false, offset), bgPaint);
					canvas.drawPath(buildCardPath(hasPositiveValueAt(i), offset), paints[i]);
				}
			}
		}
		offset.set(0, 0);

		canvas.drawPath(buildCardPath(false, offset), bgPaint);
		boolean firstLayerHasContent = hasPositiveValueAt(ZERO_INDEX);
		canvas.drawPath(buildCardPath(firstLayerHasContent, offset), paints[ZERO_INDEX]);

		// topLabelLayout exists only when onMeasure found a positive value, which is the same test
		// made here.
		if (firstLayerHasContent) {
			canvas.save();
			canvas.translate(topLabelPosition.gain, topLabelPosition.decay);
			topLabelLayout.draw(canvas);
			canvas.restore();
		}

		// The icon bounds and bottomLabelLayout come from onMeasure, which always builds them.
		streetPointsIcon.draw(canvas);
		canvas.save();
		canvas.translate(bottomLabelPosition.gain, bottomLabelPosition.decay);
		bottomLabelLayout.draw(canvas);
		canvas.restore();

		if (badgeDrawable != null) badgeDrawable.draw(canvas);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Keeps the size chosen by super and only derives the layouts and positions from it.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		topLabelLayout = null;
		bottomLabelLayout = null;

		String topLabel = null;
		// The amount comes from the top spot's reward, or from the partner incentive with 0 when
		// none is given.
		if (hasPositiveValueAt(ZERO_INDEX)) {
			if (spots != null) {
				Spot spot = spots.getTopSpot();
				double value = TypeConverter.rewardAmount(spot);
				topLabel = TagMatcher.formatCurrency(spot.currencyCode, value);
			}
			else if (partnerSpot != null) {
				Double value = partnerSpot.incentiveAmount != null ?
						Double.parseDouble(partnerSpot.incentiveAmount) : null;
				topLabel = TagMatcher.formatCurrency(partnerSpot.incentiveCurrency,
						value != null ? value.doubleValue() : 0.0);
			}

			RectF top = getContentRect();
			topHalfRect.set(top);
			top = getContentRect();
			// Same golden-section split as buildCardPath: content top 10 and height 100 give a
			// bottom of round(71.8) = 72.
			topHalfRect.bottom = (float) Math.round(top.top + 0.6180339887 * top.height());

			final int maxLabelWidth = (int) Math.floor(topHalfRect.width() * 0.9f);
			final float maxLabelHeight = topHalfRect.height() * 0.45f;

			// The label box is 90% of the top part's width and 45% of its height. The result's
			// gain becomes the layout width, and longer text is ellipsized at maxLabelWidth.
			DecayCurve optimal = LatLngBoundsFactory.fitTextSize(getResources().getDisplayMetrics().density, topLabel, new DecayCurve(maxLabelWidth, maxLabelHeight), 6 * getResources().getDisplayMetrics().density, topLabelPaint);
			topLabelLayout = new StaticLayout(topLabel, ZERO_INDEX, topLabel.length(), topLabelPaint,
					(int) Math.ceil(optimal.gain), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false, TextUtils.TruncateAt.END, maxLabelWidth);
			int labelWidth = topLabelLayout.getWidth();
			int labelHeight = topLabelLayout.getHeight();
			// Centers the laid-out text inside the top part.
			float labelXPad = topHalfRect.left + (topHalfRect.width() - labelWidth) / 2;
			float labelYPad = topHalfRect.top + (topHalfRect.height() - labelHeight) / 2;
			topLabelPosition = new DecayCurve(labelXPad, labelYPad);
		}

		String bottomLabel;
		if (spots != null) {
			if (spots.maxX == null) spots.computeFlags();
			bottomLabel = String.valueOf(spots.maxX.intValue());
		}
		else if (partnerSpot != null) bottomLabel = String.valueOf(partnerSpot.points);
		else bottomLabel = "0";
		RectF bottom;
		// With a money label, the points row uses the part below the golden line, narrowed by one
		// padding unit when there is a badge. Without one it uses the whole content rect.
		if (hasPositiveValueAt(ZERO_INDEX)) {
			bottom = getContentRect();
			bottomRect.set(bottom);
			bottom = getContentRect();
			bottomRect.top = (float) Math.round(bottom.top + 0.6180339887 * bottom.height());
			if (badgeDrawable != null) {
				bottomRect.right = (float) (bottomRect.right - getPaddingUnit());
			}
			bottom = bottomRect;
		}
		else bottom = getContentRect();

		final int maxLabelWidth = (int) Math.floor(bottom.width() * 0.6f);
		final float heightPct = hasPositiveValueAt(ZERO_INDEX) ? .45f : .25f;
		final float maxLabelHeight = bottom.height() * heightPct;
		DecayCurve optimal = LatLngBoundsFactory.fitTextSize(getResources().getDisplayMetrics().density, bottomLabel, new DecayCurve(maxLabelWidth, maxLabelHeight), 6 * getResources().getDisplayMetrics().density, bottomLabelPaint);
		bottomLabelLayout = new StaticLayout(bottomLabel, ZERO_INDEX, bottomLabel.length(), bottomLabelPaint,
				(int) Math.ceil(optimal.gain), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false, TextUtils.TruncateAt.END, maxLabelWidth);

		int labelHeight = bottomLabelLayout.getHeight();
		Drawable icon = this.streetPointsIcon;
		// Icon width follows the label height at the icon's aspect ratio. The product is divided
		// as ints before rounding, so a 30 px label with a 24×24 icon gives 30.
		int iconWidth = Math.round(labelHeight * icon.getIntrinsicWidth() / icon.getIntrinsicHeight());
		int paddedWidth = iconWidth + bottomLabelLayout.getWidth();

		// Centers the icon plus label row in the chosen area, and the label starts where the icon
		// ends.
		this.iconBounds.top = bottom.top + (bottom.height() - labelHeight) / 2;
		this.iconBounds.left = bottom.left + (bottom.width() - paddedWidth) / 2;
		this.iconBounds.right = this.iconBounds.left + iconWidth;
		this.iconBounds.bottom = this.iconBounds.top + labelHeight;
		this.bottomLabelPosition = new DecayCurve(iconBounds.right, iconBounds.top);

		// The icon is drawn 10% shorter at the top and bottom and its width is recomputed from
		// that height. Bounds 50..80 give 53..77, so 24 px tall and 24 wide for a square icon.
		double padding = 0.10 * this.iconBounds.height();
		int semiLeft = (int) Math.ceil(this.iconBounds.left);
		int semiTop = (int) Math.ceil(this.iconBounds.top + padding);
		int semiBottom = (int) Math.floor(this.iconBounds.bottom - padding);
		icon.setBounds(semiLeft, semiTop, (int) Math.round(semiLeft + (semiBottom - semiTop) * icon.getIntrinsicWidth() / (double) icon.getIntrinsicHeight()), semiBottom);

		if (badgeDrawable != null) {
			int width = badgeDrawable.getIntrinsicWidth();
			int height = badgeDrawable.getIntrinsicHeight();

			// The badge box is centered on the content rect's bottom-right corner with a half side
			// of 0.8 padding units, so a unit of 20 gives a box of about 32×32.
			float outPadding = (float) (0.800d * getPaddingUnit());
			RectF rect = getContentRect();

			int spill = Math.round(rect.right - outPadding);
			int roof = Math.round(rect.bottom - outPadding);
			int right = (int) Math.floor(rect.right + outPadding);
			int bottomIn = (int) Math.floor(rect.bottom + outPadding);
			this.badgeBounds.set(spill, roof, right, bottomIn);

			// Wide images fill the box width and are centered vertically: 64×32 in 32×32 gives
			// height 16 and an inset of 8. Other images fill the height from the left edge.
			if (width > height) {
				final int realHeight = Math.round(this.badgeBounds.width() * height / width);
				final int inset = (this.badgeBounds.height() - realHeight) / 2;
				badgeDrawable.setBounds(this.badgeBounds.left, this.badgeBounds.top + inset, this.badgeBounds.right, this.badgeBounds.top + inset + realHeight);
			}
			else {
				final int realWidth = Math.round(this.badgeBounds.height() * width / height);
				badgeDrawable.setBounds(this.badgeBounds.left, this.badgeBounds.top, this.badgeBounds.left + realWidth, this.badgeBounds.bottom);
			}
		}
	}
}
