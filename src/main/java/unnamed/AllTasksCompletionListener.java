/*
 * Counts the outcomes of a fixed number of tasks and settles one shared result once every task has
 * reported. Each callback takes lock, bumps its own counter and calls checkCompletion. That method
 * completes completionSource with an ExecutionException if any failure stored an exception,
 * otherwise as cancelled if any task was cancelled, otherwise with a null result.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class AllTasksCompletionListener
        implements OnSuccessListener, OnFailureListener, OnCanceledListener
{
    public int successCount;
    public int failureCount;
    public int cancelledCount;
    /**
     * Holds the most recent failure's exception, because a later failure overwrites an earlier
     * one; it becomes the cause of the ExecutionException.
     */
    public Exception exception;
    public boolean hasCancellation;
    public final Object lock = new Object();
    public final int taskCount;
    public final CameraResult completionSource;

    public AllTasksCompletionListener(int taskCount, CameraResult completionSource)
    {
        this.taskCount = taskCount;
        this.completionSource = completionSource;
    }

    /**
     * The callbacks in this class call this while holding lock. It fires only when the counts sum
     * to exactly taskCount: taskCount 3 with 2 successes and 1 failure gives "1 out of 3
     * underlying tasks failed". A failure wins over a cancellation. Extra callbacks push the sum
     * past taskCount, so the result is not settled twice.
     */
    public final void checkCompletion()
    {
        if (successCount + failureCount + cancelledCount == taskCount)
        {
            if (exception != null)
            {
                completionSource.setException(new ExecutionException(
                        failureCount + " out of " + taskCount + " underlying tasks failed", exception));
            } else if (hasCancellation)
            {
                completionSource.setCancelled();
            } else
            {
                completionSource.setResult(null);
            }
        }
    }

    @Override
    public void onCanceled()
    {
        synchronized (lock) {
            ++cancelledCount;
            hasCancellation = true;
            checkCompletion();
        }
    }

    @Override
    public void onSuccess(Object o)
    {
        synchronized (lock)
        {
            ++successCount;
            checkCompletion();
        }
    }

    @Override
    public void onFailure(Exception exception)
    {
        synchronized (lock)
        {
            ++failureCount;
            this.exception = exception;
            checkCompletion();
        }
    }
}
