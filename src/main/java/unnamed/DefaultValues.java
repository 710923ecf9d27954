/*
 * Holds the constant DEFAULT, set to zero when the class initializes.
 */
package unnamed;

public abstract class DefaultValues {
    public static final int DEFAULT;

    static {
        DEFAULT = 0;
        new IntBox(0);
    }
}
