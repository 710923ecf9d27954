/*
 * Holds timing fields in a protobuf-lite style message. Static setters store a value and set that
 * field's presence bit in bitField0. dispatch answers the runtime's requests by code, returning a
 * new instance, a builder, message info, the shared default, the lazily created parser or fixed
 * values.
 */
package unnamed;

final public class TimingRecord extends ProtoLiteMessage {
    private static final TimingRecord DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private long count;
    private long endMillis;
    private long sizeBytes;
    private long startMillis;
    private int stateCode;

    static {
        TimingRecord instance = new TimingRecord();
        DEFAULT_INSTANCE = instance;
        ProtoLiteMessage.registerDefault(TimingRecord.class, instance);
    }

    public static TimingRecordBuilder newBuilder() {
        return (TimingRecordBuilder) ((MessageBuilder) DEFAULT_INSTANCE.dispatch(5));
    }

    public static void setCount(TimingRecord record, long value) {
        // Each setter marks presence with its own bit: 2 for start, 4 for end, 8 for size and 16
        // for count.
        record.bitField0 |= 16;
        record.count = value;
    }

    public static void setEndMillis(TimingRecord record, long value) {
        record.bitField0 |= 4;
        record.endMillis = value;
    }

    public static void setSizeBytes(TimingRecord record, long value) {
        record.bitField0 |= 8;
        record.sizeBytes = value;
    }

    public static void setStartMillis(TimingRecord record, long value) {
        record.bitField0 |= 2;
        record.startMillis = value;
    }

    @Override
    public final Object dispatch(int i) {
        // The code is shifted down by one and mapped through ordinalMap; any code that the map
        // does not send to cases 1 to 7 reaches Checks.fail.
        switch (EnumOrdinalMap.ordinalMap[i - 1]) {
            case 1:
                return new TimingRecord();
            case 2:
                return new TimingRecordBuilder(DEFAULT_INSTANCE);
            case 3:
                return new MessageInfoDecoder(DEFAULT_INSTANCE, "", new Object[]{"", "", TimingStateVerifier.INSTANCE, "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                MessageParser parser = PARSER;
                // Double-checked locking: the volatile PARSER is read again inside the lock, so
                // two threads racing here still create only one parser.
                if (parser == null) {
                    synchronized (TimingRecord.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
        }
        Checks.fail();
        return null;
    }
}
