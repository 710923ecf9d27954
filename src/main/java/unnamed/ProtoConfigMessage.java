/*
 * A protobuf-style message with label and extra string fields. Its generic behaviour is served by
 * dynamicMethod, which by operation number returns the byte 1, schema info, a new instance, a
 * ProtoFactory, the shared default instance or a lazily created parser. The static block registers
 * the default instance with the base class when the class loads.
 */
package unnamed;

public final class ProtoConfigMessage extends GeneratedMessageBase {
    private static volatile MessageParser defaultParser;
    private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();
    private int bitField;
    private String label = "";
    private String extra = "";

    @Override
    public final Object dynamicMethod(int operation) {
        // Shifts to zero-based, so operations 1, 3, 4, 5, 6 and 7 are handled. Any other, such as
        // 2, reaches the default and throws NullPointerException.
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
            case 3:
                return new ProtoConfigMessage();
            case 4:
                return new ProtoFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser exists,
                // and the second read inside the lock stops two threads from each creating one.
                MessageParser parser = defaultParser;
                if (parser == null) {
                    synchronized (ProtoConfigMessage.class) {
                        parser = defaultParser;
                        if (parser == null) {
                            parser = new ProtoParser(DEFAULT_INSTANCE);
                            defaultParser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    public final String getLabel() {
        return this.label;
    }
}
