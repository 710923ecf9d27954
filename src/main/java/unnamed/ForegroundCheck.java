package unnamed;

import com.melvelio.melvelio.util.AppLifeCycle;

/**
 * Delayed lifecycle checks selected by kind. 8: the app stayed paused, so it switches to background.
 */
public final class ForegroundCheck implements Runnable {
    public final int kind;
    public final Object target;

    public ForegroundCheck(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 8) {
            AppLifeCycle lifeCycle = (AppLifeCycle) target;
            lifeCycle.pendingForegroundCheck = null;
            lifeCycle.foreground = false;
            lifeCycle.dispatchForegroundState();
        }
    }
}
