/*
 * Single-method contract turning a ComponentHost into an Object result.
 */
package unnamed;

public interface Resolver {
    Object resolve(ComponentHost child);
}
