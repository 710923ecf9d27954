/*
 * Holds a barrier's requested side type and forwards margin and gone-widget settings into its
 * BarrierWidget. updateConstraints turns the stored type into a resolved side for the current
 * layout direction and passes it to the widget it is given. The widget field must be set before
 * any margin or gone-widget accessor is called.
 */
package unnamed;

import android.content.Context;

public final class BarrierHelper extends LayoutHelperView {
    /**
     * Each margin and gone-widget accessor reads or writes this object directly, so it must not be
     * null when they run.
     */
    public BarrierWidget widget;
    public int type;
    public int resolvedType;

    public boolean getAllowsGoneWidget() {
        return this.widget.allowsGoneWidget;
    }

    public int getMargin() {
        return this.widget.margin;
    }

    public int getType() {
        return this.type;
    }

    // Resolves the start/end types (5, 6) to left/right (0, 1) for the layout direction.
    @Override
    public final void updateConstraints(LayoutWidget layoutWidget, boolean isRtl) {
        // Types other than 5 and 6 pass through unchanged, so resolvedType then equals type.
        int resolvedType = this.type;
        this.resolvedType = resolvedType;
        if (isRtl) {
            if (resolvedType == 5) {
                this.resolvedType = 1;
            } else if (resolvedType == 6) {
                this.resolvedType = 0;
            }
        } else if (resolvedType == 5) {
            this.resolvedType = 0;
        } else if (resolvedType == 6) {
            this.resolvedType = 1;
        }

        // For any other widget class only resolvedType changes here.
        if (layoutWidget instanceof BarrierWidget) {
            ((BarrierWidget) layoutWidget).barrierType = this.resolvedType;
        }

    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        this.widget.allowsGoneWidget = allowsGoneWidget;
    }


    public void setDpMargin(int margin) {
        // Converts dp to pixels and rounds half up; for example, 3 at density 1.5 gives 4.5 + 0.5
        // = 5.0, which is 5.
        int px = (int) (margin * getResources().getDisplayMetrics().density + 0.5f);
        this.widget.margin = px;
    }

    public void setMargin(int margin) {
        // Stored as given, with no density conversion, unlike setDpMargin.
        this.widget.margin = margin;
    }

    /**
     * The widget sees the new value only after the next updateConstraints call.
     */
    public void setType(int type) {
        this.type = type;
    }

    public BarrierHelper(Context context) {
        super(context);
    }
}
