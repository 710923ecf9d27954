/*
 * Keeps a processor context and an upstream processor link. releaseUpstream waits for the upstream
 * task to leave the claimed state, detaches any awaiting task that state holds, and then replaces
 * the link with the completed instance.
 */
package unnamed;

public abstract class ChainedFuture extends ProcessorBase {
    public transient Processor upstream;
    public final ProcessorContext context;

    public ChainedFuture(Processor processor, ProcessorContext context) {
        super(processor);
        this.context = context;
    }

    public ChainedFuture(Processor processor) {
        // A null processor gives a null context, so a later getContext call throws
        // NullPointerException.
        this(processor, processor != null ? processor.getContext() : null);
    }

    @Override
    public ProcessorContext getContext() {
        ProcessorContext context = this.context;
        // This fails fast with NullPointerException when no context was set.
        context.getClass();
        return context;
    }

    @Override
    public void releaseUpstream() {
        Processor processor = this.upstream;
        // The wait and detach are skipped when there is no upstream or the upstream is this
        // object.
        if (processor != null && processor != this) {
            ContextElement element = getContext().get(InterceptorKey.KEY);
            // This throws NullPointerException when the context has no interceptor element.
            element.getClass();
            InterceptedTask task = (InterceptedTask) processor;
            // Spin until the task is no longer in the claimed state.
            while (InterceptedTask.stateUpdater.get(task) == ReuseMarkers.claimed) {
            }
            Object state = InterceptedTask.stateUpdater.get(task);
            // Any state other than an AwaitingTask leaves nothing to detach.
            AwaitingTask awaitingTask = state instanceof AwaitingTask ? (AwaitingTask) state : null;
            if (awaitingTask != null) {
                awaitingTask.detach();
            }
        }
        // This runs even when the wait was skipped.
        this.upstream = CompletedProcessor.INSTANCE;
    }
}
