/*
 * Holds the state of a suspended SuspendOps.await call. Resuming stores the incoming value in
 * result and calls await again with this object.
 */
package unnamed;

public final class SuspendContinuation2 extends ChainedFuture {
    public Object result;
    public int label;
    public ContinuationTarget savedTarget;
    public ContinuationArgument savedArgument;

    public SuspendContinuation2(ContinuationLink link) {
        super(link);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendOps.await((Object) null, this);
    }
}
