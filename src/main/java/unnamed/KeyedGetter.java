package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Walk condition of the spot bucket tree: keeps walking while the tracked bucket is not found yet.
 * Kind 0 looks for a month bucket, kind 1 for a year bucket.
 */
public final class KeyedGetter implements Function0<Boolean> {
    public final Ref.ObjectRef tracker;
    public final int kind;

    public KeyedGetter(Ref.ObjectRef tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public Boolean invoke() {
        return tracker.element == null;
    }
}
