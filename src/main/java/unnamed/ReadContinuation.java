/*
 * Suspension frame for SuspendingReader.read. resume stores the incoming result, sets the top bit
 * of state, and calls read again with 0 and this frame so that it can continue from the saved
 * point.
 */
package unnamed;

public final class ReadContinuation extends ChainedFuture {

    public final SuspendingReader owner;
    public Object result;
    public int state;
    public long index;

    public ReadContinuation(SuspendingReader owner, ChainedFuture continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.read(0L, this);
    }
}
