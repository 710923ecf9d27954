/*
 * Holds one shared ComposableBlock around the empty lambda block, created once when the class
 * loads.
 */
package unnamed;

public abstract class DefaultOptions {
    public static final ComposableBlock DEFAULT_OPTIONS;

    static {
        LambdaBlock lambdaBlock = LambdaBlock.EMPTY;
        DEFAULT_OPTIONS = new ComposableBlock(-1131826196, false, lambdaBlock);
    }
}
