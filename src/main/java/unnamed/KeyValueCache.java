/*
 * Reads string key/value pairs from a content provider URI into a new HashMap through loadValues.
 * Separate lock objects exist for the cache and for the observer list, and notifyObservers walks
 * that list under observerLock. Each instance owns a CacheObserver built around it.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class KeyValueCache {
    public static final ConcurrentHashMap sCache = new ConcurrentHashMap();
    /**
     * Column order matters: loadValues reads index 0 as the key and index 1 as the value.
     */
    public static final String[] projection = {"key", "value"};
    /**
     * volatile, so a newly assigned map reference is visible to other threads at once.
     */
    public volatile HashMap cachedValues;
    public final Object cacheLock = new Object();
    public final Object observerLock = new Object();
    public final ArrayList observers = new ArrayList();
    public final ContentResolver resolver;
    public final Uri uri;
    public final CacheObserver observer;

    public KeyValueCache(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        this.observer = new CacheObserver(this);
    }

    public static void notifyObservers(KeyValueCache keyValueCache) {
        synchronized (keyValueCache.observerLock) {
            Iterator iterator = keyValueCache.observers.iterator();
            // Any registered entry fails: null with a NullPointerException, anything else with a ClassCastException
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }

    // Returns null when the provider cannot be read
    public final HashMap loadValues() {
        try {
            HashMap values = new HashMap();
            Cursor cursor = this.resolver.query(this.uri, projection, null, null, null);
            // A null cursor gives an empty map, which keeps null as the sign of an unreadable
            // provider.
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        // A repeated key keeps the value from its last row.
                        values.put(cursor.getString(0), cursor.getString(1));
                    }
                } finally {
                    // The cursor is closed even when reading a row throws.
                    cursor.close();
                }
                return values;
            }
            return values;
        } catch (SecurityException | SQLiteException e) {
            return null;
        }
    }
}
