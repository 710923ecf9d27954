/*
 * Stores serialized message bytes under a class-name string, and builds a sorted group of those
 * byte entries for each key in a caller's key set. register() writes the payload's bytes into
 * bytesByKey. It then adds or updates an entry under every key in listsByKey, using
 * compare-and-set retries rather than locks. The first call with a non-empty key set also puts one
 * RegistryListener at the front of a lazily created ListGuard singleton.
 */
package unnamed;

import android.os.Build;

import j$.util.concurrent.ConcurrentHashMap;
import j$.util.concurrent.ConcurrentMap$_EL;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class FieldRegistry {
    public final ConcurrentHashMap bytesByKey;
    public final AtomicBoolean registered;
    /**
     * Each value is an AtomicReference holding either one ByteEntry or a ByteEntry array ordered
     * by key.
     */
    public final ConcurrentHashMap listsByKey;

    public FieldRegistry() {
        this.registered = new AtomicBoolean(false);
        new ConcurrentHashMap();
        this.bytesByKey = new ConcurrentHashMap();
        new ConcurrentHashMap();
        this.listsByKey = new ConcurrentHashMap();
    }

    public final void register(ProtoMessage payload, Set keys, String thriftClassName) {
        // getAndSet installs the listener at most once per registry, even under concurrent calls.
        // An empty key set skips this without using up the flag.
        if (!keys.isEmpty() && !this.registered.getAndSet(true)) {
            // The null check runs again under the ListGuard class lock, so concurrent first calls
            // publish a single instance.
            if (ListGuard.instance == null) {
                synchronized (ListGuard.class) {
                    if (ListGuard.instance == null) {
                        ListGuard created = new ListGuard();
                        created.listeners = new CopyOnWriteArrayList<>();
                        ListGuard.instance = created;
                    }
                }
            }
            ListGuard guard = ListGuard.instance;
            RegistryListener listener = new RegistryListener(17);
            guard.listeners.add(0, listener);
        }
        byte[] payloadBytes = payload.toByteArray();
        ConcurrentHashMap concurrentHashMap = this.bytesByKey;
        // From API 24 the map's compute replaces the value atomically. Below that, putIfAbsent is
        // followed by a loop that ends once the stored bytes equal the new ones or a conditional
        // replace succeeds, rereading the value after each miss.
        if (Build.VERSION.SDK_INT >= 24) {
            ConcurrentMap$_EL.compute(concurrentHashMap, thriftClassName, new PutBytesFunction(payloadBytes));
        } else {
            byte[] previousBytes = (byte[]) concurrentHashMap.putIfAbsent(thriftClassName, payloadBytes);
            if (previousBytes != null) {
                while (!Arrays.equals(previousBytes, payloadBytes) && !concurrentHashMap.replace(thriftClassName, previousBytes, payloadBytes)) {
                    previousBytes = (byte[]) concurrentHashMap.get(thriftClassName);
                }
            }
        }
        Iterator it = keys.iterator();
        keyLoop:
        while (it.hasNext()) {
            String str = (String) it.next();
            ConcurrentHashMap concurrentHashMap2 = this.listsByKey;
            // A key seen for the first time starts with a single entry instead of an array.
            AtomicReference atomicReference = (AtomicReference) concurrentHashMap2.putIfAbsent(str, new AtomicReference(new ByteEntry(thriftClassName, payloadBytes)));
            if (atomicReference != null) {
                // Entries are kept sorted by key so they can be binary searched
                while (true) {
                    Object obj = atomicReference.get();
                    ByteEntry[] entries;
                    if (obj instanceof ByteEntry) {
                        ByteEntry entry = (ByteEntry) obj;
                        // The same class name updates the existing entry in place, so no new
                        // holder or CAS is needed.
                        if (thriftClassName.equals(entry.key)) {
                            entry.update(payloadBytes);
                            break;
                        }
                        ByteEntry newEntry = new ByteEntry(thriftClassName, payloadBytes);
                        // Two entries are placed in compareTo order, so adding "A" to a holder
                        // with "B" gives [A, B].
                        entries = thriftClassName.compareTo(entry.key) < 0 ? new ByteEntry[]{newEntry, entry} : new ByteEntry[]{entry, newEntry};
                    } else {
                        ByteEntry[] existing = (ByteEntry[]) obj;
                        int binarySearch = Arrays.binarySearch(existing, thriftClassName);
                        if (binarySearch >= 0) {
                            existing[binarySearch].update(payloadBytes);
                            break;
                        }
                        // A miss returns minus the insertion point minus one. For [A, C] and key B
                        // the search gives -2, so i is 1, A is copied, C shifts to index 2 and the
                        // new entry fills index 1.
                        int i = ~binarySearch;
                        int length = existing.length;
                        int i2 = length + 1;
                        int i3 = length - i;
                        // Inserting at the end needs only a grow-by-one copy.
                        if (i3 == 0) {
                            entries = Arrays.copyOf(existing, i2);
                        } else {
                            ByteEntry[] grown = new ByteEntry[i2];
                            System.arraycopy(existing, 0, grown, 0, i);
                            System.arraycopy(existing, i, grown, i + 1, i3);
                            entries = grown;
                        }
                        entries[i] = new ByteEntry(thriftClassName, payloadBytes);
                    }
                    // If the CAS fails while the reference still holds obj, it is simply retried.
                    // Once another thread has changed it, the outer loop rebuilds from the new
                    // value. On success the loop moves to the next key.
                    do {
                        if (atomicReference.compareAndSet(obj, entries)) {
                            continue keyLoop;
                        }
                    } while (atomicReference.get() == obj);
                }
            }
        }
    }
}
