package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action once on the main thread after a delay in milliseconds; cancel() drops it if it
 * has not run yet. The action is a Runnable or a ContinuationSource (mapped with null).
 */
public final class DelayedAction implements Runnable {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Object action;
    public boolean cancelled;

    public DelayedAction(long delayMillis, Object action) {
        this.action = action;
        mainHandler.postDelayed(this, Math.max(0L, delayMillis));
    }

    public final void cancel() {
        cancelled = true;
        mainHandler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        if (cancelled) return;
        if (action instanceof Runnable) {
            ((Runnable) action).run();
        } else if (action instanceof ContinuationSource) {
            ((ContinuationSource) action).map(null);
        } else if (action instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0) action).invoke();
        }
    }
}
