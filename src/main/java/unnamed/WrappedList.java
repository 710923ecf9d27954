/*
 * List view of one key's values in a list multimap. It forwards to a delegate list while keeping
 * the multimap's totalSize in step, and calls addToMap or removeIfEmpty as the list gains its
 * first element or loses one. Most operations call refreshIfEmpty first. Sublists share the same
 * root and key, with the outermost wrapper as ancestor.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class WrappedList extends AbstractWrapper implements List {

    public final AbstractListMultimap root;

    public WrappedList(AbstractListMultimap root, Object key, List delegate, AbstractWrapper ancestor) {
        super(root, key, delegate, ancestor);

        this.root = root;
    }

    @Override
    public void add(int index, Object element) {
        this.refreshIfEmpty();
        // Emptiness is read after refreshIfEmpty, so it describes the delegate that actually
        // receives the insert.
        boolean wasEmpty = ((Collection) this.delegate).isEmpty();
        ((List) this.delegate).add(index, element);
        ++root.totalSize;
        // The first element added to an empty list triggers addToMap.
        if (wasEmpty) {
            this.addToMap();
        }

    }

    @Override
    public boolean addAll(int index, Collection collection) {
        boolean isEmpty = collection.isEmpty();
        boolean changed = false;
        // An empty collection changes nothing, so the delegate is not touched and false is
        // returned.
        if (isEmpty) {
            changed = false;
        } else {
            int oldSize = this.size();
            boolean added = ((List) ((Collection) this.delegate)).addAll(index, collection);
            changed = added;
            if (added) {
                // Counts what was actually added: size 2 before and 5 after adds 3 to totalSize.
                int sizeIncrease = ((Collection) this.delegate).size() - oldSize;
                root.totalSize += sizeIncrease;
                changed = added;
                // Growing from zero elements triggers addToMap, as in the single add.
                if (oldSize == 0) {
                    this.addToMap();
                    changed = added;
                }
            }
        }
        return changed;
    }

    @Override
    public Object get(int index) {
        this.refreshIfEmpty();
        return ((List) this.delegate).get(index);
    }

    @Override
    public int indexOf(Object element) {
        this.refreshIfEmpty();
        return ((List) this.delegate).indexOf(element);
    }

    @Override
    public int lastIndexOf(Object element) {
        this.refreshIfEmpty();
        return ((List) this.delegate).lastIndexOf(element);
    }

    @Override
    public ListIterator listIterator() {
        this.refreshIfEmpty();
        return new WrappedListIterator(this);
    }

    @Override
    public ListIterator listIterator(int index) {
        this.refreshIfEmpty();
        return new WrappedListIterator(this, index);
    }

    @Override
    public Object remove(int index) {
        this.refreshIfEmpty();
        Object removed = ((List) this.delegate).remove(index);
        // One removal always lowers the total by one. removeIfEmpty then runs, since this may have
        // been the last element.
        --root.totalSize;
        this.removeIfEmpty();
        return removed;
    }

    @Override
    public Object set(int index, Object element) {
        this.refreshIfEmpty();
        // Replacing keeps the size, so neither totalSize nor the map is touched.
        return ((List) this.delegate).set(index, element);
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        this.refreshIfEmpty();
        List subList = ((List) this.delegate).subList(fromIndex, toIndex);
        AbstractWrapper ancestor = this.ancestor;
        // Sublists point to the top-level wrapper as ancestor, so a sublist of a sublist still
        // refers to the original list.
        if (ancestor == null) {
            ancestor = this;
        }

        // Picks the wrapper class matching whether the delegate sublist is RandomAccess.
        return (List) (subList instanceof RandomAccess ? new RandomAccessWrappedList(this.root, this.key, subList, ancestor) : new WrappedList(this.root, this.key, subList, ancestor));
    }

}
