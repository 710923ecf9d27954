/*
 * Continuation that resumes GestureHandler.handle: invokeSuspend stores the result, sets the sign
 * bit of resultLabel, and calls handle with zero, null and itself.
 */
package unnamed;

public final class SuspendContinuation extends Continuation2 {
    public long savedLong;
    public final GestureHandler owner;
    public Object result;
    public int resultLabel;

    public SuspendContinuation(GestureHandler handler, Continuation2 continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultLabel |= Integer.MIN_VALUE;
        return owner.handle(0L, null, this);
    }
}
