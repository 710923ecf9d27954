/*
 * Holds a cancellation record made of an optional cause and a flag, with two shared instances set
 * up once at class load.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public final class FutureCancellation {
    public static FutureCancellation cancelledInstance;
    public static FutureCancellation uncancelledInstance;

    static {
        // If Guava's AbstractFuture generates cancellation causes, both shared instances stay
        // null. Otherwise both are built with no cause, flagged false and true respectively.
        if (AbstractFuture.GENERATE_CANCELLATION_CAUSES) {
            cancelledInstance = null;
            uncancelledInstance = null;
        } else {
            cancelledInstance = new FutureCancellation(null, false);
            uncancelledInstance = new FutureCancellation(null, true);
        }
    }

    public final boolean cancelled;
    public final Throwable cause;

    public FutureCancellation(Throwable cause, boolean cancelled) {
        this.cancelled = cancelled;
        this.cause = cause;
    }
}
