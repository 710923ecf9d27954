package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.SettingsActivity;

/**
 * Settings entries acting on the activity. Clicks: 0 change password (ChangePasswordDialog), 1 request the
 * deletion of the account (confirmed, then ClickActionHandler sends it). Changes: 2 notifications near
 * you switched (geofences re-registered once stored), 3 tracking consent switched (consent stored and
 * analytics switched).
 */
public final class ActivityPreferenceListener implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public final SettingsActivity activity;
    public final int kind;

    public ActivityPreferenceListener(SettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (this.kind == 0) {
            new ChangePasswordDialog().show(this.activity.getSupportFragmentManager(), "change password");
        } else {
            new AlertDialog.Builder(this.activity)
                    .setTitle(R.string.pref_delete_account_request)
                    .setMessage(R.string.delete_account_request_message)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.delete_account_request_confirm, new ClickActionHandler(99, this.activity))
                    .create().show();
        }
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (this.kind == 3) {
            AppUtils.writeTrackingConsent(Boolean.TRUE.equals(newValue));
        } else {
            // The new value is stored after this returns; the refresh runs after that.
            preference.getPreferenceManager().getSharedPreferences().edit().putBoolean(preference.getKey(), Boolean.TRUE.equals(newValue)).apply();
            GeoFenceManager.getInstance().refreshRegistration();
        }
        return true;
    }
}
