package com.melvelio.melvelio.util;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock with an int condition (like NSConditionLock): lockWhenCondition waits until the
 * condition has the given value; unlockWithCondition sets it and wakes the waiters.
 */
public final class WorkerStateHolder {
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition changed = lock.newCondition();
    private int condition;

    public WorkerStateHolder(int condition) {
        this.condition = condition;
    }

    public void lock() {
        lock.lock();
    }

    public void lockWhenCondition(int value) {
        lock.lock();
        while (condition != value) {
            changed.awaitUninterruptibly();
        }
    }

    public void unlock() {
        lock.unlock();
    }

    public void unlockWithCondition(int value) {
        condition = value;
        changed.signalAll();
        lock.unlock();
    }
}
