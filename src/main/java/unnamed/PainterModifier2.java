/*
 * Sizes and draws a painter inside a layout node. Measuring, the four intrinsic-size queries and
 * drawing all start from the painter's packed intrinsic size, which holds the width as a float in
 * the high 32 bits and the height in the low 32 bits. computeScaledSize turns incoming constraints
 * into the constraints the child is measured with, scaling the painter's size by contentScale when
 * hasIntrinsicSize holds. draw repeats that scaling against the canvas size, places the result
 * with alignment and paints at alpha before the node's own content.
 */
package unnamed;

public final class PainterModifier2 extends MarkerOptionsBase implements DrawModifierNode, LayoutAwareNode {
    public PainterModifier painter;
    /**
     * Only with this set can hasIntrinsicSize hold, and with it the scaling by contentScale in
     * measuring.
     */
    public boolean sizeToIntrinsics;
    public BiasAlignment alignment;
    public float alpha;
    public ContentScale contentScale;

    // Whether the packed size is specified and its height (low 32 bits) is finite.
    public static boolean isHeightFinite(long size) {
        return !PackedSizes.areEqual(size, 9205357640488583168L) && Float.isFinite(Float.intBitsToFloat((int)(size & 4294967295L)));
    }

    // Whether the packed size is specified and its width (high 32 bits) is finite.
    public static boolean isWidthFinite(long size) {
        return !PackedSizes.areEqual(size, 9205357640488583168L) && Float.isFinite(Float.intBitsToFloat((int)(size >> 32)));
    }

    @Override
    public MeasureResult measure(MeasureScope scope, ValueSource measurable, long constraints) {
        // The child is measured with the scaled constraints, and the layout then takes exactly the
        // size the child reports.
        Placeable placeable = measurable.entryFor(this.computeScaledSize(constraints));
        int width = placeable.width;
        int height = placeable.height;
        return scope.layout(width, height, AlignmentLineMaps.EMPTY, new MeasureArgs(placeable, 2));
    }

    @Override
    public void onReset() {}

    @Override
    public boolean usesIntrinsicsOnly() {
        return false;
    }

    @Override
    public int minIntrinsicWidth(LayoutNode scope, ValueSource measurable, int height) {
        // Without an intrinsic size the child's answer is returned as it is; with one, the min
        // width of the painter's scaled constraints for this height acts as a floor.
        if (this.hasIntrinsicSize()) {
            long constraints = this.computeScaledSize(ConstraintMath.create(0, height, 7));
            return Math.max(ConstraintBits.minWidth(constraints), measurable.lengthAt(height));
        } else {
            return measurable.lengthAt(height);
        }
    }

    @Override
    public int minIntrinsicHeight(LayoutNode scope, ValueSource measurable, int width) {
        // Same as the width query, with the axes swapped: the scaled min height for this width is
        // the floor.
        if (this.hasIntrinsicSize()) {
            long constraints = this.computeScaledSize(ConstraintMath.create(width, 0, 13));
            return Math.max(ConstraintBits.minHeight(constraints), measurable.countAt(width));
        } else {
            return measurable.countAt(width);
        }
    }

    public final boolean hasIntrinsicSize() {
        // The painter's size is compared with the same constant that isWidthFinite and
        // isHeightFinite treat as unspecified.
        return this.sizeToIntrinsics && this.painter.getIntrinsicSize() != 9205357640488583168L;
    }

    public final long computeScaledSize(long constraints) {
        // Constraints that are fixed on both axes, or bounded on both when there is no intrinsic
        // size, leave nothing to scale, so a copy built from the max width and max height is
        // returned directly.
        boolean hasBoundedSize = ConstraintBits.hasBoundedWidth(constraints) && ConstraintBits.hasBoundedHeight(constraints);
        boolean hasFixedSize = ConstraintBits.hasFixedWidth(constraints) && ConstraintBits.hasFixedHeight(constraints);
        if ((!this.hasIntrinsicSize() && hasBoundedSize) || hasFixedSize) {
            return ConstraintBits.copy(constraints, ConstraintBits.maxWidth(constraints), 0, ConstraintBits.maxHeight(constraints), 0, 10);
        } else {
            // Otherwise the start size takes the painter's width and height where finite and the
            // constraint minimums for any other axis, each clamped into the constraints.
            long intrinsicSize = this.painter.getIntrinsicSize();
            int width;
            if (isWidthFinite(intrinsicSize)) {
                width = Math.round(Float.intBitsToFloat(((int)(intrinsicSize >> 32))));
            } else {
                width = ConstraintBits.minWidth(constraints);
            }
            int height;
            if (isHeightFinite(intrinsicSize)) {
                height = Math.round(Float.intBitsToFloat(((int)(intrinsicSize & 4294967295L))));
            } else {
                height = ConstraintBits.minHeight(constraints);
            }
            int constrainedWidth = ConstraintMath.constrainWidth(constraints, width);
            int constrainedHeight = ConstraintMath.constrainHeight(constraints, height);
            // Packs the clamped size as floats, width high and height low, in the same layout as
            // the painter's size.
            long scaledSize = (((long)Float.floatToRawIntBits(((float)constrainedHeight))) & 4294967295L) | (((long)Float.floatToRawIntBits(((float)constrainedWidth))) << 32);
            // Example: a 200 by 100 painter under constraints of at most 100 by 100 gives a 100 by
            // 100 destination and a 200 by 100 source; the factor from contentScale then sets the
            // final size.
            if (this.hasIntrinsicSize()) {
                // Per axis, the source is the painter's finite size, falling back to the clamped
                // size, so an axis without a finite size scales from the destination.
                float srcWidth;
                if (!isWidthFinite(this.painter.getIntrinsicSize())) {
                    srcWidth = Float.intBitsToFloat(((int)(scaledSize >> 32)));
                } else {
                    srcWidth = Float.intBitsToFloat(((int)(this.painter.getIntrinsicSize() >> 32)));
                }
                float srcHeight;
                if (!isHeightFinite(this.painter.getIntrinsicSize())) {
                    srcHeight = Float.intBitsToFloat(((int)(scaledSize & 4294967295L)));
                } else {
                    srcHeight = Float.intBitsToFloat(((int)(this.painter.getIntrinsicSize() & 4294967295L)));
                }
                long srcSize = (((long)Float.floatToRawIntBits(srcWidth)) << 32) | (((long)Float.floatToRawIntBits(srcHeight)) & 4294967295L);
                // A zero destination axis leaves nothing to scale into, so both axes become zero.
                if (Float.intBitsToFloat(((int)(scaledSize >> 32))) == 0 || Float.intBitsToFloat(((int)(scaledSize & 4294967295L))) == 0) {
                    scaledSize = 0;
                } else {
                    scaledSize = ScaleMath.multiplyFloatPairs(srcSize, this.contentScale.computeScaleFactor(srcSize, scaledSize));
                }
            }
            // The scaled floats are rounded and passed through constrainWidth and constrainHeight
            // again before the copy is built.
            return ConstraintBits.copy(constraints, ConstraintMath.constrainWidth(constraints, Math.round(Float.intBitsToFloat(((int)(scaledSize >> 32))))), 0, ConstraintMath.constrainHeight(constraints, Math.round(Float.intBitsToFloat(((int)(scaledSize & 4294967295L))))), 0, 10);
        }
    }

    @Override
    public int maxIntrinsicHeight(LayoutNode scope, ValueSource measurable, int width) {
        // Uses the scaled min height for this width as the floor on the child's answer.
        if (this.hasIntrinsicSize()) {
            long constraints = this.computeScaledSize(ConstraintMath.create(width, 0, 13));
            return Math.max(ConstraintBits.minHeight(constraints), measurable.offsetAt(width));
        } else {
            return measurable.offsetAt(width);
        }
    }

    @Override
    public String toString() {
        // The text always shows colorFilter=null and leaves out contentScale.
        return (("PainterModifier(painter=" + this.painter + ", sizeToIntrinsics=" + this.sizeToIntrinsics) + ", alignment=" + this.alignment) + ", alpha=" + this.alpha + ", colorFilter=null)";
    }

    @Override
    public void draw(NodeDrawScope scope) {
        CanvasScope canvasScope = scope.canvasScope;
        // Drawing scales against the canvas size instead of constraints, using the canvas size for
        // any axis the painter leaves infinite.
        long intrinsicSize = this.painter.getIntrinsicSize();
        float width;
        if (isWidthFinite(intrinsicSize)) {
            width = Float.intBitsToFloat(((int)(intrinsicSize >> 32)));
        } else {
            width = Float.intBitsToFloat(((int)(canvasScope.drawContext.getSize() >> 32)));
        }
        float height;
        if (isHeightFinite(intrinsicSize)) {
            height = Float.intBitsToFloat(((int)(intrinsicSize & 4294967295L)));
        } else {
            height = Float.intBitsToFloat(((int)(canvasScope.drawContext.getSize() & 4294967295L)));
        }
        long srcSize = (((long)Float.floatToRawIntBits(height)) & 4294967295L) | (((long)Float.floatToRawIntBits(width)) << 32);
        long scaledSize;
        // A canvas with a zero axis draws the painter at size zero.
        if (Float.intBitsToFloat(((int)(canvasScope.drawContext.getSize() >> 32))) == 0 || Float.intBitsToFloat(((int)(canvasScope.drawContext.getSize() & 4294967295L))) == 0) {
            scaledSize = 0;
        } else {
            scaledSize = ScaleMath.multiplyFloatPairs(srcSize, this.contentScale.computeScaleFactor(srcSize, canvasScope.drawContext.getSize()));
        }
        // The alignment works on integer sizes, so both the scaled and canvas sizes are rounded;
        // the offset comes back packed with x high and y low.
        long offset = this.alignment.align((((long)Math.round(Float.intBitsToFloat(((int)(scaledSize >> 32))))) << 32) | (((long)Math.round(Float.intBitsToFloat(((int)(scaledSize & 4294967295L))))) & 4294967295L), (((long)Math.round(Float.intBitsToFloat(((int)(canvasScope.drawContext.getSize() >> 32))))) << 32) | (((long)Math.round(Float.intBitsToFloat(((int)(canvasScope.drawContext.getSize() & 4294967295L))))) & 4294967295L), scope.getLayoutDirection());
        float dx = ((float)((int)(offset >> 32)));
        float dy = ((float)((int)(offset & 4294967295L)));
        ((TypedHolder) canvasScope.drawContext.transform).translate(dx, dy);
        try {
            this.painter.draw(scope, scaledSize, this.alpha);
        } finally {
            ((TypedHolder) canvasScope.drawContext.transform).translate(-dx, -dy);
        }
        // The node's content is drawn after the painter, so it appears on top.
        scope.drawContent();
    }

    @Override
    public int maxIntrinsicWidth(LayoutNode scope, ValueSource measurable, int height) {
        // Uses the scaled min width for this height as the floor on the child's answer.
        if (this.hasIntrinsicSize()) {
            long constraints = this.computeScaledSize(ConstraintMath.create(0, height, 7));
            return Math.max(ConstraintBits.minWidth(constraints), measurable.indexOfSlot(height));
        } else {
            return measurable.indexOfSlot(height);
        }
    }
}
