/*
 * Pairs an atomic pending reference, initially null, with a TaskScheduler from
 * TypefaceHelper.createFlag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceHolder {
    public final AtomicReference pending = new AtomicReference(null);
    public final TaskScheduler scheduler = TypefaceHelper.createFlag();
}
