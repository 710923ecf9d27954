/*
 * Resumes a suspended run on its owner. invokeSuspend stores the result, sets the sign bit of
 * label, and calls owner.run again with 0 and itself.
 */
package unnamed;

public final class SuspendingContinuation extends ChainedFuture {
    public Scope scope;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendingContinuation(SuspendOwner suspendOwner, ChainedFuture chainedFuture) {
        super(chainedFuture);
        this.owner = suspendOwner;
    }

    @Override // unnamed.ChainedFuture
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(0L, this);
    }
}
