/*
 * Maps keys to lists of values, appending to the list already stored for a key. It serializes
 * through a SerializationProxy built from the entries map. Both steps are guarded by CrashShield,
 * so a failure is reported and the call returns null or does nothing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class MultiValueMap implements Serializable {
    public final HashMap entries;

    /**
     * Copies the caller's map so later puts there don't reach this one; the lists inside are the
     * same objects, not copies.
     */
    public MultiValueMap(HashMap hashMap) {
        this.entries = new HashMap<>();
        this.entries.putAll(hashMap);
    }

    private final Object writeReplace() {
        if (CrashShield.crashingObjects.contains(this)) {
            return null;
        }
        try {
            return new SerializationProxy(this.entries);
        }
        catch (Throwable throwable) {
            CrashShield.handleThrowable(this, throwable);
            return null;
        }
    }

    public final void putEntry(EntryKey key, List values) {
        HashMap hashMap = this.entries;
        if (!CrashShield.crashingObjects.contains(this)) {
            try {
                // Throws on a null list before anything is stored, which the catch reports.
                values.getClass();
                // A new key gets its own copy of values, so later appends don't change the
                // caller's list.
                if (!hashMap.containsKey(key)) {
                    hashMap.put(key, new ArrayList<>((Collection) values));
                    return;
                }
                List existing = (List) hashMap.get(key);
                if (existing != null) {
                    existing.addAll((Collection) values);
                }
            }
            catch (Throwable throwable) {
                CrashShield.handleThrowable(this, throwable);
                return;
            }
        }
    }

    public MultiValueMap() {
        this.entries = new HashMap<>();
    }
}
