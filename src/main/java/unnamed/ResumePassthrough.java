/*
 * Continuation that runs each resumed value through ResultChecks.checkResult, then returns that
 * same value.
 */
package unnamed;

public final class ResumePassthrough extends ChainedFuture {
    @Override
    public final Object resumeWith(Object obj) {
        ResultChecks.checkResult(obj);
        return obj;
    }

    public ResumePassthrough(Processor processor, ExecutionContext context) {
        super(processor, context);
    }
}
