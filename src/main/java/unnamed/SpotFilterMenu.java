/*
 * Opens a popup whose single checkable entry reflects whether upcoming spots are shown, and on a
 * tap flips that setting, logging an analytics event when the filter reports a change.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvelio.melvelio.R;

/** The spot filter popup of the main screen's filter item: one checkable entry "show upcoming spots". */
public final class SpotFilterMenu {
    private SpotFilterMenu() {
    }

    public static void showFilterMenu(Activity activity, View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        MenuItem item = popup.getMenu().add(R.string.spotfilter_show_upcoming_spots);
        item.setCheckable(true);
        item.setChecked(!SpotModelFilter.isFilteringUpcoming());
        popup.setOnMenuItemClickListener(clicked -> {
            // The popup does not toggle the check itself, so isChecked is still the state before
            // the tap and the new choice is its inverse.
            boolean show = !clicked.isChecked();
            // The event is logged only when updateFilter returns true.
            if (SpotModelFilter.INSTANCE.updateFilter(show)) {
                Bundle bundle = new Bundle();
                bundle.putInt("show", show ? 1 : 0);
                bundle.putInt("popover", 1);
                FirebaseAnalytics.getInstance(activity).logEvent("changed_upcoming_spots_filter", bundle);
            }
            // Returning true marks the click as handled.
            return true;
        });
        popup.show();
    }
}
