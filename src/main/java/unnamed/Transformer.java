/*
 * Declares a Step that maps one object to another through apply.
 */
package unnamed;

public interface Transformer extends Step {
    Object apply(Object obj);
}
