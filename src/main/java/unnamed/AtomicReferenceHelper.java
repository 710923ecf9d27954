/*
 * Gives an AtomicTarget compare-and-set updates on its listeners, value and waiters fields by
 * locking on the target itself. It also does plain writes of a Waiter's thread and next links.
 * Each compare method checks the current field against the expected object by reference identity
 * while holding the target's monitor. It writes the new value only on a match and returns whether
 * it wrote.
 */
package unnamed;

public final class AtomicReferenceHelper extends CommonUtils
{
    public AtomicReferenceHelper() {  }

    @Override
    public final boolean onTripleResult(AtomicTarget synchronizedNode, Node node, Node hold)
    {
        AtomicTarget synchronizedNode2 = synchronizedNode;

        // Holding the target's monitor makes the check and the replace a single step for threads
        // entering these methods on the same target. The == test compares object identity, not
        // equals.
        synchronized (synchronizedNode)
        {
            if (synchronizedNode2.listeners == node)
            {
                synchronizedNode2.listeners = hold;
            }
            else
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean onObjectPairResult(AtomicTarget synchronizedNode, Object left, Object right)
    {
        AtomicTarget synchronizedNode2 = synchronizedNode;

        synchronized (synchronizedNode)
        {
            // Same identity test as for listeners: any object other than the exact expected one,
            // even an equal one, leaves the value unchanged and returns false.
            if (synchronizedNode2.value == left)
            {
                synchronizedNode2.value = right;
            }
            else
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean onObjectPairCheck(AtomicTarget synchronizedNode, Waiter prev, Waiter waiter)
    {
        AtomicTarget synchronizedNode2 = synchronizedNode;

        synchronized (synchronizedNode)
        {
            if (synchronizedNode2.waiters == prev)
            {
                synchronizedNode2.waiters = waiter;
            }
            else
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void onThreadEvent(Waiter waiter, Thread thread)
    {
        // Unlike the compare methods, no lock is taken for these link writes.
        waiter.thread = thread;
    }

    @Override
    public final void onPairEvent(Waiter waiter, Waiter next)
    {
        waiter.next = next;
    }

}
