/*
 * Closes a ze0 by setting its d flag under that object's lock, then calling g() outside the lock.
 */
package unnamed;

public final class StateGuard {
    public final ze0 guarded;

    public StateGuard(final ze0 guarded) {
        this.guarded = guarded;
    }

    public void close() {
        ze0 guard;
        guard = guarded;
        synchronized (guard) {
            guard.d = true;
        }
        guarded.g();
    }
}
