/*
 * Joins java.util.List and lz1 into one type without adding members.
 */
package unnamed;

import java.util.List;

public interface CustomList extends List, lz1 {
}
