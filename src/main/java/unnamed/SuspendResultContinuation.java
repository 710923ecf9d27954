/*
 * Resumes a suspended collect call on its owner: invokeSuspend stores the result, sets the
 * resumption bit on label and re-enters collect with this continuation.
 */
package unnamed;

public final class SuspendResultContinuation extends ChainedFuture
{
    public FlowCollector flowCollector;
    public Object result;
    public boolean started;
    public int label;
    public final SuspendOwner owner;
    
    public SuspendResultContinuation(final SuspendOwner owner, final ChainedFuture completion) {
        super(completion);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // the sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Passing itself lets collect read result and label and continue where it stopped.
        return this.owner.collect(null, this);
    }
}
