package unnamed;

import java.util.Observable;

/**
 * One named channel of the Broadcaster.
 */
public final class ObservableChannel extends Observable {

    public final void publish(Object obj) {
        setChanged();
        notifyObservers(obj);
    }
}
