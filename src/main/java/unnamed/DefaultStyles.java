/*
 * Exposes MlHelper.KIND_2 as the default style shared by implementers.
 */
package unnamed;

public interface DefaultStyles {
    public static final MlHelper defaultStyle = MlHelper.KIND_2;
}
