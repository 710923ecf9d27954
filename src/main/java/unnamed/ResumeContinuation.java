/*
 * A continuation that stores the value it resumes with, then calls its owner suspend function
 * again with itself.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {
    public final SuspendFunction owner;
    public SuspendFunction callbackOwner;
    public int labelState;
    public Object savedArgs;
    public Object resultValue;

    public ResumeContinuation(SuspendFunction runnerFunction, Processor processor) {
        super(processor);
        this.owner = runnerFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Sets the sign bit and keeps the lower label bits: label 2 becomes 0x80000002.
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
