package unnamed;

import java.util.Observable;
import java.util.Observer;

/** Kind 0: the upcoming-spots filter changed while LocationSpotsActivity is open (pins filtered again, filter icon updated). */
public final class SpotChangeListener implements Observer {
    public final int kind;
    public final Object target;

    public SpotChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void update(Observable observable, Object arg) {
        com.melvelio.melvelio.ui.LocationSpotsActivity activity = (com.melvelio.melvelio.ui.LocationSpotsActivity) target;
        activity.mapController.state.refilter();
        activity.invalidateOptionsMenu();
    }
}
