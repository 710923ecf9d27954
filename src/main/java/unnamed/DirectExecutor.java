/*
 * Runs each task synchronously on the calling thread and never shuts down. shutdown does nothing,
 * isShutdown and isTerminated report false, and shutdownNow returns an empty list. Because
 * AbstractExecutorService routes submit through execute, a submitted task has already run by the
 * time its future is returned.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

public final class DirectExecutor extends AbstractExecutorService implements AutoCloseable {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) {
        return true;
    }

    @Override
    public final void close() {
        shutdown();
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.run();
    }

    @Override
    public final boolean isShutdown() {
        return false;
    }

    @Override
    public final boolean isTerminated() {
        return false;
    }

    @Override
    public final void shutdown() {
    }

    @Override
    public final List shutdownNow() {
        return Collections.EMPTY_LIST;
    }
}
