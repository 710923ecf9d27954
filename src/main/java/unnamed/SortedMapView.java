/*
 * Sorted-map view over part of a TreeMultimap's key-to-collection map. It wraps a SortedMap and
 * answers ordering queries from it. headMap, subMap and tailMap each return a new SortedMapView
 * over the narrowed map that shares the same multimap.
 */
package unnamed;

import com.google.common.collect.TreeMultimap;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapView extends MultimapAsMap implements SortedMap {

  public final TreeMultimap multimap;

  public SortedMapView(TreeMultimap multimap, SortedMap submap) {
    super(multimap, submap);
    this.multimap = multimap;
  }

  /**
   * Built on first use by getSortedKeySet and reused after that.
   */
  public SortedSet sortedKeySet;

  /**
   * submap is the map the base class holds; every construction here passes a SortedMap.
   */
  public SortedMap getSortedMap() {
    return (SortedMap) submap;
  }

  @Override
  public Comparator comparator() {
    return getSortedMap().comparator();
  }

  public SortedSet createSortedSet() {
    return new SortedKeySetView(multimap, getSortedMap());
  }

  public SortedSet getSortedKeySet() {
    SortedSet result = sortedKeySet;
    if (result == null) {
      result = createSortedSet();
      sortedKeySet = result;
    }
    return result;
  }

  @Override
  public Set keySet() {
    return getSortedKeySet();
  }

  @Override
  public Object firstKey() {
    return getSortedMap().firstKey();
  }

  @Override
  public Object lastKey() {
    return getSortedMap().lastKey();
  }

  @Override
  public SortedMap headMap(Object toKey) {
    return new SortedMapView(multimap, getSortedMap().headMap(toKey));
  }

  @Override
  public SortedMap subMap(Object fromKey, Object toKey) {
    return new SortedMapView(multimap, getSortedMap().subMap(fromKey, toKey));
  }

  @Override
  public SortedMap tailMap(Object fromKey) {
    return new SortedMapView(multimap, getSortedMap().tailMap(fromKey));
  }

  /**
   * Gives the base class a sorted key set as well, building a new SortedKeySetView on each call
   * instead of using the cached one.
   */
  @Override
  public Set createKeySet() {
    return createSortedSet();
  }
}
