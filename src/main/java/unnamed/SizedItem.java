/*
 * An Item that also reports its size as an int.
 */
package unnamed;

public interface SizedItem extends Item {
    int size();
}
