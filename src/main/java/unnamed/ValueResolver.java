/*
 * Picks an OutlineShape for a ShapeSize from the Shapes object that the composition scope supplies
 * for KEY. Most sizes return a Shapes field directly. Others return a copy with easingCurve
 * applied through CornerShape.copyWith, a fixed rectangle, or a full shape.
 */
package unnamed;

public abstract class ValueResolver {

    /**
     * Lookup key passed to CompositionScope.consume to get the current Shapes.
     */
    public static final Placeholder KEY;

    static {
        ObjectFactory defaultFactory = new ObjectFactory(2);

        KEY = new Placeholder(defaultFactory);
    }

    public static final OutlineShape resolve(ShapeSize size, CompositionScope builder) {
        Shapes shapes = (Shapes) builder.consume(KEY);
        // The switch is on ordinal, so reordering the ShapeSize constants silently changes which
        // shape each size returns.
        switch (size.ordinal()) {
            case 0:
                return shapes.extraExtraLarge;
            case 1:
                return shapes.extraLarge;
            case 2:
                return shapes.extraLargeIncreased;
            case 3:
                return withDefaults(shapes.extraLarge);
            case 4:
                return shapes.extraSmall;
            case 5:
                return withDefaults(shapes.extraSmall);
            case 6:
                return RectangleOutline.INSTANCE;
            case 7:
                return shapes.large;
            case 8:
                // Copy of the large shape with easingCurve in the second and fifth copyWith
                // arguments and null in the others.
                return CornerShape.copyWith(shapes.large, PercentConstants.easingCurve, null, null, PercentConstants.easingCurve, 6);
            case 9:
                return shapes.largeIncreased;
            case 10:
                // Mirror of case 8: easingCurve goes in the third and fourth arguments instead.
                return CornerShape.copyWith(shapes.large, null, PercentConstants.easingCurve, PercentConstants.easingCurve, null, 9);
            case 11:
                return withDefaults(shapes.large);
            case 12:
                return shapes.medium;
            case 13:
                return EventConstants.fullShape;
            case 14:
                return shapes.small;
            default:
                // Any ordinal above 14 ends up in Checks.noWhenBranchMatched.
                Checks.noWhenBranchMatched();
                return null;
        }
    }

    public static CornerShape withDefaults(CornerShape shape) {
        // Copies the shape with easingCurve in the third and fourth arguments and null in the
        // second and fifth; it serves sizes 3, 5 and 11.
        return CornerShape.copyWith(shape, null, null, PercentConstants.easingCurve, PercentConstants.easingCurve, 3);
    }
}
