/*
 * Sequential list view over a LinkedListMultimap. size reads the multimap's s field, and iteration
 * starts a LinkedListIterator at the requested index. Indexed get walks the iterator, so it takes
 * linear time.
 */
package unnamed;

import com.google.common.collect.LinkedListMultimap;

import java.util.AbstractSequentialList;
import java.util.ListIterator;

public final class LinkedEntryList extends AbstractSequentialList {

  public final LinkedListMultimap multimap;

  @Override
  public final ListIterator listIterator(int index) {
    return new LinkedListIterator(this.multimap, index);
  }

  @Override
  public final int size() {
    return this.multimap.s;
  }

  public LinkedEntryList(LinkedListMultimap multimap) {
    super();
    this.multimap = multimap;
  }
}
