/*
 * Coroutine body with two modes acting on a ViewModelOwner's flowState. Mode 0 creates a
 * MutableFlowState if none exists. Mode 1 wraps an existing state in a FlowStateEnd and clears it.
 * In both modes a CollectAction is launched on the owner's scope when an active job exists. create
 * copies the mode and owner into a fresh instance for each run.
 */
package unnamed;

public final class SuspendCollector extends SuspendLambda implements Function2
{
    public final int mode;
    public final ViewModelOwner owner;


    public SuspendCollector(ViewModelOwner owner, Processor continuation, int mode)
    {
        super(2, continuation);

        this.mode    = mode;
        this.owner   = owner;
    }

    @Override
    public final Processor create(Processor completion, Object value)
    {
        switch (mode)
        {
            case 0:
                return new SuspendCollector(owner, completion, 0);
            default:
                return new SuspendCollector(owner, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        ((SuspendCollector) (create((Processor) (p2), (CoroutineScope) (p1)))).invokeSuspend(UnitValue.INSTANCE);
        return UnitValue.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        switch (mode)
        {
            case 0:
                // Rethrows if the resumed result carries a failure, before any state is touched.
                ResultChecks.throwOnFailure(result);

                // If a state is already set, this mode does nothing, so repeated runs neither
                // create nor launch twice.
                if (owner.flowState == null)
                {
                    MutableFlowState state = new MutableFlowState();
                    ActiveJob job = owner.activeJob;
                    if (job != null) {
                        BuildersKt.launch(owner.getScope(), null, new CollectAction(job, state, null, 0), 3);
                    }
                    // The state is stored even when no job exists; in that case nothing is
                    // launched.
                    owner.flowState = state;
                }
                return UnitValue.INSTANCE;
            default:
                ResultChecks.throwOnFailure(result);

                MutableFlowState current = owner.flowState;
                // With no state set there is nothing to end, and the owner is left unchanged.
                if (current != null)
                {
                    FlowStateEnd end = new FlowStateEnd(current);
                    ActiveJob job = owner.activeJob;
                    if (job != null) {
                        BuildersKt.launch(owner.getScope(), null, new CollectAction(job, end, null, 1), 3);
                    }
                    owner.flowState = null;
                }
                return UnitValue.INSTANCE;
        }
    }

}
