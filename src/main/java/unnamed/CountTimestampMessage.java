/*
 * Message with an optional int count and long timestamp, in the style of a protobuf-lite generated
 * class. A shared default instance is registered once at class load and serves as the template for
 * builders, new instances and the parser. Presence of each field is tracked as a bit in bitField.
 */
package unnamed;

public final class CountTimestampMessage extends GeneratedMessageBase {
    private static final CountTimestampMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    /**
     * Bit 1 marks count as set and bit 2 marks timestamp as set.
     */
    private int bitField;
    private int count;
    private long timestamp;

    static {
        CountTimestampMessage ctm = new CountTimestampMessage();
        DEFAULT_INSTANCE = ctm;
        GeneratedMessageBase.registerDefaultInstance(CountTimestampMessage.class, ctm);
    }

    public static CountTimestampBuilder newBuilder() {
        return (CountTimestampBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // Dispatches on methodToInvoke minus one. Values with no case, such as 2, fall through to
        // default and throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new CountTimestampMessage();
            case 4:
                return new CountTimestampBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER, so at most one ProtoParser is
                // created even under concurrent first calls.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (CountTimestampMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new ProtoParser(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }

    public final boolean hasCount() {
        return (this.bitField & 1) != 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean hasTimestamp() {
        return (this.bitField & 2) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setCount(int i) {
        // The presence bit is set even for 0, so hasCount is true after setCount(0).
        this.bitField |= 1;
        this.count = i;
    }

    public final void setTimestamp(long j) {
        this.bitField |= 2;
        this.timestamp = j;
    }
}
