/*
 * Pairs a values array with a ThreadContextElement array of the same fixed length. Every slot in
 * both starts as null.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class IndexedSlots {
    public final Object[] values;
    public final ThreadContextElement[] handlers;

    public IndexedSlots(int size, CoroutineContext owner) {
        this.values = new Object[size];
        this.handlers = new ThreadContextElement[size];
    }
}
