/*
 * Lite message with a name, a flag, a value and a timestamp; each setter records that its field is
 * present in bitField. dynamicMethod answers framework requests by number. It hands out the
 * default instance, new messages, builders, message info and one lazily created shared parser.
 */
package unnamed;

public final class HxProto extends GeneratedMessageBase {
    private static final HxProto DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private boolean flag;
    private String name = "";
    private long timestamp;
    private String value = "";

    static {
        HxProto instance = new HxProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefault(HxProto.class, instance);
    }

    public static HxProtoBuilder newBuilder() {
        return (HxProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Requests are numbered from 1 and e is the zero-based code. i 1 returns 1 as a byte, 3
        // returns message info, 4 a new message, 5 a builder, 6 the default instance and 7 the
        // parser; any other value throws a NullPointerException.
        int e = i - 1;
        if (e != 0) {
            if (e == 2) {
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            }
            if (e == 3) {
                return new HxProto();
            }
            if (e != 4) {
                if (e != 5) {
                    if (e != 6) {
                        throw null;
                    }
                    MessageParser defaultInstanceBasedParser = PARSER;
                    // Double-checked creation: because PARSER is volatile, a parser stored inside
                    // the lock is fully visible to later readers.
                    if (defaultInstanceBasedParser == null) {
                        synchronized (HxProto.class) {
                            defaultInstanceBasedParser = PARSER;
                            if (defaultInstanceBasedParser == null) {
                                defaultInstanceBasedParser = new ProtoParser(DEFAULT_INSTANCE);
                                PARSER = defaultInstanceBasedParser;
                            }
                        }
                    }
                    return defaultInstanceBasedParser;
                }
                return DEFAULT_INSTANCE;
            }
            return new HxProtoBuilder(DEFAULT_INSTANCE);
        }
        return (byte) 1;
    }

    public final void setName(String str) {
        // Bits 1, 2, 4 and 8 mark name, flag, value and timestamp as set.
        this.bitField |= 1;
        this.name = str;
    }

    public final void setFlag() {
        // The flag can only be set to true here.
        this.bitField |= 2;
        this.flag = true;
    }

    public final void setValue(String str) {
        this.bitField |= 4;
        this.value = str;
    }

    public final void setTimestamp(long j) {
        this.bitField |= 8;
        this.timestamp = j;
    }
}
