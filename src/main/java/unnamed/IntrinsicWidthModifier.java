package unnamed;

/**
 * Layout node that sizes its child's width from one of the child's intrinsic measurements, chosen
 * by intrinsicSizeMode. measure queries the value source at the incoming max height and builds
 * constraints from that size. When constrainWidth is set, it combines them with the incoming
 * constraints, then measures the child and places it. The width intrinsic queries give the same
 * mode-dependent answer as measure, so reported and actual widths agree. The height queries pass
 * straight to the value source.
 */
public final class IntrinsicWidthModifier extends MarkerOptionsBase implements MeasuringNode {
    public boolean constrainWidth;
    public IntrinsicSizeMode intrinsicSizeMode;

    @Override
    public final MeasureOutcome measure(MeasuringScope measureScope, ValueSource valueSource, long constaints) {
        int measuredSize;
        if (this.intrinsicSizeMode == IntrinsicSizeMode.Min) {
            measuredSize = valueSource.indexOfSlot(ConstraintValues.maxHeight(constaints));
        } else {
            measuredSize = valueSource.lengthAt(ConstraintValues.maxHeight(constaints));
        }
        // Negative measurements are clamped to 0, so -1 becomes 0.
        int minIntrinsicWidth = measuredSize < 0 ? 0 : measuredSize;
        if (minIntrinsicWidth < 0) {
            LayoutChecks.fail("width must be >= 0");
        }
        // The chosen width is passed as both of the first two bounds, followed by 0 and
        // Integer.MAX_VALUE.
        long constraints = ConstraintFactory.create(minIntrinsicWidth, minIntrinsicWidth, 0, Integer.MAX_VALUE);
        // With constrainWidth set, the fixed constraints are fitted into the incoming ones through
        // ConstraintFactory.constrain; otherwise they replace them outright.
        PlacedItem placeable = valueSource.entryFor(constrainWidth ? ConstraintFactory.constrain(constaints, constraints) : constraints);
        return measureScope.layout(
                placeable.width, placeable.height, MeasurePolicyTag.EMPTY,
                new PainterAction(placeable, 1));
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, ValueSource valueSource, int i) {
        // Min mode uses indexOfSlot and every other mode uses lengthAt, mirroring the choice made
        // in measure.
        if (this.intrinsicSizeMode == IntrinsicSizeMode.Min) {
            return valueSource.indexOfSlot(i);
        }
        return valueSource.lengthAt(i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, ValueSource valueSource, int i) {
        return valueSource.countAt(i);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, ValueSource valueSource, int i) {
        return valueSource.offsetAt(i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, ValueSource valueSource, int i) {
        if (this.intrinsicSizeMode == IntrinsicSizeMode.Min) {
            return valueSource.indexOfSlot(i);
        }
        return valueSource.lengthAt(i);
    }
}
