package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

/**
 * Aligns content inside a space using a horizontal and a vertical bias, where -1 puts the content
 * at the start edge, 0 centers it and 1 puts it at the end edge. The horizontal bias is mirrored
 * for layout directions other than {@link LayoutDirection#Ltr}.
 */
public final class BiasAlignment {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    /**
     * Returns the offset of content of the given size inside the given space. Size, space and the
     * result are packed with the horizontal value in the high 32 bits and the vertical value in
     * the low 32 bits.
     *
     * @param size The size of the content to align.
     * @param space The space that the content will be aligned in.
     * @param layoutDirection the current layout direction.
     * @return The packed (x, y) offset of the content.
     */
    public final long align(long size, long space, LayoutDirection layoutDirection) {
        // Free space on each axis. It is negative when the content is larger than the space.
        float width = (int)(space >> 32) - (int)(size >> 32);
        float height = (int)(space & 0xFFFFFFFFL) - (int)(size & 0xFFFFFFFFL);

        int x;
        int y;
        if (layoutDirection == LayoutDirection.Ltr) {
            // A bias of -1 gives 0, a bias of 0 gives half and a bias of 1 gives all of the free
            // space. For example, a free width of 100 with bias 0.5 gives 75.
            x = Math.round(width / 2f * (1f + horizontalBias));
            y = Math.round(height / 2f * (1f + verticalBias));
        } else {
            // The horizontal bias is negated here, so bias 0.5 with a free width of 100 gives 25.
            x = Math.round(width / 2f * (1f + -horizontalBias));
            y = Math.round(height / 2f * (1f + verticalBias));
        }
        // Masking y keeps a negative vertical offset from sign-extending into the x half.
        return (x & 0xFFFFFFFFL) << 32 | y & 0xFFFFFFFFL;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BiasAlignment)) {
            return false;
        } else {
            BiasAlignment other = (BiasAlignment) o;
            if (Float.compare(this.horizontalBias, other.horizontalBias) != 0) {
                return false;
            } else {
                return Float.compare(this.verticalBias, other.verticalBias) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        // floatToIntBits agrees with Float.compare in equals: NaN matches NaN, and 0.0 differs
        // from -0.0.
        int result = Float.floatToIntBits(this.horizontalBias) * 31;
        return result + Float.floatToIntBits(this.verticalBias);
    }

    @Override
    public final String toString() {
        return "BiasAlignment(horizontalBias=" + this.horizontalBias + ", verticalBias=" + this.verticalBias + ')';
    }
}
