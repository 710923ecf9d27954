/*
 * Presents one of several backing containers as a Set view, with the kind fixed at construction
 * selecting how each operation reaches the source. For kinds 2 and 3 the elements are entries of a
 * sorted map. In those kinds add, contains and remove compare both key and value, and changes
 * through the view write straight into the map. Kind 1 and the default kind expose a counted store
 * through its own iterator and leave most other operations to AbstractSet.
 */
package unnamed;

import com.google.common.graph.EndpointPair;
import com.google.common.primitives.Ints;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MultiViewSet extends AbstractSet {
    /**
     * Fixed for the view's lifetime. Source must have the type this kind expects, since every
     * operation casts it unchecked and a mismatch throws ClassCastException.
     */
    public final int kind;

    public final Object source;

    public MultiViewSet(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public boolean add(Object object) {
        // For kinds 2 and 3, true is returned only when the entry was not already present with an
        // equal value. The AbstractSet.add reached by other kinds throws
        // UnsupportedOperationException.
        boolean changed = false;
        switch (this.kind) {
            case 2: {
                Map.Entry entry = (Map.Entry) object;
                if (!contains(entry)) {
                    changed = true;
                    ((ArraySortedMap) source).insertEntry((Comparable) entry.getKey(), entry.getValue());
                }
                return changed;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) object;
                if (!contains(entry)) {
                    changed = true;
                    ((CompactSortedMap) source).insertEntry((Comparable) entry.getKey(), entry.getValue());
                }
                return changed;
            }
        }
        return super.add(object);
    }

    @Override
    public void clear() {
        // Kinds 2 and 3 empty the backing map directly. Other kinds use AbstractCollection.clear,
        // which removes element by element through the iterator.
        switch (this.kind) {
            case 2:
                ((ArraySortedMap) source).clear();
                break;
            case 3:
                ((CompactSortedMap) source).clear();
                break;
            default:
                super.clear();
                break;
        }
    }

    @Override
    public boolean contains(Object obj) {
        boolean found = true;
        switch (this.kind) {
            case 0: {
                GraphLike graph = (BaseTransform) source;
                if (obj instanceof EndpointPair && (((EndpointPair) obj).isOrdered() || !graph.isDirected())) {
                    graph.nodes();
                    // raises a NullPointerException
                    throw null;
                }
                return false;
            }
            // An entry matches when the map's current value is the same object as, or equals, the
            // entry's value. For example, (k, null) matches whenever get(k) returns null, and (k,
            // 5) fails if k maps to 6.
            case 2: {
                Map.Entry entry = (Map.Entry) obj;
                Object current = ((ArraySortedMap) source).get(entry.getKey());
                Object value = entry.getValue();
                if (current != value && (current == null || !current.equals(value))) {
                    found = false;
                }
                return found;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                Object current = ((CompactSortedMap) source).get(key);
                Object value = entry.getValue();
                if (current != value && (current == null || !current.equals(value))) {
                    found = false;
                }
                return found;
            }
        }
        // Other kinds fall back to a linear scan over iterator().
        return super.contains(obj);
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 0: {
                GraphLike graph = (BaseTransform) source;
                if (graph.isDirected()) {
                    com.google.common.collect.t0.v.m_2();
                    graph.nodes();
                    throw null;
                }
                com.google.common.collect.t0.v.m_2();
                graph.nodes();
                throw null;
            }
            case 1:
                return new IndexedStoreIterator((IndexedStore) source);
            case 2:
                return new SortedEntryIterator((ArraySortedMap) source);
            case 3:
                return new SortedEntryIterator((CompactSortedMap) source);
            default:
                return new PositionIterator(this, 1);
        }
    }

    @Override
    public boolean remove(Object obj) {
        boolean removed = false;
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            // Only an exact key-and-value match removes the key. Removing (k, 5) while k maps to 6
            // returns false and leaves the map untouched.
            case 2: {
                Map.Entry entry = (Map.Entry) obj;
                if (contains(entry)) {
                    ((ArraySortedMap) source).remove(entry.getKey());
                    removed = true;
                }
                return removed;
            }
            case 3: {
                Map.Entry entry = (Map.Entry) obj;
                if (contains(entry)) {
                    ((CompactSortedMap) source).remove(entry.getKey());
                    removed = true;
                }
                return removed;
            }
            default:
                return super.remove(obj);
        }
    }

    @Override
    public final int size() {
        // Kind 1 and the default kind read a count field directly rather than iterating, so they
        // report whatever count the store holds.
        switch (this.kind) {
            case 0:
                return Ints.b(((BaseTransform) source).getDefaultSize());
            case 1:
                return ((IndexedStore) source).count;
            case 2:
                return ((ArraySortedMap) source).size();
            case 3:
                return ((CompactSortedMap) source).size();
            default:
                return ((CompactStore) source).count;
        }
    }
}
