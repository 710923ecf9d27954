/*
 * Wraps an upstream Emitter. Each collect puts the receiver inside a fresh TransformingCollector,
 * collects upstream with it and returns upstream's result. getSharedFlow goes straight to
 * upstream.
 */
package unnamed;

public final class ContextualFlow implements Emitter {
    public final Emitter upstream;

    public ContextualFlow(Emitter upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowReceiver receiver, Resumable continuation) {
        TransformingCollector transformingCollector = new TransformingCollector(receiver, null, 0);
        return this.upstream.collect(transformingCollector, continuation);
    }

    @Override
    public final SharedFlowHandle getSharedFlow() {
        return this.upstream.getSharedFlow();
    }
}
