package unnamed;

import android.view.MenuItem;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.Melvelio;

import java.util.Observable;
import java.util.Observer;

/**
 * Broadcasts the main screen listens to. 0 features changed: tabs rebuilt, menu updated; 1 spot tiles
 * busy (arg Boolean): refresh item disabled while loading; 2 chosen destination changed: filter banner;
 * 3 spot filter changed: filter icon.
 */
public final class MainEventHandler implements Observer {
    public final Melvelio activity;
    public final int kind;

    public MainEventHandler(Melvelio activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void update(Observable observable, Object arg) {
        switch (this.kind) {
            case 0:
                this.activity.setupTabs();
                this.activity.updateMenuItems();
                return;
            case 1:
                if (this.activity.menu != null) {
                    MenuItem refresh = this.activity.menu.findItem(R.id.action_refresh);
                    if (refresh != null) {
                        refresh.setEnabled(!Boolean.TRUE.equals(arg));
                    }
                }
                return;
            case 2:
                this.activity.updateFilterVisibility();
                return;
            default:
                this.activity.updateMenuItems();
        }
    }
}
