/*
 * Runs a TaskHandle and lets any throwable escape run unchecked. When execute returns normally, a
 * PoolStateException(3) is thrown, and it also passes through rethrow.
 */
package unnamed;

public final class UncheckedRunnable extends DelayedStates {

    public final TaskHandle task;

    @Override
    public final void run() {
        try {
            task.execute();
            throw new PoolStateException(3);
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    public UncheckedRunnable(TaskHandle task) {
        this.task = task;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked, so t is thrown as it is.
        throw (T) t;
    }
}
