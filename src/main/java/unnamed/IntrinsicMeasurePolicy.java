/*
 * Three layout measure policies, chosen by type. Type 0 measures every child with the incoming
 * constraints and sizes itself to the largest width and height. Type 1 fills the maximum
 * constraints and ignores the children. Every other type, including 2, takes the minimum
 * constraints. Every intrinsic size query falls through to IntrinsicDefaults with this policy,
 * whatever the type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class IntrinsicMeasurePolicy implements MeasureBehavior {
    /**
     * Type 0: sizes itself to the children it measures, not to intrinsics.
     */
    public static final IntrinsicMeasurePolicy MIN_INTRINSIC = new IntrinsicMeasurePolicy(0);
    /**
     * Type 1: lays out at the maximum width and height of the constraints and places with FACTORY.
     */
    public static final IntrinsicMeasurePolicy MAX_INTRINSIC = new IntrinsicMeasurePolicy(1);
    /**
     * Shared placement block used by type 1; the default branch builds its own
     * DispatchFunction3(12) on each call instead.
     */
    public static final DispatchFunction3 FACTORY = new DispatchFunction3(12);
    /**
     * Type 2 has no case of its own and reaches the default branch, which uses the minimum
     * constraints.
     */
    public static final IntrinsicMeasurePolicy PLACE_HOLDER = new IntrinsicMeasurePolicy(2);
    public final int type;

    public IntrinsicMeasurePolicy(int i) {
        this.type = i;
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i) {
        // The switch has no cases, so every type uses the shared intrinsic computation; the same
        // holds for the three methods below.
        switch (this.type) {
        }
        return IntrinsicDefaults.maxIntrinsicHeight(this, intrinsicScope, list, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i) {
        switch (this.type) {
        }
        return IntrinsicDefaults.maxIntrinsicWidth(this, intrinsicScope, list, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicScope intrinsicScope, List list, int i) {
        switch (this.type) {
        }
        return IntrinsicDefaults.minIntrinsicHeight(this, intrinsicScope, list, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicScope intrinsicScope, List list, int i) {
        switch (this.type) {
        }
        return IntrinsicDefaults.minIntrinsicWidth(this, intrinsicScope, list, i);
    }

    @Override
    public final MeasureOutcome measure(MeasuringScope measureScope, List list, long j) {
        MeasureOutcome result;
        EmptyMapping emptyMapping = EmptyMapping.INSTANCE;
        switch (this.type) {
            case 0:
                // No children gives a 0×0 layout with the empty placement block. A single child
                // skips building the list.
                int size = list.size();
                if (size != 0) {
                    if (size != 1) {
                        ArrayList arrayList = new ArrayList(list.size());
                        int size2 = list.size();
                        int i = 0;
                        int i2 = 0;
                        // Width and height are tracked separately, so they can come from different
                        // children: children of 40×10 and 20×30 give 40×30.
                        for (int i3 = 0; i3 < size2; i3++) {
                            PlaceableItem placeable = ((ValueSource) list.get(i3)).measure(j);
                            i2 = Math.max(i2, placeable.width);
                            i = Math.max(i, placeable.height);
                            arrayList.add(placeable);
                        }
                        result = measureScope.layout(i2, i, emptyMapping, new PlaceableBlock(0, arrayList));
                    } else {
                        PlaceableItem placeable2 = ((ValueSource) list.get(0)).measure(j);
                        int i4 = placeable2.width;
                        int i5 = placeable2.height;
                        result = measureScope.layout(i4, i5, emptyMapping, new SinglePlaceBlock(placeable2, 1));
                    }
                    return result;
                }
                result = measureScope.layout(0, 0, emptyMapping, PlacementHelpers.EMPTY_BLOCK);
                return result;
            case 1:
                // The children are neither measured nor placed here.
                result = measureScope.layout(ConstraintValues.maxWidth(j), ConstraintValues.maxHeight(j), emptyMapping, FACTORY);
                return result;
            default:
                result = measureScope.layout(ConstraintValues.minWidth(j), ConstraintValues.minHeight(j), emptyMapping, new DispatchFunction3(12));
                return result;
        }
    }
}
