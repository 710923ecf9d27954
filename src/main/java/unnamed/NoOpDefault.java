/*
 * Single shared instance of a BaseBehavior subclass that declares no members of its own.
 */
package unnamed;

public final class NoOpDefault extends BaseBehavior {
    public static final NoOpDefault INSTANCE = new NoOpDefault();
}
