/*
 * Captures a store, two strings, a start and end time, a Bundle and three flags at construction.
 * On each run it passes them unchanged, and in the same order, to store.handleEvent. Every field
 * is final, so repeated runs repeat the identical call. The store must be non-null by the time run
 * executes.
 */
package unnamed;

import android.os.Bundle;

public final class DelayedCallRunnable implements Runnable {
    public final CollectionHolder store;
    public final String channel;
    public final String key;
    public final long startTime;
    public final long endTime;
    public final Bundle extras;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final boolean flagThree;

    public DelayedCallRunnable(CollectionHolder storeRef, String channelName, String keyName,
                               long startTime, long endTime, Bundle extrasBundle,
                               boolean flag1, boolean flag2, boolean flag3) {
        this.channel = channelName;
        this.key = keyName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.extras = extrasBundle;
        this.flagOne = flag1;
        this.flagTwo = flag2;
        this.flagThree = flag3;
        this.store = storeRef;
    }

    @Override
    public final void run() {
        boolean f2 = this.flagTwo;
        boolean f3 = this.flagThree;
        store.handleEvent(channel, key, startTime, endTime, extras, flagOne, f2, f3);
    }
}
