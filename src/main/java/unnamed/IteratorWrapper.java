/*
 * Delegating iterator that allows remove only after next has been called at least once.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Iterator;

public final class IteratorWrapper implements Iterator {

    public final Iterator iterator;
    public boolean canRemove;

    public IteratorWrapper(Iterator iterator) {
        this.iterator = iterator;
        canRemove = true;
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        Object result = iterator.next();
        canRemove = false;
        return result;
    }

    @Override
    public final void remove() {
        // canRemove is true until the first next, so calling remove before then throws
        // IllegalStateException.
        Preconditions.checkState(!canRemove);
        iterator.remove();
    }
}
