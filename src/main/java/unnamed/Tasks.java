/*
 * Supplies a shared single-thread executor for task continuations and a bounded blocking wait on a
 * task. The static block builds the executor once, wraps it and registers a JVM shutdown hook
 * around it. await registers a latch-based listener on that executor, blocks on the latch for a
 * limited time, and then reads the task state to decide what to throw.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Tasks {

    public static final ExecutorService CONTINUATION_EXECUTOR;

    static {
        long startId = 1;
        AtomicLong counter = new AtomicLong(startId);
        NamedThreadFactory factory = new NamedThreadFactory(counter);

        ThreadPoolExecutor.DiscardPolicy discard = new ThreadPoolExecutor.DiscardPolicy();
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();

        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Single-threaded executor; extra tasks are discarded once it is shut down
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, unit, workQueue, factory, discard);

        // The wrapper hides the ThreadPoolExecutor setters, so callers can't resize the pool or
        // swap its settings.
        ExecutorService _constant = Executors.unconfigurableExecutorService(executor);

        Runtime runtime = Runtime.getRuntime();

        ShutdownRunnable shutdownHook = new ShutdownRunnable(1, _constant);

        java.lang.Thread _thread = new java.lang.Thread(shutdownHook, "Crashlytics Shutdown Hook for awaitEvenIfOnMainThread task continuation executor");

        runtime.addShutdownHook(_thread);

        CONTINUATION_EXECUTOR = _constant;
    }

    // Waits a bounded time for the task, then rethrows its cancellation, failure or a timeout.
    public static void await(CameraResult task)
            throws InterruptedException, TimeoutException {
        final CountDownLatch latch = new CountDownLatch(1);
        task.addListener(Tasks.CONTINUATION_EXECUTOR, new MultiTask(2, latch));
        // Comparing loopers tells whether the caller is on the main thread, which gets the shorter
        // wait.
        boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
        final long mainThreadTimeoutMs = 3 * 1000;
        final long backgroundTimeoutMs = 4 * 1000;
        if (onMainThread) {
            latch.await(mainThreadTimeoutMs, TimeUnit.MILLISECONDS);
        } else {
            latch.await(backgroundTimeoutMs, TimeUnit.MILLISECONDS);
        }

        // Whether the latch opened is not checked; the task state read here alone decides the
        // outcome.
        if (task.isComplete()) {
            task.getResult();
        } else if (task.cancelled) {
            throw new CancellationException("Task is already canceled");
        } else {
            // When the task is neither complete nor cancelled, a failure becomes
            // IllegalStateException with its message; anything else means the wait ran out.
            if (task.isFailed()) {
                throw new IllegalStateException(task.getFailureMessage());
            }
            throw new TimeoutException();
        }
    }
}
