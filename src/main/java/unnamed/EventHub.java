/*
 * Holds one ObservableChannel, created together with the hub, for events.
 */
package unnamed;

public final class EventHub {
    public final ObservableChannel channel = new ObservableChannel();
}
