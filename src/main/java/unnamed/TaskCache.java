/*
 * Keeps one cache per source name, each holding the current load task for that source. getTask
 * reuses a task that is still running or has succeeded, and otherwise starts a new one on the
 * executor, so a failed or cancelled load is retried on the next request. getResult returns a
 * finished successful result at once, or blocks up to five seconds for one. loadAsync runs an
 * IndexedCallable with the given result and, once it succeeds, a ContinuationCallback, both on the
 * cache's executor.
 */
package unnamed;

import java.util.Objects;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskCache {
    public static final CallbackExecutor callbackListener = new CallbackExecutor();
    public static final HashMap instances = new HashMap();
    public final Executor executor;
    public final CacheSource source;
    public CameraResult task;
    public TaskCache(Executor executor, CacheSource cacheSource) {
        this.executor = executor;
        this.source = cacheSource;
        this.task = null;
    }
    /**
     * Blocks the calling thread for up to five seconds on a latch that the success, failure and
     * cancel listeners release. A task that finishes without success throws ExecutionException,
     * and no finish in time throws TimeoutException.
     */
    public static Object await2(CameraResult then) throws InterruptedException, ExecutionException, TimeoutException {
        TaskHolder taskHolder = new TaskHolder(11);
        CallbackExecutor callbackExecutor = callbackListener;
        then.addOnSuccessListener(callbackExecutor, taskHolder);
        then.addOnFailureListener(callbackExecutor, taskHolder);
        then.addOnCanceledListener(callbackExecutor, taskHolder);
        if (((CountDownLatch) taskHolder.delegate).await(5L, TimeUnit.SECONDS)) {
            if (then.isSuccessful()) {
                return then.getResult();
            }
            throw new ExecutionException(then.getException());
        }
        throw new TimeoutException("Task await timed out.");
    }
    /**
     * The lock is on the class, and instances are keyed only by source name. The first executor
     * and source registered for a name win, and later calls with a different executor still get
     * the existing cache.
     */
    public static synchronized TaskCache getInstance(Executor executor, CacheSource cacheSource) {
        String str = cacheSource.name;
        HashMap map = instances;
        if (!map.containsKey(str)) {
            map.put(str, new TaskCache(executor, cacheSource));
        }
        return (TaskCache) map.get(str);
    }
    public final synchronized CameraResult getTask() {
        CameraResult newTask;
        CameraResult then = this.task;
        if (then != null) {
            // A task is reused if it is incomplete or successful. A completed task that failed or
            // was cancelled falls through and is replaced.
            if (!then.isComplete() || this.task.isSuccessful()) {
                return this.task;
            }
        }
        Executor executor = this.executor;
        CacheSource cacheSource = this.source;
        Objects.requireNonNull(cacheSource);
        newTask = e23.d(new SourceCallable(0, cacheSource), executor);
        this.task = newTask;
        return newTask;
    }
    public final LoadResult getResult() {
        // Only the fast path holds the lock. The wait happens after leaving it, so a slow load
        // does not block other callers of the synchronized methods.
        synchronized (this) {
            CameraResult then = this.task;
            if (then != null && then.isSuccessful()) {
                return (LoadResult) this.task.getResult();
            }
        }
        try {
            return (LoadResult) await2(getTask());
        } catch (InterruptedException | ExecutionException | TimeoutException unused) {
            return null;
        }
    }
    public final CameraResult loadAsync(LoadResult loadResult) {
        IndexedCallable callable = new IndexedCallable(this, 1, loadResult);
        Executor executor = this.executor;
        return e23.d(callable, executor).onSuccessTask(executor, new ContinuationCallback(this, 18, loadResult));
    }
}
