/*
 * A protobuf-lite style message with a timestamp and a text field, both exposed only through
 * getters. dynamicMethod answers numbered requests from the base class: a fixed byte, schema info,
 * a new instance, a PrintSource, the default instance, or a shared parser that is created lazily.
 */
package unnamed;

public final class StreetnewsMessage extends GeneratedMessageBase {
    /**
     * Created lazily under the class lock; volatile lets the unlocked first read see a fully built
     * parser.
     */
    private static volatile ItemsSource PARSER;
    private static final StreetnewsMessage DEFAULT_INSTANCE;
    private int bitField;
    private long timestamp_;
    /**
     * Defaults to the empty string rather than null.
     */
    private String text_ = "";

    static {
        StreetnewsMessage streetnewsMessage = new StreetnewsMessage();
        DEFAULT_INSTANCE = streetnewsMessage;
        // Registering at class load lets the base class look up the default instance by class.
        GeneratedMessageBase.registerDefaultInstance(StreetnewsMessage.class, streetnewsMessage);
    }

    public static StreetnewsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Requests start at 1: 7 gives i2 = 6 and returns the parser. A request of 2, or any value
        // outside 1 to 7, reaches throw null and throws a NullPointerException.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            if (i2 == 6) {
                                ItemsSource itemsSource = PARSER;
                                if (itemsSource == null) {
                                    // The second check inside the lock stops two threads from both
                                    // creating a parser.
                                    synchronized (StreetnewsMessage.class) {
                                        itemsSource = PARSER;
                                        if (itemsSource == null) {
                                            itemsSource = new DefaultItemsSource(DEFAULT_INSTANCE);
                                            PARSER = itemsSource;
                                        }
                                    }
                                }
                                return itemsSource;
                            }
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new PrintSource(DEFAULT_INSTANCE);
                }
                return new StreetnewsMessage();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        // Request 1 always returns the byte 1.
        return (byte) 1;
    }

    public final String getText() {
        return this.text_;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }
}
