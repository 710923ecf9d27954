/*
 * Keeps the main tab strip's icon tints in step with the selection. Selecting a tab hands it to
 * the activity's applySelectedTab, and unselecting recolours the icon with pickTabColor(false).
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.google.android.material.tabs.TabLayout;
import com.melvelio.melvelio.ui.Melvelio;

/** Tab strip of the main screen: the selected tab gets full colour (Melvelio.applySelectedTab), the others the faded tint. */
public final class MainTabListener implements TabLayout.OnTabSelectedListener {
    public final Melvelio activity;
    public final int kind;

    public MainTabListener(Melvelio activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.activity.applySelectedTab(tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Drawable icon = tab.getIcon();
        if (icon != null) {
            // The old filter is cleared first; SRC_IN then keeps the icon's shape and replaces all
            // its colours with the faded tint.
            icon.clearColorFilter();
            icon.setColorFilter(Melvelio.pickTabColor(false), PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Selecting the current tab again changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
