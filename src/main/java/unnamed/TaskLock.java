package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Counts the answer writers at work; the cleanup waits on condition until activeCount is 0.
 * acquire()/release() are for the writers.
 */
public final class TaskLock {
    public final ReentrantLock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();
    public int activeCount;

    public void acquire() {
        lock.lock();
        try {
            activeCount++;
        } finally {
            lock.unlock();
        }
    }

    public void release() {
        lock.lock();
        try {
            if (--activeCount <= 0) {
                activeCount = 0;
                condition.signalAll();
            }
        } finally {
            lock.unlock();
        }
    }
}
