/*
 * Joins AbstractImmutableList, ListLike and the RandomAccess marker, adding no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase extends AbstractImmutableList implements ListLike, RandomAccess {
}
