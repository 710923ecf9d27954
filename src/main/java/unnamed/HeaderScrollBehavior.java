package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar$ScrollingViewBehavior;

public abstract class HeaderScrollBehavior extends OffsetBehavior
{
    public final Rect childRect = new Rect();
    public final Rect outRect = new Rect();
    public int lastOffset = 0;
    public int maxOffset;

    public HeaderScrollBehavior() {}

    @Override
    public final boolean i(CoordinatorLayout parent, View child, int parentWidthMeasureSpec,
                                        int widthUsed, int parentHeightMeasureSpec) {
            final int childLpHeight = child.getLayoutParams().height;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and they become EXACTLY and AT_MOST specs
        // of the computed height. Any other height returns false, so the parent measures the child
        // normally.
        if (childLpHeight == -1 || childLpHeight == -2) {
            // If the view's height is set to match parent or wrap content then measure its
            // content with the height set by this behavior.
            // Try to get the height from the associated app bar layout
            AppBarLayout appBarLayout = AppBarLayout.ScrollingViewBehavior.v(parent.j(child));
            if (appBarLayout != null) {
                // Ensure we will still be measured within the app bar's range.
                int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
                // With fitsSystemWindows set, the top and bottom insets are added back to the
                // space the spec reports.
                if (availableHeight > 0) {
                    if (appBarLayout.getFitsSystemWindows()) {
                        SystemInsets lastWindowInsets = parent.getLastWindowInsets();
                        if (lastWindowInsets != null) {
                            availableHeight += lastWindowInsets.top() + lastWindowInsets.bottom();
                        }
                    }
                } else {
                    // Measure with the parent's height as the max height if no height
                    // could be retrieved from the measure spec
                    availableHeight = parent.getHeight();
                }
                // For example, 1000 px available plus a 200 px scroll range gives 1200. A 300 px
                // tall bar then leaves 900, unless the branch below keeps the full height.
                int height = availableHeight + appBarLayout.getTotalScrollRange();
                final int appBarHeight = appBarLayout.getMeasuredHeight();
                // A search bar behavior keeps the full height and shifts the child up by the bar's
                // height instead.
                if (this instanceof SearchBar$ScrollingViewBehavior) {
                    child.setTranslationY(-appBarHeight);
                } else {
                    child.setTranslationY(0);
                    height -= appBarHeight;
                }
                // ... then measure ourselves with the (constrained) height
                parent.q(child,
                        parentWidthMeasureSpec,
                        widthUsed,
                        View.MeasureSpec.makeMeasureSpec(
                                height,
                                childLpHeight == -1
                                        ? View.MeasureSpec.EXACTLY
                                        : View.MeasureSpec.AT_MOST));

                // true means the child was measured here and the parent must not measure it again.
                return true;
            }
        }
        return false;
    }

    @Override
    public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            // First, lay out the child directly below the anchor view
        final AppBarLayout appBarLayout = AppBarLayout.ScrollingViewBehavior.v(parent.j(child));
        // Without an app bar, the default layout below is used instead.
        if (appBarLayout != null) {
            final BehaviorLayoutParams lp = (BehaviorLayoutParams) child.getLayoutParams();
            final int left         = parent.getPaddingLeft() + lp.leftMargin;
            final int top          = appBarLayout.getBottom() + lp.topMargin;
            final int right        = parent.getWidth() - parent.getPaddingRight() - lp.rightMargin;
            // The rect starts at the bar's bottom and is as tall as the parent minus padding and
            // margins. For example, a parent of 1000 with the bar's bottom at 200 gives 200..1200.
            final int bottom       = parent.getHeight() + appBarLayout.getBottom() - parent.getPaddingBottom() - lp.bottomMargin;
            childRect.set(left, top, right, bottom);

            SystemInsets parentInsets = parent.getLastWindowInsets();
            // Horizontal insets apply only when the parent fits system windows and the child does
            // not.
            if (parentInsets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
                childRect.left += parentInsets.left();
                childRect.right -= parentInsets.right();
            }
            int gravity = lp.gravity;
            // A child without gravity is placed at START | TOP.
            if (gravity == Gravity.NO_GRAVITY) {
                gravity = Gravity.START | Gravity.TOP;
            }
            final int absoluteGravity = gravity;

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            final Rect out = outRect;
            // layoutDirection decides whether START resolves to the left or to the right edge.
            Gravity.apply(absoluteGravity, childWidth, childHeight, childRect, out, layoutDirection);
            // Shift the child up by the overlap with the app bar
            int overlap = getOverlayTranslation(appBarLayout);
            child.layout(
                    out.left,
                    out.top - overlap,
                    out.right,
                    out.bottom - overlap);

            // Records the gap between the child's unshifted top and the bar's bottom.
            lastOffset = out.top - appBarLayout.getBottom();
        } else {
        parent.p(child, layoutDirection);
        // Nothing sits under an app bar here, so no offset is reported.
        lastOffset = 0;
        }
    }

    /**
     * Always returns a value in 0..maxOffset. It is 0 when maxOffset is 0 or the anchor is not an
     * AppBarLayout.
     */
    public final int getOverlayTranslation(View anchor) {
        if (this.maxOffset == 0) { return 0; }
        float overlapRatio;
        if (!(anchor instanceof AppBarLayout)) {
            overlapRatio = 0;
        } else {
            final AppBarLayout appBarLayout = (AppBarLayout) anchor;
            final int totalScrollRange = appBarLayout.getTotalScrollRange();
            final int preScrollRangeFromTop =
                    appBarLayout.getDownNestedPreScrollRange();
            final ViewBehavior behavior = ((BehaviorLayoutParams) appBarLayout.getLayoutParams()).behavior;
            final int currOffset =
                    behavior instanceof AppBarLayout.BaseBehavior
                            ? ((AppBarLayout.BaseBehavior) behavior).u()
                            : 0;
            // Only a behavior of type BaseBehavior supplies an offset, and any other behavior
            // counts as 0.
            if (preScrollRangeFromTop != 0 &&
                    totalScrollRange + currOffset <= preScrollRangeFromTop) {
                // Within the pre-scroll range there is no overlap
                overlapRatio = 0;
            } else {
                final int scrollRangeFromBottom =
                        totalScrollRange - preScrollRangeFromTop;
                // A zero range would divide by zero, so the ratio stays 0 in that case.
                if (scrollRangeFromBottom != 0) {
                    // We now know the current offset is within the scrolling range from
                    // the bottom. Calculate the overlap ratio using that range and the
                    // current offset
                    overlapRatio = currOffset / (float) scrollRangeFromBottom + 1;
                } else {
                    overlapRatio = 0;
                }
            }
        }
        // Use the app bar's overlap ratio to calculate the translation within
        // the maximum offset
        final int translationRange = this.maxOffset;
        // For example, an offset of -50 over a range of 200 gives a ratio of 0.75, and with
        // maxOffset 100 that is 75. Out-of-range results are clamped.
        return NumberUtils.clamp((int) (overlapRatio * translationRange), 0, translationRange);
    }

    public HeaderScrollBehavior(int value) {
        super(0);
    }
}
