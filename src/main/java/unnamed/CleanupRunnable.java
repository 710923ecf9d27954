package unnamed;

/**
 * Runs once the answer database is idle (CleanupManager.schedule). Kind 2: the media task changed
 * its answers, so the cleanup pass starts again (it was stopped for the change).
 */
public final class CleanupRunnable implements CleanupListener {
    public final int kind;
    public final CleanupManager manager;

    public CleanupRunnable(int kind, CleanupManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        if (kind == 2) {
            manager.start();
        }
        return kotlin.Unit.INSTANCE;
    }
}
