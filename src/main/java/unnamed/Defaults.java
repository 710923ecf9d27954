/*
 * Extends NullContextResources with one constant, NONE, equal to zero.
 */
package unnamed;

public abstract class Defaults extends NullContextResources {
    public static final int NONE = 0;
}
