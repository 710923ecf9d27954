/*
 * Tracks the timeout state of each scope under one lock shared by all instances. enter registers a
 * scope with TrackingStore.schedule, but only when a timeout or a deadline is set. exit resets the
 * scope and reports whether it had reached state 2. The shared pool, the lock and its condition
 * are all static.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class TimeoutScope extends Ticker {

    public static TimeoutScope head;
    public static final AlertBuilder pool;
    public static final ReentrantLock lock;
    public static final Condition condition;
    public static final long IDLE_TIMEOUT_MILLIS;
    public static final long IDLE_TIMEOUT_NANOS;

    public int state;
    public long timeoutAt;
    public int poolIndex;

    static {
        AlertBuilder builder = new AlertBuilder(10, false);
        builder.items = new TimeoutScope[8];
        pool = builder;
        lock = new ReentrantLock();
        condition = lock.newCondition();
        // The idle timeout is 60 seconds, also kept as 60,000,000,000 nanoseconds.
        IDLE_TIMEOUT_MILLIS = 60000L;
        IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(60000L);
    }

    public TimeoutScope() {
        this.poolIndex = -1;
    }

    public final void enter() {
        boolean isTimeoutSet = this.timeoutNanos != 0;
        boolean isDeadlineSet = this.hasDeadline;
        // With neither a timeout nor a deadline, nothing is scheduled and state stays 0, so a
        // later exit returns false.
        if (isTimeoutSet || isDeadlineSet) {
            ReentrantLock reentrantLock = lock;
            reentrantLock.lock();
            try {
                // Calling enter a second time without an exit in between throws, because state is
                // already 1.
                if (this.state != 0) {
                    throw new IllegalStateException("Unbalanced enter/exit".toString());
                }
                this.state = 1;
                TrackingStore.schedule(this);
            } finally {
                reentrantLock.unlock();
            }
        }
    }

    public final boolean exit() {
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            int prevState = this.state;
            this.state = 0;
            // A state that is still 1 means the scope was scheduled and never advanced, so it is
            // removed from the pool and exit reports false.
            if (prevState == 1) {
                pool.remove(this);
                return false;
            }
            return prevState == 2;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Does nothing here; subclasses can override it.
     */
    public void timedOut() {
    }

    public IOException newTimeoutException(IOException iOException) {
        throw null;
    }
}
