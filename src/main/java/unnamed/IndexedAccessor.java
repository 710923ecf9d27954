/*
 * Releaser that also exposes positional element access through get(int).
 */
package unnamed;

public interface IndexedAccessor extends Releaser {
    Object get(int i);
}
