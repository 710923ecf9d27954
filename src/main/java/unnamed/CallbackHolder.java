package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackHolder {
    public CleanupListener handler;
    public final CopyOnWriteArrayList listeners;
    public int priority;
    public Object payload;
    public boolean sticky;

    public CallbackHolder(boolean sticky) {
        this.sticky = sticky;
        this.listeners = new CopyOnWriteArrayList();
    }

    public CallbackHolder(int priority, Object payload) {
        this(true);
        this.priority = priority;
        this.payload = payload;
    }

    public CallbackHolder(CallbackPayload callbackPayload) {
        this(false);
        this.priority = 0;
        this.payload = callbackPayload;
    }
}
