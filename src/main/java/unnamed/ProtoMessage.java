/*
 * Lite message holding a count, three times, two flags and two strings. invokeDynamicMethod maps a
 * request number through MethodIndex.ORDINALS to one of these: a new message, a builder, message
 * info, the default instance, the shared parser or the value 1.
 */
package unnamed;

public final class ProtoMessage extends ProtoLiteMessage {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile LiteParser PARSER;
    private int count;
    private long endTime;
    private boolean enabled;
    private boolean flag;
    private long lastTime;
    private int bitField;
    private long startTime;
    private String label = "";
    private String tag = "";

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        ProtoLiteMessage.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    @Override
    public final Object invokeDynamicMethod(int i) {
        // i is one-based. Case 7 returns null, and an unknown case calls Checks.unsupported before
        // also returning null.
        switch (MethodIndex.ORDINALS[i - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new WrappedTypeAdapter(DEFAULT_INSTANCE);
            case 3:
                return new MessageInfoDecoder(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", EnumVerifier.INSTANCE, "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                LiteParser parser = PARSER;
                // Creates the parser once under the class lock; because PARSER is volatile, later
                // readers see the stored parser without locking.
                if (parser == null) {
                    Object created;
                    synchronized (ProtoMessage.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new DefaultLiteParser();
                            PARSER = (LiteParser) created;
                        }
                    }
                    return created;
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                break;
            default:
                Checks.unsupported();
                break;
        }
        return null;
    }
}
