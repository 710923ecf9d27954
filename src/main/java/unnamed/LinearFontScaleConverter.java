package unnamed;

/**
 * Linear font converter: divides or multiplies values by a fixed font scale.
 */
public final class LinearFontScaleConverter implements FloatCurve {
    public final float fontScale;

    /**
     * @param fontScale The font scale factor used for computation.
     */
    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    /**
     * Divides the given value by the font scale.
     *
     * @param value The scaled value.
     * @return The unscaled value.
     */
    @Override
    public final float interpolateIn(float value) {
        // With fontScale 2, a(32) is 16 and b(16) is 32. A fontScale of 0 yields Infinity here, or
        // NaN when value is also 0.
        return value / fontScale;
    }

    /**
     * Multiplies the given value by the font scale.
     *
     * @param value The unscaled value.
     * @return The scaled value.
     */
    @Override
    public final float interpolateOut(float value) {
        return value * fontScale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LinearFontScaleConverter)) return false;
        LinearFontScaleConverter other = (LinearFontScaleConverter) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the floatToIntBits hash below.
        return Float.compare(fontScale, other.fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(fontScale);
    }

    @Override
    public final String toString() {
        return "LinearFontScaleConverter(fontScale=" + fontScale + ")";
    }
}
