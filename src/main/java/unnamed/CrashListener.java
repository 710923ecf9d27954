/*
 * Holds crash-reporting events until a report store is ready, then moves to the real receiver.
 * Until then accept adds events to the holder's pending list; onResult registers a query under
 * "clx", or under "crash" when "clx" gives nothing. It then replays the pending events into a new
 * receiver and installs that receiver and a Cache as the holder's listener and bundle saver.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class CrashListener implements EventListener, BundleSaver, Lifecycle {
    public final ObserverHolder holder;

    public CrashListener(ObserverHolder observerholder) {
        holder = observerholder;
    }

    @Override
    public void onResult(Result2 result) {
        ObserverHolder holder = this.holder;
        Snapshot snapshot = (Snapshot) result.get();
        TaggedHolder logger = new TaggedHolder(9, snapshot);
        int i = 0;
        Query query = new Query(25, false);
        Store store = (Store) snapshot;
        Registration registration = store.register("clx", query);
        // "crash" is only tried when "clx" gave no registration
        if ((registration == null ? store.register("crash", query) : registration) != null) {
            TaggedHolder receiver = new TaggedHolder(4, false);
            Cache cache = new Cache(logger);
            synchronized (holder) {
                ArrayList pendingEvents = (ArrayList) holder.pendingEvents;
                int size = pendingEvents.size();
                while (i < size) {
                    Object event = pendingEvents.get(i);
                    i++;
                    ((EventListener) (Object) receiver).accept((Event) event);
                }
                query.receiver = receiver;
                query.cache = cache;
                holder.eventListener = receiver;
                holder.bundleSaver = cache;
            }
        }
    }

    @Override
    public void accept(Event event) {
        ObserverHolder observerholder = holder;
        synchronized (observerholder) {
            // Events are buffered only while the holder still has its first Listener; after
            // onResult swaps in the receiver, they are only forwarded.
            if ((EventListener) observerholder.eventListener instanceof Listener) {
                ((ArrayList) observerholder.pendingEvents).add(event);
            }
            ((EventListener) observerholder.eventListener).accept(event);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Before onResult succeeds, this calls whatever bundle saver the holder started with.
        BundleSaver bundlesaver = (BundleSaver) holder.bundleSaver;
        bundlesaver.onSaveInstanceState(bundle);
    }
}
