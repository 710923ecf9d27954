package unnamed;

import java.util.HashMap;

/**
 * Process-wide notification center. Observers register on a channel by event name; post hands the
 * object to every observer of that name.
 */
public final class Broadcaster {
    public static final Broadcaster shared = new Broadcaster();
    public final HashMap observables = new HashMap();

    /**
     * A name without observers is ignored.
     */
    public final void post(Object obj, String name) {
        ObservableChannel channel = (ObservableChannel) this.observables.get(name);
        if (channel != null) {
            channel.publish(obj);
        }
    }
}
