/*
 * Weak reference to a cached value that remembers its entry and is enqueued on the given queue
 * once collected. copyWith binds the current referent, which may already be null, to another entry
 * and queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakValueReference extends WeakReference implements ValueReference {
    public final CacheEntry entry;

    public WeakValueReference(ReferenceQueue queue, Object value, CacheEntry entry) {
        super(value, queue);
        this.entry = entry;
    }

    @Override
    public final CacheEntry getEntry() {
        return this.entry;
    }

    @Override
    public final ValueReference copyWith(ReferenceQueue queue, EntryFactory entry) {
        return new WeakValueReference(queue, this.get(), entry);
    }
}
