/*
 * Wraps a GeneratedMessageBase by passing it to the ProtoWrapper constructor.
 */
package unnamed;

public final class ListenerWrapper extends ProtoWrapper {
    public ListenerWrapper(GeneratedMessageBase message) {
        super(message);
    }
}
