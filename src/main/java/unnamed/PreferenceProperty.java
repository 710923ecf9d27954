/*
 * Caches one value stored under a key in SharedPreferences. The value is read through the store at
 * construction, and the store is written only when a new value differs from the cached one.
 */
package unnamed;

import android.content.SharedPreferences;

public abstract class PreferenceProperty {
    public final TypeSwitchHolder holder;
    public final Collector store;
    public final String key;
    public Object value;

    public PreferenceProperty(TypeSwitchHolder holder, Collector store, String key, Object defaultValue, boolean persist) {
        this.holder = holder;
        this.store = store;
        this.key = key;
        Object value = defaultValue;
        // A stored value wins over the default. When the key is absent, the default is written,
        // with persist as the store's flag, and becomes the cached value.
        if (((SharedPreferences) ((TypeSwitchHolder) store.source).first).contains(key)) {
            value = store.read(key);
        } else {
            store.write(defaultValue, key, persist);
        }
        this.value = value;
    }

    public PreferenceProperty(TypeSwitchHolder holder, Collector store, String key) {
        this.holder = holder;
        this.store = store;
        this.key = key;
        // With no default, a missing key leaves the value null and nothing is written.
        this.value = ((SharedPreferences) ((TypeSwitchHolder) store.source).first).contains(key) ? store.read(key) : null;
    }

    public void setValue(Number newValue) {
        // Equal values, compared with null allowed, skip the write. A change is always written
        // with the flag true.
        if (!CommonUtils.equalsNullSafe(this.value, newValue)) {
            this.value = newValue;
            this.store.write(newValue, this.key, true);
        }
    }

    public boolean setValueIfChanged(Object newValue, boolean asynchronous) {
        // Unlike setValue, this passes the caller's flag and returns whether a write happened.
        if (CommonUtils.equalsNullSafe(this.value, newValue)) {
            return false;
        }
        this.value = newValue;
        this.store.write(newValue, this.key, asynchronous);
        return true;
    }
}
