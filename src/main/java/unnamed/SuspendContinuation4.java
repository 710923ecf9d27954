/*
 * Continuation for a suspend call on SuspendCaller. When resumed, invokeSuspend stores the value
 * in result and sets the top bit of labelBits with Integer.MIN_VALUE, leaving the lower bits as
 * they were. It then calls SuspendCaller.invoke again with this continuation.
 */
package unnamed;

public final class SuspendContinuation4 extends Continuation2 {
    public Object owner;
    public SuspendCaller spilledCaller;
    public StateHolder spilledState;
    public Object result;
    public int labelBits;
    public final SuspendCaller caller;

    public SuspendContinuation4(SuspendCaller caller, Continuation2 c)
    {
        super(c);
        this.caller = caller;
    }

    @Override
    public Object invokeSuspend(Object value)
    {
        this.result = value;
        this.labelBits |= Integer.MIN_VALUE;
        return SuspendCaller.invoke(this.caller, null, this);
    }
}
