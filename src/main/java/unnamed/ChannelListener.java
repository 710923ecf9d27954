package unnamed;

import java.util.Observable;
import java.util.Observer;

/**
 * Broadcast observers of the spots-tab model, by kind: 0 model invalidated (reload now), 1 chosen
 * destination changed (reload, spot tiles cleared), 2 app came to the foreground (reload after 15
 * min), 3 user location changed (reload after 1 km or 5 min).
 */
public final class ChannelListener implements Observer {
    public final SpotTileModel model;
    public final int kind;

    public ChannelListener(SpotTileModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final void update(Observable observable, Object arg) {
        switch (kind) {
            case 0:
                model.updateLocation(1);
                break;
            case 1:
                model.updateLocation(6);
                break;
            case 2:
                model.updateLocation(3);
                break;
            default:
                model.defaultLocation = ServiceRegistry.INSTANCE.lastLocation;
                model.updateLocation(5);
                break;
        }
    }
}
