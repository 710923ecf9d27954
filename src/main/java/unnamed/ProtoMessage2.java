/*
 * Message type with two string fields and a presence bit field, whose behaviour is reached through
 * dynamicMethod. A single default instance is created and registered with GeneratedMessageBase
 * when the class loads. It serves as the template for the message info, the ProtoFactory and the
 * parser.
 */
package unnamed;

public final class ProtoMessage2 extends GeneratedMessageBase {
    private static final ProtoMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private String firstString_ = "";
    private String secondString_ = "";

    static {
        ProtoMessage2 protoMessage = new ProtoMessage2();
        DEFAULT_INSTANCE = protoMessage;
        GeneratedMessageBase.registerDefault(ProtoMessage2.class, protoMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is shifted down by one and dispatched: 0 returns the byte 1, 2 message info
        // built from the default instance, 3 a new empty message, 4 a new ProtoFactory, 5 the
        // default instance, and 6 the shared parser. Any other value, including 1, throws
        // NullPointerException, so dynamicMethod(7) returns the parser.
        int method = i - 1;
        if (method != 0) {
            if (method != 2) {
                if (method != 3) {
                    if (method != 4) {
                        if (method == 5) {
                            return DEFAULT_INSTANCE;
                        }
                        if (method != 6) {
                            throw null;
                        }
                        // The parser is created lazily with double-checked locking on the class.
                        // The volatile field makes the published instance visible to other
                        // threads, so callers share one parser.
                        MessageParser messageParser = PARSER;
                        if (messageParser == null) {
                            synchronized (ProtoMessage2.class) {
                                messageParser = PARSER;
                                if (messageParser == null) {
                                    messageParser = new ProtoParser(DEFAULT_INSTANCE);
                                    PARSER = messageParser;
                                }
                            }
                        }
                        return messageParser;
                    }
                    return new ProtoFactory(DEFAULT_INSTANCE);
                }
                return new ProtoMessage2();
            }
            return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
