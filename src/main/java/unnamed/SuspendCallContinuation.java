/*
 * Saved state for one suspending call into SuspendOwner. invokeSuspend stores the resumed value,
 * sets the sign bit of resultLabel and re-enters owner.resumeWith with 0L arguments and this
 * frame.
 */
package unnamed;

public final class SuspendCallContinuation extends Continuation2 {
    public Object result;
    public int resultLabel;
    public long savedFirst;
    public long savedSecond;
    public final SuspendOwner owner;

    public SuspendCallContinuation(SuspendOwner suspendOwner, Continuation2 completion) {
        super(completion);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.owner.resumeWith(0L, 0L, this);
    }
}
