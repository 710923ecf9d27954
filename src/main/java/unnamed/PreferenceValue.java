/*
 * Keeps one preference key's value in memory: load reads it by the default's type, write puts it
 * into a caller's editor by the value's type, and set stores it at once through its own editor.
 */
package unnamed;

import android.content.SharedPreferences;

/** One value of the review state, kept in the app preferences under its key (String or Long). */
public final class PreferenceValue {
    public final SharedPreferences prefs;
    public final String key;
    public final Object defaultValue;
    public Object value;

    public PreferenceValue(SharedPreferences prefs, String key, Object defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
        load();
    }

    /**
     * The default decides which getter runs, so it must be a Long, Boolean or String, or null,
     * which is read as a string.
     */
    public void load() {
        if (this.defaultValue instanceof Long) {
            this.value = this.prefs.getLong(this.key, (Long) this.defaultValue);
        } else if (this.defaultValue instanceof Boolean) {
            this.value = this.prefs.getBoolean(this.key, (Boolean) this.defaultValue);
        } else {
            this.value = this.prefs.getString(this.key, (String) this.defaultValue);
        }
    }

    public void write(SharedPreferences.Editor editor) {
        if (this.value instanceof Number) {
            // Any Number is stored as a long, so a Double 2.7 is saved as 2.
            editor.putLong(this.key, ((Number) this.value).longValue());
        } else if (this.value instanceof Boolean) {
            editor.putBoolean(this.key, (Boolean) this.value);
        } else if (this.value == null) {
            // A null value deletes the key, so the next load returns the default.
            editor.remove(this.key);
        } else {
            editor.putString(this.key, this.value.toString());
        }
    }

    /** Sets the value and stores it at once (commit when synchronous, else apply). */
    public void set(Object newValue, boolean synchronous) {
        this.value = newValue;
        SharedPreferences.Editor editor = this.prefs.edit();
        write(editor);
        if (synchronous) {
            // commit writes to disk before returning; apply updates memory now and writes in the
            // background.
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public boolean setValueIfChanged(Object newValue, boolean synchronous) {
        if (CommonUtils.equalsNullSafe(this.value, newValue)) {
            return false;
        }
        set(newValue, synchronous);
        return true;
    }
}
