/*
 * Tracks progress for a parent tracker. Each write is passed to the delegate and added to
 * totalBytes, then a ProgressJob is launched on the main dispatcher to report it.
 */
package unnamed;

public final class ProgressTracker extends TrackerBase {

    /**
     * Running sum of every n given to write.
     */
    public long totalBytes;

    public final ScopeHandle scopeHandle;

    public final ih1 callback;

    public ProgressTracker(final ParentTracker parentTracker, final ScopeHandle scopeHandle, final ih1 callback) {
        super(parentTracker);
        this.scopeHandle = scopeHandle;
        this.callback = callback;
    }

    @Override
    public final void write(final long n, final ProgressInfo progressInfo) {
        delegate.write(n, progressInfo);
        totalBytes += n;
        TaskDispatcher dispatcher = DispatcherRegistry.dispatcher;
        // Reports the new progress on the main dispatcher
        CoroutineLauncher.launch(ObjectFactory.createScope(MainDispatcherHolder.dispatcher), null, new ProgressJob(this, null, 0), 3);
    }
}
