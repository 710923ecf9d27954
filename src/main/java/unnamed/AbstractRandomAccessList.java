/*
 * Abstract BaseList that is tagged RandomAccess and ReadOnlyList and adds no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends BaseList implements RandomAccess, ReadOnlyList {
}
