/*
 * A plain weak reference to any object; it adds no behaviour of its own.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ObjectReference extends WeakReference {
    public ObjectReference(Object obj) {
        super(obj);
    }
}
