/*
 * Layout modifier that insets its content by four padding values. It measures the child under
 * constraints reduced by the padding, then reports the child's size plus padding, clamped to the
 * original constraints. Intrinsic sizes are left to the CommonUtils defaults.
 */
package unnamed;

public final class PaddingModifier extends ModifierNode implements LayoutModifierNode {
    public float paddingStart;
    public float paddingTop;
    public float paddingEnd;
    public float paddingBottom;
    public boolean rtlAware;

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        // Dp paddings are rounded to whole pixels once; horizontal and vertical hold the combined
        // inset for each axis.
        int start = scope.roundToPx(paddingStart);
        int horizontal = scope.roundToPx(paddingEnd) + start;
        int top = scope.roundToPx(paddingTop);
        int vertical = scope.roundToPx(paddingBottom) + top;

        // Shrink the incoming constraints by the padding, never below zero.
        int minWidth = Constraints.getMinWidth(constraints) - horizontal;
        if (minWidth < 0) {
            minWidth = 0;
        }
        int maxWidth = Constraints.getMaxWidth(constraints);
        // Integer.MAX_VALUE marks an unbounded maximum and is kept as is, so padding never turns
        // an infinite bound finite.
        if (maxWidth != Integer.MAX_VALUE) {
            maxWidth -= horizontal;
            if (maxWidth < 0) {
                maxWidth = 0;
            }
        }
        int minHeight = Constraints.getMinHeight(constraints) - vertical;
        if (minHeight < 0) {
            minHeight = 0;
        }
        int maxHeight = Constraints.getMaxHeight(constraints);
        if (maxHeight != Integer.MAX_VALUE) {
            maxHeight -= vertical;
            if (maxHeight < 0) {
                maxHeight = 0;
            }
        }

        // Example: a max width of 100 px and 8 px padding on each side give horizontal 16, so the
        // child is measured with a max width of 84.
        Placeable placeable = measurable.measure(ConstraintsHelper.create(minWidth, maxWidth, minHeight, maxHeight));
        // Adding the padding back and clamping keeps the size inside the caller's constraints; a
        // child 84 px wide yields width 100.
        int width = ConstraintsHelper.constrainWidth(constraints, placeable.width + horizontal);

        int height = ConstraintsHelper.constrainHeight(constraints, placeable.height + vertical);
        // Receives this node and the measured placeable for the placement step handed to layout.
        SharedLambda placement = new SharedLambda(this, 12, placeable);
        return scope.layout(width, height, EmptyMap.INSTANCE, placement);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        return CommonUtils.defaultMinIntrinsicWidth(this, scope, measurable, size);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        return CommonUtils.defaultMinIntrinsicHeight(this, scope, measurable, size);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        return CommonUtils.defaultMaxIntrinsicWidth(this, scope, measurable, size);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        return CommonUtils.defaultMaxIntrinsicHeight(this, scope, measurable, size);
    }
}
