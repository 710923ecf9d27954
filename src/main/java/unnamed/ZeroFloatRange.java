/*
 * A value type for the float range from 0.0 to 0.0 with no state, so all instances are equal. The
 * hash is fixed and built from the bits of both zero endpoints, which matches equals.
 */
package unnamed;

public final class ZeroFloatRange {
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ZeroFloatRange;
    }
    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 31 * Float.floatToIntBits(0.0f);
    }
    @Override
    public final String toString() {
        return "0.0..0.0";
    }
}
