/*
 * Forwards each continuation call to a DelegateContinuation. invoke is the one exception: it swaps
 * in a callback bound to the owning FlowCollector and releases that owner once the resume
 * succeeds.
 */
package unnamed;

public final class ForwardingObserver2 implements ContinuationHandle, Waiter {

    public final FlowCollector owner;
    public final DelegateContinuation delegate;

    public ForwardingObserver2(FlowCollector owner, DelegateContinuation delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void accept(Segment error, int streamId) {
        this.delegate.accept(error, streamId);
    }

    @Override
    public final ExecutionContext getContext() {
        return this.delegate.context;
    }

    @Override
    public final void emit(Object value) {
        this.delegate.emit(value);
    }

    @Override
    public final ResumeToken invoke(Object value, CancellationHandler callback) {
        // A value that is not a UnitValue fails here with a ClassCastException.
        UnitValue unit = (UnitValue) value;
        FlowCollector owner = this.owner;
        // The callback argument is not used; a DispatchFunction2 built from owner and this object
        // is passed instead.
        ResumeToken token = this.delegate.invoke(unit, new DispatchFunction2(owner, this));
        // Clear the owner once the resume went through
        if (token != null) {
            // A non-null token means the delegate accepted the resume, so the owner's field is
            // cleared through its atomic updater.
            FlowCollector.ownerUpdater.set(owner, null);
        }
        return token;
    }

    @Override
    public final boolean fail(Throwable throwable) {
        return this.delegate.fail(throwable);
    }

    @Override
    public final void complete(Object value) {
        this.delegate.complete(value);
    }
}
