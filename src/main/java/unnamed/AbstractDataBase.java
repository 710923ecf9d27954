/*
 * Declares an abstract subtype of DataBaseRoot that adds no members of its own.
 */
package unnamed;

public abstract class AbstractDataBase extends DataBaseRoot {
}
