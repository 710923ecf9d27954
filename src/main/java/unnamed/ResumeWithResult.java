/*
 * Continuation for SuspendingSource.runStep: resumeWith keeps the resumed value in result, sets
 * the sign bit of labelState and reruns the step with itself.
 */
package unnamed;

public final class ResumeWithResult extends ChainedFuture {
    public Object result;
    public final SuspendingSource owner;
    public int labelState;

    public ResumeWithResult(SuspendingSource source, ChainedFuture completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return SuspendingSource.runStep(this.owner, this);
    }
}
