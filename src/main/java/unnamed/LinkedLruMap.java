/*
 * Chains the entries of a CompactMap in insertion order through a parallel long array. Each slot
 * packs its predecessor plus one in the high 32 bits and its successor plus one in the low 32
 * bits, with -2 meaning no neighbour. The tail field holds the first chained index, which getHead
 * returns, and lastLinkedIndex holds the last. onEntryAdded appends after lastLinkedIndex.
 * unlinkAndMove splices a slot out and moves the last slot's links into its place. recordAccess is
 * empty and the backing LinkedHashMap is built without access order, so lookups never reorder the
 * chain.
 */
package unnamed;

import j$.util.Objects;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LinkedLruMap extends CompactMap {
   public transient int lastLinkedIndex;
   public transient long[] links;
   public transient int tail;

   public LinkedLruMap(int expectedSize) {
      super(expectedSize);
   }

   @Override
   public final void recordAccess(int index) {}

   @Override
   public final int allocateLinks() {
      int size = super.allocateLinks();
      this.links = new long[size];
      return size;
   }

   @Override
   public final void clear() {
      if (!this.needsAllocation()) {
         // -2 marks an empty chain at both ends.
         this.tail = -2;
         this.lastLinkedIndex = -2;
         long[] links = this.links;
         if (links != null) {
            // Zeroed before super.clear, while size() still counts the used slots.
            Arrays.fill(links, 0, this.size(), 0L);
         }

         super.clear();
      }
   }

   @Override
   public final Map detachMap() {
      Map map = super.detachMap();
      this.links = null;
      return map;
   }

   @Override
   public final int getHead() {
      return this.tail;
   }

   @Override
   public final int getPrevious(int index) {
      // Reads the low half, the successor plus one: a stored 4 gives 3, and 0xffffffff gives -2.
      return (int)this.getLinks()[index] - 1;
   }

   @Override
   public final int indexOrFallback(int index, int fallback) {
      return index >= this.size() ? fallback : index;
   }

   @Override
   public final LinkedHashMap newBacking(int capacity) {
      return new LinkedHashMap<Object, Object>(capacity, 1.0F, false);
   }

   @Override
   public final void onEntryAdded(int entryIndex, Object key, Object value, int hash, int mask) {
      super.onEntryAdded(entryIndex, key, value, hash, mask);
      // The old last entry now points to the new one, and the new one then becomes last with no
      // successor.
      this.link(this.lastLinkedIndex, entryIndex);
      this.link(entryIndex, -2);
   }

   @Override
   public final void resetLinks(int capacity) {
      super.resetLinks(capacity);
      this.tail = -2;
      this.lastLinkedIndex = -2;
   }

   @Override
   public final void resizeLinks(int newCapacity) {
      super.resizeLinks(newCapacity);
      this.links = Arrays.copyOf(this.getLinks(), newCapacity);
   }

   @Override
   public final void unlinkAndMove(int dstIndex, int mask) {
      int lastIndex = this.size() - 1;
      super.unlinkAndMove(dstIndex, mask);
      // Joins the removed slot's neighbours, which drops that slot from the chain.
      this.link((int)(this.getLinks()[dstIndex] >>> 32) - 1, this.getPrevious(dstIndex));
      if (dstIndex < lastIndex) {
         // When the last slot moves into dstIndex, its neighbours are relinked to dstIndex.
         this.link((int)(this.getLinks()[lastIndex] >>> 32) - 1, dstIndex);
         this.link(dstIndex, this.getPrevious(lastIndex));
      }

      // The vacated last slot is reset to 0, the empty link.
      this.getLinks()[lastIndex] = 0L;
   }

   public final long[] getLinks() {
      long[] links = this.links;
      Objects.requireNonNull(links);
      return links;
   }

   // Each entry packs (previous + 1) in the high 32 bits and (next + 1) in the low 32 bits.
   public final void link(int previous, int next) {
      if (previous == -2) {
         this.tail = next;
      } else {
         // Keeps the high half and stores next+1 in the low half, e.g. next 5 stores 6.
         this.getLinks()[previous] = this.getLinks()[previous] & ~0xffffffffL | next + 1 & 0xffffffffL;
      }

      if (next == -2) {
         this.lastLinkedIndex = previous;
         return;
      }
      this.getLinks()[next] = 0xffffffffL & this.getLinks()[next] | (long)(previous + 1) << 32;
   }
}
