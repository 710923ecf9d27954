/*
 * Wraps a ProtoLiteMessage by passing it to the ProtoLiteWrapper constructor.
 */
package unnamed;

public final class ForwardingObserver extends ProtoLiteWrapper {

    public ForwardingObserver(ProtoLiteMessage message) {
        super(message);
    }
}
