/*
 * Holds the saved state of one SuspendTask.execute call. On resume it stores the incoming result,
 * sets the sign bit of label, and calls execute again, passing this object as the continuation.
 */
package unnamed;

public final class SuspendContinuation3 extends ChainedFuture {
    public TaskContext context3;
    public final SuspendTask owner;
    public int label;
    public Object result;
    public int index;
    public int requestCode;
    public Object resultValue;

    public SuspendContinuation3(SuspendTask owner, ChainedFuture completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendTask.execute(this.owner, null, null, this);
    }
}
