package unnamed;

import android.database.ContentObserver;

/**
 * Watches the cache's URI. Any change drops the cached values, so the next read loads them again,
 * and tells the cache's observers.
 */
public final class CacheObserver extends ContentObserver {
    public final KeyValueCache cache;

    public CacheObserver(KeyValueCache cache) {
        super(null);
        this.cache = cache;
    }

    @Override
    public final void onChange(boolean selfChange) {
        KeyValueCache cache = this.cache;
        synchronized (cache.cacheLock) {
            cache.cachedValues = null;
        }
        KeyValueCache.notifyObservers(cache);
    }
}
