/*
 * Exposes a ConcurrentCacheMap as a set view whose meaning depends on kind: 0 acts as the entry
 * set, and any other value as the key set. Every method reads or writes the backing map directly,
 * and size, isEmpty and clear behave the same in both modes.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapView extends BaseSetView {
  public final ConcurrentCacheMap map;
    public final int kind;

    public MapView(ConcurrentCacheMap map, int kind) {
    super(0);
    this.kind = kind;
    this.map = map;
  }

  @Override
  public Iterator iterator() {
      switch (kind) {
          case 0: {
              return new MapViewIterator(this.map, 0);
          }
          default:{
              return new MapViewIterator(this.map, 1);
          }
      }
  }

  @Override
  public void clear() {
      switch (kind) {
          case 0: {
              this.map.clear();
              break;
          }
          default:{
              this.map.clear();
              break;
          }
      }
  }
  /**
   * An entry is removed only if its key is non-null and map.remove(key, value) returns true;
   * anything else, including a non-entry argument, returns false. Key removal reports true when a
   * non-null previous value comes back.
   */
  @Override
  public boolean remove(Object x) {
      switch (kind) {
          case 0: {
              if (x instanceof Map.Entry) {
                  Map.Entry<?, ?> e = (Map.Entry) x;
                  Object key = e.getKey();
                  if (key != null && map.remove(key, e.getValue())) {
                      return true;
                  }
              }
              return false;
          }
          default: {
              Object prev = map.remove(x);
              return prev != null;
          }
      }
  }

  /**
   * Entry membership compares values with the owner's value-strength equivalence rather than
   * equals, and a null key or an absent mapping gives false. Key membership defers to containsKey.
   */
  @Override
  public boolean contains(Object x) {
      switch (kind) {
          case 0: {
              if (x instanceof Map.Entry) {
                  Map.Entry<?, ?> e = (Map.Entry) x;
                  Object key = e.getKey();
                  if (key != null) {
                      Object value = map.get(key);
                      if (value != null ) {
                          return map.owner.valueStrength().equivalence().equivalent(e.getValue(), value);
                      }
                  }
              }
              return false;
          }
          default: {
              return map.containsKey(x);
          }
      }
  }

  @Override
  public int size() {
      switch (kind) {
          case 0: {
              return map.size();
          }
          default: {
              return map.size();
          }
      }
  }

  @Override
  public boolean isEmpty() {
      switch (kind) {
          case 0: {
              return map.isEmpty();
          }
          default: {
              return map.isEmpty();
          }
      }
  }
}
