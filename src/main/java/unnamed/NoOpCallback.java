/*
 * Shared single instance of a BaseCallback subclass that adds no behavior of its own.
 */
package unnamed;

public final class NoOpCallback extends BaseCallback {
 public static final NoOpCallback INSTANCE = new NoOpCallback();

}
