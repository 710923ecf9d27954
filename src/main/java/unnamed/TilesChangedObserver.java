/*
 * On every Observable update, posts a tiles-changed notification through the shared Broadcaster,
 * ignoring both the observable and its argument.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

public final class TilesChangedObserver implements Observer {
    @Override
    public final void update(Observable observable, Object obj) {
        Broadcaster.shared.post(null, "com.melvelio.tilesDidChange");
    }
}
