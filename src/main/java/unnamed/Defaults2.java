/*
 * Shared constants: an empty Object array and an AlignmentEntry built with 0.
 */
package unnamed;

public abstract class Defaults2 {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final AlignmentEntry DEFAULT_INSTANCE = new AlignmentEntry(0);
}
