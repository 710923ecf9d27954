package unnamed;

/**
 * Holds a single EventChannel that is created together with the hub.
 */
public final class EventHub {
    public final EventChannel channel = new EventChannel();
}
