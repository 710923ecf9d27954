package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Typed read/write access to one SharedPreferences file (source = TypeSwitchHolder kind 28, whose
 * first is the SharedPreferences and second the shared lazily created editor). Backs PreferenceProperty.
 */
public final class Collector {
    public final TypeSwitchHolder source;

    public Collector(TypeSwitchHolder source) {
        this.source = source;
    }

    public Collector(SharedPreferences prefs) {
        this(new TypeSwitchHolder(prefs));
    }

    /** The stored value of key (Boolean, Integer, Long, Float, String or Set), or null. */
    public Object read(String key) {
        return ((SharedPreferences) source.first).getAll().get(key);
    }

    /**
     * Puts value (null removes the key) on the shared editor; commit applies it now, otherwise it
     * is applied with the next committed write (or when the holder is collected).
     */
    public void write(Object value, String key, boolean commit) {
        SharedPreferences.Editor editor = TypeSwitchHolder.lazyEditor(source);
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, value.toString());
        }
        if (commit) {
            editor.apply();
            source.second = null;
        }
    }
}
