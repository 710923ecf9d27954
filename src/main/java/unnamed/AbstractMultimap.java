/*
 * Implements Guava's Multimap on top of abstract factories, building the map view, entry
 * collection and key set on first request and keeping each in a transient field. Equality,
 * hashing, text form, entry lookup and single-pair removal all go through the map view, whose
 * values are treated as collections holding the values under each key.
 */
package unnamed;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap implements Multimap {
  public transient Collection m;
  public transient Set keySetCache;
  public transient Map asMapCache;

  public AbstractMultimap() {}

  @Override
  public Map asMap() {
    Map result = asMapCache;
    // Null means not built yet; after the first call the same view is returned every time.
    return (result != null) ? result : (asMapCache = createAsMap());
  }

  public final boolean containsEntry(Object key, Object value) {
    Collection collection = (Collection) asMap().get(key);
    return collection != null && collection.contains(value);
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (object instanceof Multimap) {
      Multimap that = (Multimap) object;
      // Multimaps whose map views are equal count as equal, whatever their concrete class.
      return this.asMap().equals(that.asMap());
    }
    return false;
  }

  @Override
  public Collection entries() {
    Collection result = m;
    return (result != null) ? result : (m = c());
  }

  /**
   * Returns the hash code for this multimap, which is the hash code of the map view.
   */
  @Override
  public final int hashCode() {
    return asMap().hashCode();
  }

  @Override
  public boolean isEmpty() {
    return size() == 0;
  }

  @Override
  public Set keySet() {
    Set ks = keySetCache;
    return (ks != null) ? ks : (keySetCache = createKeySet());
  }

  @Override
  public boolean remove(Object key, Object value) {
    Collection collection = (Collection) asMap().get(key);
    // An absent key returns false without changing anything.
    return collection != null && collection.remove(value);
  }

  @Override
  public final String toString() {
    return asMap().toString();
  }

  public abstract Map createAsMap();

  public abstract Collection c();

  public abstract Set createKeySet();

  public abstract Iterator e();

  public AbstractMultimap(int i) {}
}
