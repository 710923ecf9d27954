/*
 * Two shared BooleanHolder constants, built from MinIntFunction.MIN and MaxIntFunction.MAX.
 */
package unnamed;

public abstract class Presets {
    public static final BooleanHolder primaryInterpolator = new BooleanHolder(MinIntFunction.MIN);
    public static final BooleanHolder secondaryInterpolator = new BooleanHolder(MaxIntFunction.MAX);
}
