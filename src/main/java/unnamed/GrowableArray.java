/*
 * Holds object slots in an atomic reference array that grows on demand: reads past the end return
 * null, and a write past the end copies every slot into a larger array and then publishes it
 * through the volatile field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray
{
    private volatile AtomicReferenceArray<Object> array;

    public GrowableArray(int size) {
        array = new AtomicReferenceArray<>(size);
    }

    public final int length() {
        return array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> ref = array;
        return index < ref.length() ? ref.get(index) : null;
    }

    public final void set(int index, Object item) {
        AtomicReferenceArray<Object> ref = array;
        int oldSize = ref.length();
        if(index < oldSize) {
            ref.set(index, item);
        } else {
            int newSize = index + 1;
            // Grows to at least double: from length 4, set(5) gives 8 slots, while set(10) gives
            // 11.
            if(newSize < oldSize*2) newSize = oldSize*2;

            AtomicReferenceArray<Object> grown = new AtomicReferenceArray<Object>(newSize);
            for (int i = 0; i < oldSize; i++) {
                grown.set(i, ref.get(i));
            }
            grown.set(index, item);
            array = grown;
        }
    }
}
