/*
 * Callback taking a Preference and the new value given for it.
 */
package unnamed;

import androidx.preference.Preference;

public interface PreferenceChangeHandler {
    void onPreferenceChange(Preference preference, Object newValue);
}
