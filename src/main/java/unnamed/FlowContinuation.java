/*
 * Continuation that resumes FlowStage.collect: invokeSuspend stores the incoming result, sets the
 * sign bit of resultLabel, and calls collect with a null first argument and itself.
 */
package unnamed;

public final class FlowContinuation extends Continuation2 {
    public final FlowStage owner;
    public FlowStage flowOwner;
    public CollectorRef lastCollector;
    public FlowSource lastSource;
    public Object result;
    public int resultLabel;

    public FlowContinuation(FlowStage stage, Processor processor) {
        super(processor);
        this.owner = stage;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultLabel |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}
