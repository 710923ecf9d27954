/*
 * Declares an abstract subtype of AbstractListRoot that adds no members of its own.
 */
package unnamed;

public abstract class AbstractListBase2 extends AbstractListRoot {
}
