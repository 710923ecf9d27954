package unnamed;

/**
 * The help/rules message of the crowd (feature supportUrl): its text, or null for the app's
 * default message.
 */
public final class RulesMessage {
    public final String text;

    public RulesMessage(String text) {
        this.text = text;
    }
}
