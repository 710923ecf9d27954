/*
 * Enumerates four image formats, each with a fixed integer exposed through NumberedValue; toString
 * prints the class name, identity hash, number and constant name.
 */
package unnamed;

public enum ImageFormat implements NumberedValue {
    FORMAT_UNKNOWN(0),
    FORMAT_LUMINANCE(1),
    FORMAT_RGB8(2),
    FORMAT_MONOCHROME(3);

    public final int value;

    private ImageFormat(int number) {
        this.value = number;
    }

    @Override
    public final String toString() {
        Class<?> cls = this.getClass();
        return "<" + cls.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.value + " name=" + this.name() + '>';
    }
}
