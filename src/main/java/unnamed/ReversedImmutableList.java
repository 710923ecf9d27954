/*
 * Presents a Guava ImmutableList in reverse order without copying it: each index is mapped to size
 * minus one minus index on the wrapped list. Search methods swap indexOf and lastIndexOf, since
 * the first match in reverse order is the last match forward.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedImmutableList extends ImmutableList {
   public final transient ImmutableList forwardList;

   public ReversedImmutableList(ImmutableList forwardList) {
      this.forwardList = forwardList;
   }

   @Override
   public final ImmutableList subList(int fromIndex, int toIndex) {
      Preconditions.checkPositionIndexes(fromIndex, toIndex, this.forwardList.size());
      // For size 5, subList(1, 3) maps to forward range 2 to 4, which is then reversed.
      return this.forwardList.subList(this.forwardList.size() - toIndex, this.forwardList.size() - fromIndex).reverse();
   }

   @Override
   public final boolean contains(Object object) {
      return this.forwardList.contains(object);
   }

   @Override
   public final Object get(int index) {
      Preconditions.checkElementIndex(index, this.forwardList.size());
      return this.forwardList.get(this.forwardList.size() - 1 - index);
   }

   @Override
   public final int indexOf(Object object) {
      // A forward last match at 3 in a list of 5 becomes reversed index 1.
      int forwardIndex = this.forwardList.lastIndexOf(object);
      int index;
      if (forwardIndex >= 0) {
         index = this.forwardList.size() - 1 - forwardIndex;
      } else {
         index = -1;
      }

      return index;
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator(0);
   }

   @Override
   public final boolean isPartialView() {
      return this.forwardList.isPartialView();
   }

   @Override
   public final int lastIndexOf(Object object) {
      int forwardIndex = this.forwardList.indexOf(object);
      int index;
      if (forwardIndex >= 0) {
         index = this.forwardList.size() - 1 - forwardIndex;
      } else {
         index = -1;
      }

      return index;
   }

   @Override
   public final ListIterator listIterator() {
      return this.listIterator(0);
   }

   @Override
   public final int size() {
      return this.forwardList.size();
   }

   @Override
   public final ImmutableList reverse() {
      // Reversing again hands back the wrapped list itself rather than another wrapper.
      return this.forwardList;
   }
}
