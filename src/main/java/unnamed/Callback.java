/*
 * Single-method callback whose invoke takes no arguments and returns nothing.
 */
package unnamed;

public interface Callback {
    void invoke();
}
