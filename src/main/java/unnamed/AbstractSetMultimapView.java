/*
 * Narrows a map-backed multimap to set semantics. It casts the inherited per-key and value
 * collections to Set and wraps each key's collection in a KeyedValueSet, so the backing
 * collections must really be sets.
 */
package unnamed;

import com.google.common.collect.SetMultimap;

import java.util.Collection;
import java.util.Set;

public abstract class AbstractSetMultimapView extends MapBackedMultimap implements SetMultimap {

  public Set valueSet() {
    return (Set) super.valueCollection();
  }

  @Override
  public Set get(Object key) {
    return (Set) super.get(key);
  }

  @Override
  public Collection wrapCollection(Object key, Collection collection) {
    return new KeyedValueSet(this, key, (Set) collection);
  }

  @Override
  public Collection valueCollection() {
    // valueSet reaches the data through super.valueCollection, so the two methods do not call each
    // other in a loop.
    return this.valueSet();
  }
}
