/*
 * Immutable holder for an integer width and height.
 */
package unnamed;

public final class IntSize {
    public final int width;
    public final int height;

    public IntSize(int width, int height, final ValueMapper marker) {
        this.width = width;
        this.height = height;
    }
}
