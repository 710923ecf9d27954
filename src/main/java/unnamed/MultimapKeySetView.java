/*
 * Key set of a map-backed multimap in which removing a key also empties that key's value
 * collection and lowers the owner's running total. containsAll, equals and hashCode use the
 * backing map's own key set, and iteration wraps the backing map's entry iterator in an
 * EntryKeyIterator.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class MultimapKeySetView extends MapKeySet {
   public final MapBackedMultimap owner;

   public MultimapKeySetView(MapBackedMultimap multimap, Map map) {
      super(map);
      this.owner = multimap;
   }

   @Override
   public final void clear() {
      Iterators.b(this.iterator());
   }

   @Override
   public final boolean containsAll(Collection collection) {
      return ((Map)this.backingMap).keySet().containsAll(collection);
   }

   @Override
   public final boolean equals(Object object) {
      return this == object || ((Map)this.backingMap).keySet().equals(object);
   }

   @Override
   public final int hashCode() {
      return ((Map)this.backingMap).keySet().hashCode();
   }

   @Override
   public final Iterator iterator() {
      Iterator iterator = ((Map)this.backingMap).entrySet().iterator();
      return new EntryKeyIterator(this, iterator, 2);
   }

   @Override
   public final boolean remove(Object key) {
      // e.g. a key holding 3 values lowers totalSize by 3 and returns true; an absent key, or a
      // key whose collection is empty, returns false.
      Collection collection = (Collection)((Map)this.backingMap).remove(key);
      int size;
      if (collection != null) {
         size = collection.size();
         collection.clear();
         this.owner.totalSize -= size;
      } else {
         size = 0;
      }

      return size > 0;
   }
}
