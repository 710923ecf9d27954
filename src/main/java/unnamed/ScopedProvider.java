/*
 * Memoizing Provider: of wraps a binding so that the first result get obtains from it is cached in
 * state and returned from then on. Double-checked locking guards the volatile fields.
 */
package unnamed;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider statefulBinding;
    public volatile Object state;

    @Override
    public final Object get() {
        // Fast path: once state holds a value, including null, callers return it without taking
        // the lock.
        Object current = this.state;
        if (current == UNINITIALIZED) {
            Object result;
            synchronized (this) {
                // Re-read under the lock because another thread may have filled state since the
                // unlocked check.
                result = this.state;
                if (result == UNINITIALIZED) {
                    result = statefulBinding.get();
                    Object previous = this.state;
                    // A recursive call may already have stored a value; it must agree with ours.
                    if (previous != UNINITIALIZED && previous != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + previous + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.state = result;
                    statefulBinding = null;
                }
            }
            return result;
        }
        return current;
    }

    public static Provider of(Provider binding) {
        // An existing ScopedProvider is returned as is, so wrapping twice adds no second cache
        // layer.
        if ((Object) binding instanceof ScopedProvider) {
            return (Provider) binding;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.state = UNINITIALIZED;
        scopedProvider.statefulBinding = binding;
        return scopedProvider;
    }
}
