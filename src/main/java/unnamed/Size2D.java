/*
 * Immutable integer width and height pair, ordered by area and equal only when both dimensions
 * match.
 */
package unnamed;

public final class Size2D implements Comparable {

    public final int width;
    public final int height;

    public Size2D(int w, int h) {
        this.width = w;
        this.height = h;
    }

    public final Size2D transpose(){
    	return new Size2D(this.height, this.width);
    }
    
    @Override
    public final int compareTo(Object o) {
        final Size2D o2 = (Size2D) o;
        // Area difference: 4x3 against 2x5 gives 12 - 10 = 2, and 3x4 against 4x3 gives 0 even
        // though equals returns false.
        return this.width * this.height - ((Size2D) o2).width * o2.height;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) { return false; }
        if (this == o) { return true; }

        return o instanceof Size2D
                ? (this.width == ((Size2D) o).width) && (this.height == ((Size2D) o).height)
                : false;
    }

    @Override
    public final int hashCode() {
        // Rotating width by 16 bits separates transposed sizes: 1x2 hashes to 65538 and 2x1 to
        // 131073.
        return this.height ^ ((this.width << 16) | (this.width >>> 16));
    }

    @Override
    public final String toString() { return width + "x" + height; }
}
