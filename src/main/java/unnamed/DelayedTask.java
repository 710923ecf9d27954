/*
 * A task that is due at nanoTime and lives in a shared, synchronized heap of delayed tasks. _heap
 * holds either the heap that owns the task or the DISPOSED sentinel. Once it is DISPOSED, the task
 * cannot be scheduled again and setHeap fails. Ordering is by nanoTime, and tryScheduleLocked
 * clamps the time before adding the task.
 */
package unnamed;

public abstract class DelayedTask implements Runnable, Comparable, Disposable {
    public long nanoTime;
    public int heapIndex;
    private volatile Object _heap;

    public DelayedTask(long nanoTime) {
        this.nanoTime = nanoTime;
        // -1 means the task is not placed at any heap index.
        this.heapIndex = -1;
    }

    @Override
    public final void remove() {
        synchronized (this) {
            Object heap = this._heap;
            // Removing twice is harmless, because the second call sees DISPOSED.
            if (heap == DelayedStates.DISPOSED) return;

            ThreadSafeHeap tsHeap = heap instanceof DelayedHeap ? (DelayedHeap) heap : null;
            if (tsHeap != null) {
                tsHeap.remove(this);
            }

            this._heap = DelayedStates.DISPOSED;
        }
    }

    public final ThreadSafeHeap getHeap() {
        Object heap = this._heap;
        if (heap instanceof ThreadSafeHeap) return (ThreadSafeHeap) heap;
        return null;
    }

    @Override
    public final int compareTo(Object o) {
        DelayedTask other = (DelayedTask) o;
        // The sign of the difference is used instead of comparing the values directly, so times
        // that wrap past Long.MAX_VALUE still order correctly when they are less than 2^63 apart.
        long delta = this.nanoTime - other.nanoTime;
        if (delta > 0) {
            return 1;
        } else {
            return delta < 0 ? -1 : 0;
        }
    }

    public final int tryScheduleLocked(long nanoTime, DelayedHeap delayed, DelayedRunnerCounter runner) {
        synchronized (this) {
            // Returns 2 for a disposed task, 1 when the runner's completed field is 1, and 0 after
            // adding the task.
            if (_heap == DelayedStates.DISPOSED) return 2;

            synchronized (delayed) {
                boolean relevant = true;
                DelayedTask firstTask = delayed.queue != null ? delayed.queue[0] : null;
                if (DelayedRunnerCounter.completedUpdater.get(runner) != 1)
                    relevant = false;

                if (relevant) {
                    return 1;
                } else {
                    // timeNow moves to the earlier of the given time and the first queued task's
                    // time, and never moves backwards. For example, with timeNow 100, a first task
                    // at 150 and nanoTime 120, timeNow becomes 120, and a task due at 110 is
                    // raised to 120.
                    if (firstTask == null) {
                        delayed.timeNow = nanoTime;
                    } else {
                        long firstTaskTime = firstTask.nanoTime;
                        if (firstTaskTime - nanoTime < 0)
                            nanoTime = firstTaskTime;
                        if (nanoTime - delayed.timeNow > 0)
                            delayed.timeNow = nanoTime;
                    }

                    if (this.nanoTime - delayed.timeNow < 0) {
                        this.nanoTime = delayed.timeNow;
                    }

                    delayed.add(this);
                    return 0;
                }
            }
        }
    }

    public final void setHeap(DelayedHeap delayed) {
        if (this._heap != DelayedStates.DISPOSED) {
            this._heap = delayed;
            return;
        }

        // Attaching a heap to a disposed task is a broken requirement.
        Requirements.fail("Failed requirement.");
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + "]";
    }
}
