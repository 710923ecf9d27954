package unnamed;

import android.app.Activity;
import android.content.Intent;

/** Runs after a transition: kind 28 starts the intent and finishes the activity without animation. */
public final class DeferredAction implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public DeferredAction(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 28) {
            Activity activity = (Activity) owner;
            activity.startActivity((Intent) arg);
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
