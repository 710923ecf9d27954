/*
 * Holds a StaticLocal for selection colors and a default SelectionColors that pairs one color with
 * a copy of it at 40 percent alpha.
 */
package unnamed;

public abstract class Palette {
    public static final StaticLocal LOCAL_COLORS;
    public static final SelectionColors DEFAULT_COLORS;

    static {
        ValueFactory factory = new ValueFactory(6);
        LOCAL_COLORS = new StaticLocal(factory);
        long colorValue = ColorMath.fromArgb(4282550004L);
        DEFAULT_COLORS = new SelectionColors(colorValue, DurationHolder.copyWithAlpha(colorValue, 0.4f));
    }
}
