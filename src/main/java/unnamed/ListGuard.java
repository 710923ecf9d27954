package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * instance is volatile, so other threads see its latest assignment.
 */
public final class ListGuard {
  public static volatile ListGuard instance;
  public CopyOnWriteArrayList listeners;

  // Fails on the first element if the list is not empty.
  public static void requireEmpty(List list) {
    Iterator iterator = list.iterator();
    if (iterator.hasNext()) {
      throw IteratorErrors.unexpectedElement(iterator);
    }
  }
}
