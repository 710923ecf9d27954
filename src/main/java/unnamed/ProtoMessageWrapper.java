/*
 * Wraps a generated message and reads its text through the ProtoBuilderSource view of the wrapped
 * instance.
 */
package unnamed;

public final class ProtoMessageWrapper extends ProtoWrapper {
    public final String getText() {
        return ((ProtoBuilderSource) this.instance).getText();
    }

    public ProtoMessageWrapper(GeneratedMessageBase message) {
        super(message);
    }
}
