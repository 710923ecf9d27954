/*
 * Stands for a network call that has already failed: the throwable is wrapped once, at
 * construction, in a CallOutcome that both getFailureMeta and getOriginal return. It reports
 * itself as not executed, and retry, cancel and execute throw IllegalStateException.
 */
package unnamed;

public final class FailedCall implements NetworkCall {
    public final CallOutcome failure;

    public FailedCall(Throwable failure) {
        super();
        this.failure = new CallOutcome(this, failure, 2);
    }

    @Override
    public NetworkCall retry() {
        throw new IllegalStateException("unexpected retry");
    }

    @Override
    public CallOutcome getFailureMeta() {
        return this.failure;
    }

    @Override
    public void cancel() {
        throw new IllegalStateException("unexpected cancel");
    }

    @Override
    public CallResponse execute() {
        throw new IllegalStateException("unexpected call");
    }

    @Override
    public boolean isExecuted() {
        return false;
    }

    @Override
    public CallOutcome getOriginal() {
        return this.failure;
    }
}
