package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs an action on the main thread after a delay. The action may schedule the next run with
 * schedule; cancel drops any pending run.
 */
public final class RepeatingTimer {

    public interface Action {
        void run(RepeatingTimer timer);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Action action;
    public final Runnable tick = () -> RepeatingTimer.this.action.run(RepeatingTimer.this);

    public RepeatingTimer(long delay, Action action) {
        this.action = action;
        schedule(delay);
    }

    public final void schedule(long delay) {
        this.handler.removeCallbacks(this.tick);
        this.handler.postDelayed(this.tick, delay);
    }

    public final void cancel() {
        this.handler.removeCallbacks(this.tick);
    }
}
