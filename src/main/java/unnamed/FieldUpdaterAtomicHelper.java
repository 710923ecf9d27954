/*
 * Performs the atomic updates on a future's listener list, waiter stack and value, and on a waiter
 * node's thread and next links, using AtomicReferenceFieldUpdater instances supplied to the
 * constructor. The put methods use lazySet for node fields. The cas methods retry compareAndSet
 * while the field still holds the expected value. The gas methods swap in a TOMBSTONE node and
 * return the previous contents, after which cas calls that expect any other node fail.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterAtomicHelper extends CollectionArrays {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;
    public FieldUpdaterAtomicHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        super();
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    /**
     * lazySet is an ordered store that other threads may see later than they would a volatile
     * write.
     */
    @Override
    public final void putNext(WaiterNode node, WaiterNode next) {
        nextUpdater.lazySet(node, next);
    }

    @Override
    public final void putThread(WaiterNode node, Thread thread2) {
        threadUpdater.lazySet(node, thread2);
    }

    /**
     * The loop retries only while the field still equals expect, so false means the field held
     * some other value when it was read.
     */
    @Override
    public final boolean casListeners(AbstractFuture future, ListenerNode expect, ListenerNode update) {
        AtomicReferenceFieldUpdater listenersUpdater;
        do {
            listenersUpdater = this.listenersUpdater;

            if (listenersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }

        } while (listenersUpdater.get(future) == expect);

        return false;
    }

    @Override
    public final boolean casValue(AbstractFuture future, Object expect, Object update) {
        AtomicReferenceFieldUpdater listenersUpdater;
        do {
            listenersUpdater = this.valueUpdater;

            if (listenersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }

        } while (listenersUpdater.get(future) == expect);

        return false;
    }

    @Override
    public final boolean casWaiters(AbstractFuture future, WaiterNode expect, WaiterNode update) {
        AtomicReferenceFieldUpdater listenersUpdater;
        do {
            listenersUpdater = this.waitersUpdater;

            if (listenersUpdater.compareAndSet(future, expect, update)) {
                return true;
            }

        } while (listenersUpdater.get(future) == expect);

        return false;
    }

    /**
     * Returns the previous listener list and leaves ListenerNode.TOMBSTONE in its place.
     */
    @Override
    public final ListenerNode gasListeners(AbstractFuture future) {
        return (ListenerNode)this.listenersUpdater.getAndSet(future, ListenerNode.TOMBSTONE);
    }

    /**
     * Same as gasListeners, but for the waiter stack and WaiterNode.TOMBSTONE.
     */
    @Override
    public final WaiterNode gasWaiters(AbstractFuture future) {
        return (WaiterNode)this.waitersUpdater.getAndSet(future, WaiterNode.TOMBSTONE);
    }
}
