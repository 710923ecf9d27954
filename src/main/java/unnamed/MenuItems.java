package unnamed;

import android.view.MenuItem;

import com.melvelio.melvelio.R;

/** Helpers for options-menu items. */
public final class MenuItems {
    /** While loading, the item shows an indeterminate progress view in place of its icon and cannot be tapped. */
    public static void setLoading(MenuItem item, boolean loading) {
        if (item == null) {
            return;
        }
        if (loading) {
            item.setActionView(R.layout.menu_item_progress);
        } else {
            item.setActionView(null);
        }
        item.setEnabled(!loading);
    }
}
