/*
 * Resumes a suspended collect on its owner. invokeSuspend stores the result, sets the sign bit of
 * state, and calls owner.collect again with a null first argument and itself.
 */
package unnamed;

public final class ChainedContinuation extends ChainedFuture {
    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public final ContinuationOwner owner;
    public int state;

    public ChainedContinuation(ContinuationOwner continuationOwner, ChainedFuture chainedFuture) {
        super(chainedFuture);
        this.owner = continuationOwner;
    }

    @Override // unnamed.ChainedFuture
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
