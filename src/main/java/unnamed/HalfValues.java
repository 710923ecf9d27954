/*
 * Holds the shared 0.5f constant for code that needs a half factor.
 */
package unnamed;

public abstract class HalfValues {
    public static final float HALF = 0.5f;
}
