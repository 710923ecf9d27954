/*
 * Base fragment that, while attached to a StreetnewsChannelActivity with an options menu, passes
 * the refresh item to LatLngBoundsFactory.setMenuItemActive with false; with no activity or menu
 * it does nothing.
 */
package unnamed;

import android.view.Menu;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.StreetnewsChannelActivity;

public abstract class StreetnewsChannelFragment2 extends androidx.fragment.app.Fragment {
    public StreetnewsChannelActivity activity;

    public final void updateRefreshMenu() {
        StreetnewsChannelActivity channelActivity = activity;
        if (channelActivity == null) return;
        Menu menu = channelActivity.optionsMenu;
        if (menu != null) {
            LatLngBoundsFactory.setMenuItemActive(menu.findItem(R.id.action_refresh), false);
        }
    }
}
