/*
 * Walks the nodes of a LinkedMap from its header and returns each node's value. It fails fast
 * whenever the map's modCount differs from the count captured at construction or at this
 * iterator's last remove. remove() deletes the last returned value through the map, so iteration
 * can continue after its own removals.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Iterator;

public final class NodeIterator implements Iterator {

  public final LinkedMap owner;
  public NodeLink nextNode;
  public LinkNode lastReturned;
  public int expectedModCount;

  public NodeIterator(LinkedMap m) {
    this.nextNode = m.header;
    this.expectedModCount = m.modCount;
    this.owner = m;
  }

  @Override
  public final boolean hasNext() {
    LinkedMap owner = this.owner;
    if (owner.modCount == this.expectedModCount) {
      // the map itself closes the chain of nodes
      return this.nextNode != owner;
    }
    Preconditions3.throwConcurrentModification();
    return false;
  }

  @Override
  public final Object next() {
    if (this.hasNext()) {
      LinkNode node = (LinkNode) this.nextNode;
      Object value = node.value;
      this.lastReturned = node;
      this.nextNode = node.getNext();
      return value;
    }
    Checks.throwNoSuchElement();
    return null;
  }

  @Override
  public final void remove() {
    LinkedMap owner = this.owner;
    if (owner.modCount == this.expectedModCount) {
      Preconditions.m("no calls to next() since the last call to remove()", this.lastReturned != null);
      // Taking the count after the map's own removal keeps this iterator valid, while other
      // iterators on the same map will fail.
      owner.remove(this.lastReturned.value);
      this.expectedModCount = owner.modCount;
      this.lastReturned = null;
      return;
    }
    Preconditions3.throwConcurrentModification();
  }
}
