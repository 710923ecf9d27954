/*
 * Message type in the generated-message style holding a version, header, defaults and settings.
 * dynamicMethod serves the runtime's requests from one DEFAULT_INSTANCE, which is registered when
 * the class loads.
 */
package unnamed;

public final class RootMessage extends ProtoLiteMessage {

    private static final RootMessage DEFAULT_INSTANCE;

    private static volatile LiteParser defaultParser;
    private int bitField;
    private int version;
    private RootHeader header;
    private RootDefaults defaults;
    private RootSettings settings;

    @Override
    public final Object dynamicMethod(int method) {

        // The request is first mapped through EnumOrdinalMap.ordinalMap at index method - 1, so
        // the case labels are mapped positions rather than raw request values. A position with no
        // case reaches InternalChecks.fail() and then returns null.
        switch (EnumOrdinalMap.ordinalMap[method - 1]) {

            case 1:
            {
                return new RootMessage();
            }

            case 2:
            {
                return new WrappedTypeAdapter(DEFAULT_INSTANCE);
            }

            case 3:
            {
                RootMessage defaultInstance = DEFAULT_INSTANCE;

                return new MessageInfoDecoder(defaultInstance, "", new Object[] {"", "", "", "", ""});
            }

            case 4:
            {
                return DEFAULT_INSTANCE;
            }

            // Built once under the class lock with double-checked locking; the volatile field
            // publishes the parser to other threads.
            case 5:
            {
                LiteParser defaultParser = RootMessage.defaultParser;

                if (defaultParser == null) {
                    synchronized (RootMessage.class) {

                        defaultParser = RootMessage.defaultParser;

                        if (defaultParser == null) {
                            defaultParser = new DefaultLiteParser();
                            RootMessage.defaultParser = defaultParser;
                        }
                    }
                }

                return defaultParser;
            }

            case 6:
            {
                return (byte)1;
            }

            case 7:
            {
                return null;
            }
        }

        InternalChecks.fail();

        return null;
    }


    static {

        DEFAULT_INSTANCE = new RootMessage();

        ProtoLiteMessage.registerDefaultInstance(RootMessage.class, DEFAULT_INSTANCE);
    }
}
