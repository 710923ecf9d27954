/*
 * Holds a continuation and a scope until it is disposed. A cancellation before disposal resumes
 * the continuation with a failure built from the cause. Disposal clears both fields, so a later
 * cancellation does nothing.
 */
package unnamed;

public final class ContinuationDisposable extends DisposableBase {
    public ContinuationSink continuation;
    public ValueMapper scope;

    @Override
    public final void dispose() {
        this.scope = null;
        this.continuation = null;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        // The field is read once into a local, so the null check and the resume use the same
        // reference.
        ContinuationSink continuation = this.continuation;
        if (continuation != null) {
            continuation.resumeWith(ResultFactory.toFailure(cause));
        }
    }
}
