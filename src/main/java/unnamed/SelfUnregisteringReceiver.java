/*
 * One-shot broadcast receiver: on receiving a broadcast it flushes every registered
 * BroadcastRegistry entry while holding the registry lock, then unregisters itself.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class SelfUnregisteringReceiver extends BroadcastReceiver {
    public static final AtomicReference pending;
    public final Context context;

    static {
        AtomicReference atomicReference = new AtomicReference();
        pending = atomicReference;
    }

    public SelfUnregisteringReceiver(Context context) {
        this.context = context;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        synchronized (BroadcastRegistry.LOCK) {
            Iterator it = ((ValueCollection) BroadcastRegistry.entries.values()).iterator();
            while (it.hasNext()) {
                ((BroadcastRegistry) it.next()).flush();
            }
        }
        // Uses the stored context, not the one passed in, so the receiver must have been
        // registered on that same context or unregisterReceiver throws IllegalArgumentException.
        this.context.unregisterReceiver(this);
    }
}
