package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.melvelio.melvelio.R;

import androidx.appcompat.widget.AppCompatTextView;
import unnamed.ClickDispatcher2;
import androidx.core.widget.TextViewCompat;
import unnamed.ThemeColors;

/**
 * An extension of the {@code TextView} that allows the maximum lines to toggle between two different counts. When
 * the text spans more lines than the collapsed line count, the view will be clickable and shows an arrow below the
 * text.
 */
public class ExpandableTextView extends AppCompatTextView {

    /**
     * The maximum line count for the {@code collapsed} state.
     * <p>
     * Default value is {@code 2}.
     */
    public int collapsedLineCount = 2;

    /**
     * An indicator if the text spans more lines than the collapsed line count.
     */
    public boolean isCollapsible = false;

    /**
     * An indicator if the currently operating collapsed state.
     * <p>
     * True is collapsed. False is expanded.
     */
    public boolean collapsed = false;

    /**
     * An indicator if the collapsed state has been reapplied after drawing since the last text change.
     */
    public boolean layoutPending = false;

    /**
     * Instantiates a new {@code ExpandableTextView} instance.
     * @param context        the context to use to inflate resources
     * @param attrs          the attribute set used to inflate and prepare the view
     */
    public ExpandableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(new ClickDispatcher2(4, this));

        // getLineCount is 0 before any layout, so this only applies the collapsed max lines. The
        // arrow and clickability follow after the first draw.
        setCollapsed(true);

        // The value is in pixels, not dp.
        setCompoundDrawablePadding(10);

        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(ThemeColors.iconTintColor()));
    }

    /*
     * Helper overrides
     */

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // The line count is known only after layout, so the first draw after each text change
        // re-evaluates collapsibility. The flag keeps this to once, so the relayout it may cause
        // does not loop.
        if (!layoutPending) {
            setCollapsed(collapsed);
            layoutPending = true;
        }
    }

    @Override
    public final void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Clearing the flag makes the next draw re-evaluate against the laid-out text.
        layoutPending = false;
        setCollapsed(collapsed);
    }

    /*
     * State changes
     */

    /**
     * Sets the view's {@code collapsed} state. Setting the view to collapsed will reset the max line count to the
     * number specified in {@code collapsedMaxLineCount}.
     * @param collapseTextView {@code true} if the view should be collapsed.
     */
    public void setCollapsed(final boolean collapseTextView) {
        // Does nothing unless collapsibility or the requested state changed, which avoids needless
        // relayouts. The arrow shows, and clicks work, only when the text has more lines than
        // collapsedLineCount.
        final boolean shouldCollapse = getLineCount() > collapsedLineCount;
        if ((shouldCollapse != isCollapsible) || (collapseTextView != collapsed)) {
            isCollapsible = shouldCollapse;
            collapsed = collapseTextView;
            int downDrawable = 0;
            if (collapsed) {
                setMaxLines(collapsedLineCount);
                if (isCollapsible) { downDrawable = R.drawable.arrowdown; }
            } else {
                setMaxLines(Integer.MAX_VALUE);
                if (isCollapsible) { downDrawable = R.drawable.arrowup; }
            }
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, downDrawable);
            setClickable(isCollapsible);
        }
    }

    /*
     * Setters and getters
     */

    public void setCollapsedMaxLineCount(final int collapsedLineCount) {
        this.collapsedLineCount = collapsedLineCount;
        setCollapsed(collapsed);
    }

}
