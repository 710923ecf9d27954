package unnamed;

import com.google.common.base.Predicate;

import java.io.Serializable;

/**
 * Serializable Guava predicate base with a helper that pulls the throwable out of a FailureResult;
 * any other input, null included, yields null.
 */
public abstract class ThrowablePredicate implements Predicate, Serializable {
    public static final Throwable getThrowable(Object obj) {
        if (obj instanceof FailureResult) {
            return ((FailureResult) obj).throwable;
        }
        return null;
    }

    @Override
    public abstract boolean apply(Object obj);
}
