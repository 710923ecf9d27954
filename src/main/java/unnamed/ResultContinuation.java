/*
 * Re-enters a suspended task when a result arrives: resume stores the result, sets the top bit of
 * state while keeping the lower bits, then calls the callee's run with this object.
 */
package unnamed;

public final class ResultContinuation extends ChainedFuture {
    public final SuspendingTask callee;
    public SuspendingTask owner;
    public Object context2;
    public int state;
    public Object result;

    public ResultContinuation(SuspendingTask caller, Processor context) {
        super(context);
        this.callee = caller;
    }

    @Override
    public final Object resume(Object source) {
        this.result = source;
        this.state |= 0x80000000;
        return callee.run(null, this);
    }
}
