/*
 * Read-only iterator with two modes. Mode 0 passes each element of a sequence through its
 * transformer. Mode 1 walks a view tree depth-first, yielding each view before its children. It
 * keeps suspended parent iterators on an explicit stack instead of recursing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewTreeIterator implements Iterator, ReadOnlyMarker
{
    public final int kind;

    /**
     * In mode 1 this is the iterator for the level being walked; it changes as the walk descends
     * and climbs.
     */
    public Iterator current;
    /**
     * Mode 0: the mapped sequence. Mode 1: the stack of suspended parent iterators.
     */
    public final Object source;


    public ViewTreeIterator(ViewGroupIterable treeVisitor)
    {
        kind = 1;

        source = new ArrayList<>();
        this.current = treeVisitor;
    }

    public ViewTreeIterator(MappedSequence mappedSequence)
    {
        kind = 0;

        source = mappedSequence;
        this.current = ((SourceSequence) mappedSequence.sequence).iterator();
    }

    @Override
    public final boolean hasNext()
    {
        switch (kind)
        {
            case 0:
                return current.hasNext();
            default:
                return current.hasNext();
        }

    }

    @Override
    public final Object next()
    {
        switch (kind)
        {
            case 0:

                Object element = current.next();
                return ((ValueMapper) ((MappedSequence) source).transformer).map(element);
            default:

                Object child = current.next();
                ArrayList stack = (ArrayList) source;

                View view = (View) child;
                ViewGroup group = view instanceof ViewGroup ? (ViewGroup) view : null;
                ViewGroupIterable childIter = group != null ? new ViewGroupIterable(3, group) : null;
                // Non-group views and groups without children have nothing to enter.
                if (childIter == null || !childIter.hasNext())
                {
                    // climb back up until an unfinished parent iterator is found
                    while (!current.hasNext() && !stack.isEmpty())
                    {
                        // Resumes the most recent parent and pops it. Take a group A with one
                        // child B, followed by a sibling C: next gives A and descends, next gives
                        // B and climbs back out of the finished level under A, and next gives C.
                        current = (Iterator) ListUtils.last(stack);
                        stack.getClass();

                        if (!stack.isEmpty())
                        {
                            stack.remove(stack.size() - 1);
                        }
                        else
                        {
                            CollectionErrors.fail("List is empty.");
                        }
                    }

                    return child;
                }
                else
                {
                    // Saves the current level and steps into the child's iterator, so the next
                    // call returns the child's first child.
                    stack.add(current);
                    current = childIter;
                }

                return child;
        }
    }

    @Override
    public final void remove()
    {
        switch (kind)
        {
            case 0:
                // Removal is unsupported in both modes.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

    }

}
