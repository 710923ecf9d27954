/*
 * Keeps the suspended state of FlowOwner.collect in its fields and re-enters that method with a
 * result when resumed.
 */
package unnamed;

@SuppressWarnings("NonAtomicOperationOnVolatileField")
public final class FlowCollectContinuation
    extends ChainedFuture
{
    public int label;

    public Object result;

    public FlowOwner flowOwner;

    public StateSlot slot;

    public Guard stateRef;

    public Guard pendingState;

    public SharedResult sharedFuture;

    public FlowCollectContinuation(final Processor completion)
    {
        super(completion);
    }

    @Override
    public final Object resumeWith(final Object result)
    {
        this.result = result;
        // Sets the sign bit and keeps the low bits, e.g. label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return FlowOwner.collect(null, null, null, null, null, 0L, this);
    }
}
