/*
 * Abstract holder whose subclasses supply a value through getValue.
 */
package unnamed;

public abstract class LazyValue {
    public abstract Object getValue();
}
