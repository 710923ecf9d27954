/*
 * Forwards a compound button's check change to a two-state preference, applying the new state only
 * if the preference's change listener accepts it. The type field picks the cast: 0 is
 * CheckBoxPreference, 1 is SwitchPreference, and any other value is SwitchPreferenceCompat.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final int type;

  public final TwoStatePreference preference;

  public PreferenceCheckListener(TwoStatePreference preference, int type) {
    this.type = type;
    this.preference = preference;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    switch (this.type) {

        case 0:
          CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
          // If callChangeListener returns false, the preference keeps its old value while the
          // button already shows the new one.
          if (checkBoxPreference.callChangeListener(isChecked)) {
            checkBoxPreference.setChecked(isChecked);
          }
          break;
        case 1:
          SwitchPreference switchPreference = (SwitchPreference) preference;
          if (switchPreference.callChangeListener(isChecked)) {
            switchPreference.setChecked(isChecked);
          }
          break;
        default:
          SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) preference;
          if (switchPreferenceCompat.callChangeListener(isChecked)) {
            switchPreferenceCompat.setChecked(isChecked);
          }
          break;
    }
  }
}
