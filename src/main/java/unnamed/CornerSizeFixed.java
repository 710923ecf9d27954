/*
 * Corner size that holds a fixed dp value and converts it to pixels with the given
 * DensityProvider.
 */
package unnamed;

public final class CornerSizeFixed implements CornerSizeSpec {
    public final float size;

    public CornerSizeFixed(float f) {
        this.size = f;
    }

    @Override
    public final float toPx(long j, DensityProvider density) {
        return density.dpToPx(this.size);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Float comparison goes through DimensionSpec.areEqual rather than ==.
            if ((obj instanceof CornerSizeFixed) && DimensionSpec.areEqual(this.size, ((CornerSizeFixed) obj).size)) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.size);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + this.size + "";
    }
}
