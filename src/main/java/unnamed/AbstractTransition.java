/*
 * Abstract subclass of q90 that declares no members of its own.
 */
package unnamed;

public abstract class AbstractTransition extends q90 {
}
