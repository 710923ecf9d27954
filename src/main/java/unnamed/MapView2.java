/*
 * Set view over a TwoWayMap in one of two modes chosen by kind. Kind 1 forwards to the key set of
 * the inverse map, and any other kind forwards to the forward map's entry set. In mode 0, clear,
 * contains, iterator, remove and retainAll are overridden to go through the owner, so changes
 * reach both directions of the map. Mode 1 mostly relies on ForwardingSet defaults.
 */
package unnamed;

import com.google.common.collect.Collections2;
import com.google.common.collect.ForwardingSet;
import com.google.common.collect.ObjectArrays;
import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MapView2 extends ForwardingSet {
    public final int kind;
    public final TwoWayMap map;
    public final Set view;

    public MapView2(TwoWayMap owner, int kind) {
        // Any kind other than 1 builds the entry-set view.
        this.kind = kind;
        switch (kind) {
            case 1:
                this.map = owner;
                this.view = owner.inverse.keySet();
                return;
            default:
                this.map = owner;
                this.view = owner.forward.entrySet();
                return;
        }
    }

    @Override
    public final Set delegate() {
        // Both branches return the same field, so the mode only matters in the other methods.
        switch (this.kind) {
            case 0:
                return this.view;
            default:
                return this.view;
        }
    }

    @Override
    public void clear() {
        // Mode 0 clears the whole owner map, not just the forward entry set. Mode 1 uses
        // ForwardingSet's clear on the inverse key set.
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                super.clear();
                return;
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Mode 0 accepts only Map.Entry arguments and returns false for anything else. It
                // tests membership with a WrappedEntry built from the argument rather than the
                // argument itself.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                WrappedEntry wrapped = new WrappedEntry(entry);
                if (this.view.contains(wrapped)) {
                    return true;
                }
                return false;
            default:
                return super.contains(obj);
        }
    }

    @Override
    public boolean containsAll(Collection collection) {
        switch (this.kind) {
            case 0:
                return Collections2.containsAllImpl(this, collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                // Mode 0 iterates the forward entries through a BiMapIterator bound to the owner.
                // Mode 1 wraps an iterator over the owner's entry set, cast to MapView2, in a
                // MapEntryIterator.
                return new BiMapIterator(this.map, this.map.forward.entrySet().iterator(), 0);
            default:
                return new MapEntryIterator(((MapView2) this.map.entrySet()).iterator(), 1);
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                // The entry must already be present. Its value is then removed from the inverse
                // side's forward map, and the entry from the forward entry set. For a present
                // entry k=v, the inverse loses v and the forward side loses k.
                Set set = this.view;
                if (!set.contains(obj)) {
                    return false;
                }
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    this.map.inverse.forward.remove(entry.getValue());
                    set.remove(entry);
                    return true;
                }
                return false;
            default:
                return super.remove(obj);
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (this.kind) {
            case 0:
                // Calling getClass() on the argument makes a null collection throw
                // NullPointerException before any removal starts.
                collection.getClass();
                return Sets.removeAllImpl(this, (Collection) collection);
            default:
                return super.removeAll(collection);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                // Walks the owner-bound iterator and removes through it every entry the collection
                // does not contain. It returns true if anything was removed, and false for an
                // empty view.
                Iterator iterator = iterator();
                collection.getClass();
                boolean changed = false;
                while (true) {
                    BiMapIterator entries = (BiMapIterator) iterator;
                    if (!entries.hasNext()) {
                        return changed;
                    }
                    if (!collection.contains(entries.next())) {
                        entries.remove();
                        changed = true;
                    }
                }
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public final Object[] toArray() {
        // In both modes, each toArray overload builds the array from this class's own iterator
        // through the standard helpers.
        switch (this.kind) {
            case 0:
                return standardToArray();
            default:
                return standardToArray();
        }
    }

    @Override
    public String toString() {
        // Only mode 1 uses standardToString. Mode 0 falls back to ForwardingObject.toString, which
        // returns the view's own string.
        switch (this.kind) {
            case 1:
                return standardToString();
            default:
                return super.toString();
        }
    }

    @Override
    public final Object[] toArray(Object[] array) {
        switch (this.kind) {
            case 0:
                return ObjectArrays.toArrayImpl(this, array);
            default:
                return ObjectArrays.toArrayImpl(this, array);
        }
    }
}
