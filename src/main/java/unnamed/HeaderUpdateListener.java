package unnamed;

import androidx.fragment.app.FragmentManager;

import com.melvelio.melvelio.ui.SettingsActivity;

/** Settings back stack changed: the header shows the title of the settings page now on top. */
public final class HeaderUpdateListener implements FragmentManager.OnBackStackChangedListener {
    public final SettingsActivity activity;

    public HeaderUpdateListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        this.activity.updateHeader();
    }
}
