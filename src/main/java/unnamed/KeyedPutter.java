package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Walk visitor of the spot bucket tree: the bucket whose key matches is stored in the tracker and
 * in the key cache. Kind 0 looks for a month bucket, kind 1 for a year bucket.
 */
public final class KeyedPutter implements Function2<Object, Object, Unit> {
    public final int key;
    public final Ref.ObjectRef tracker;
    public final Map cache;
    public final int kind;

    public KeyedPutter(int key, Ref.ObjectRef tracker, Map cache, int kind) {
        this.key = key;
        this.tracker = tracker;
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object node, Object depth) {
        SpotBucket bucket = (SpotBucket) node;
        if (bucket.id == key) {
            tracker.element = bucket;
            cache.put(key, bucket);
        }
        return Unit.INSTANCE;
    }
}
