package unnamed;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.SettingsActivity;

/**
 * Settings page actions. As the info icon handler of a SwitchPreferenceWithInfoIcon (map(pref)):
 * 0 explains partner spots, 1 explains notifications near you. As a click listener: 2 opens the code of
 * conduct page.
 */
public final class InfoIconListener implements ValueMapper, Preference.OnPreferenceClickListener {
    public final SettingsActivity.SettingsFragment fragment;
    public final int kind;

    public InfoIconListener(SettingsActivity.SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object map(Object element) {
        if (this.fragment.getContext() == null) {
            return null;
        }
        new AlertDialog.Builder(this.fragment.requireContext())
                .setTitle(this.kind == 0 ? R.string.pref_partner_spots : R.string.pref_geo_fencing)
                .setMessage(this.kind == 0 ? R.string.pref_partner_spots_info : R.string.pref_geo_fencing_info)
                .setPositiveButton(android.R.string.ok, null)
                .create().show();
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        this.fragment.openUrl(ApiUrls.pageUrl("code_of_conduct.html"));
        return true;
    }
}
