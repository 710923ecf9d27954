/*
 * Packs a text size into a long: the low 32 bits hold a float value and bits 32 to 39 index a unit
 * type. Static helpers work on the raw long, and the instance methods call them.
 */
package unnamed;

/**
 * A 64-bit value that can represent Em, Sp, or Unspecified.
 */
public final class TextUnit {
    public static final UnitType[] UNIT_SCALES;
    public static final long UNSPECIFIED;
    public final long packedValue;

    public TextUnit(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean packedEquals(long first, long second) {
        return first == second;
    }

    public static final long getScale(long packedValue) {
        // Bits 32 to 39 pick an entry of UNIT_SCALES; for example, a high word of 1 gives index 1,
        // scale 4294967296, which is formatted as sp. An index of 3 or more throws
        // ArrayIndexOutOfBoundsException.
        return UNIT_SCALES[(int)((packedValue & 0xff00000000L) >>> 32)].scale;
    }

    public static final float getValue(long packedValue) {
        return Float.intBitsToFloat((int)(packedValue & 0xffffffffL));
    }

    public static int hashCodePacked(long packedValue) {
        // Folds the high half into the low half, the same way Long.hashCode does.
        return (int)(packedValue ^ packedValue >>> 32);
    }

    public static String formatPacked(long packedValue) {
        long scale = getScale(packedValue);
        if (UnitType.sameScale(scale, 0L)) {
            return "Unspecified";
        }
        if (UnitType.sameScale(scale, 4294967296L)) {
            return getValue(packedValue) + ".sp";
        }
        if (UnitType.sameScale(scale, 8589934592L)) {
            return getValue(packedValue) + ".em";
        }
        return "Invalid";
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextUnit)) {
            return false;
        } else {
            long otherValue = ((TextUnit) other).packedValue;
            // Compares the raw bits, so NaN values with the same bits are equal, unlike a float
            // comparison.
            return this.packedValue == otherValue;
        }
    }

    @Override
    public int hashCode() {
        return hashCodePacked(this.packedValue);
    }

    @Override
    public String toString() {
        return formatPacked(this.packedValue);
    }

    static {
        UNIT_SCALES = new UnitType[]{new UnitType(0L), new UnitType(4294967296L), new UnitType(8589934592L)};
        UNSPECIFIED = PackingUtils.pack(0L, Float.NaN);
    }
}
