/*
 * Makes t93 stroke values from a flag mask and a width, and hands out one of two prebuilt
 * instances when no width is set.
 */
package unnamed;

public abstract class BorderDefaults {
    public static final ee0 cache;
    public static final t93 enabledStroke;
    public static final t93 disabledStroke;

    static {
        mk callback = new mk(28);
        cache = new ee0(callback);
        long color = u90.f;
        enabledStroke = new t93(true, Float.NaN, color);
        disabledStroke = new t93(false, Float.NaN, color);
    }

    public static t93 create(int flags, float width) {
        boolean enabled;
        if ((flags & 1) != 0) {
            enabled = true;
        } else {
            enabled = false;
        }
        // Bit 1 sets enabled. Bit 2 forces the NaN width, which with the fixed u90.f color allows
        // a shared instance to be returned.
        if ((flags & 2) != 0) {
            width = Float.NaN;
        }
        long color = u90.f;
        if (iw0.b(width, Float.NaN) && u90.c(color, color)) {
            if (enabled) {
                return enabledStroke;
            }
            return disabledStroke;
        }
        return new t93(enabled, width, color);
    }
}
