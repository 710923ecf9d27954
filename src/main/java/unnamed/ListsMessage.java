/*
 * Message type in the generated-message style with four list fields, a flag and a bit field.
 * dynamicMethod answers the runtime's requests from one DEFAULT_INSTANCE that is registered when
 * the class loads.
 */
package unnamed;

import java.util.List;

public final class ListsMessage extends GeneratedMessageBase {
    private static volatile MessageParser defaultParser;
    private int bitField;
    private boolean enabled;
    private static final ListsMessage DEFAULT_INSTANCE;

    public static ListsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * Each initializer copies the field before it, so all four lists start as the same
     * EmptyProtoList.INSTANCE.
     */
    private ProtoList firstList = EmptyProtoList.INSTANCE;
    private ProtoList secondList = firstList;
    private ProtoList thirdList = secondList;
    private ProtoList fourthList = thirdList;

    @Override
    public final Object dynamicMethod(int method) {

        // Requests are 1-based, so case k serves request k+1. Values without a case, including 2,
        // reach throw null, which raises a NullPointerException.
        switch (method - 1) {

            case 0: {
                return (byte) 1;
            }

            // Schema info built over DEFAULT_INSTANCE; it names EntryMessage, ItemMessage and
            // ElementMessage.
            case 2: {
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", EntryMessage.class, "", ItemMessage.class, "", ElementMessage.class, "", "", EntryMessage.class});
            }

            case 3: {
                return new ListsMessage();
            }

            case 4: {
                return new ProtoFactory(DEFAULT_INSTANCE);
            }

            case 5: {
                return DEFAULT_INSTANCE;
            }

            // The parser is built once under the class lock, and the volatile field makes it
            // visible to other threads.
            case 6: {
                MessageParser defaultParser = ListsMessage.defaultParser;

                if (defaultParser == null) {

                    synchronized (ListsMessage.class) {

                        defaultParser = ListsMessage.defaultParser;

                        if (defaultParser == null) {

                            ProtoParser parser = new ProtoParser(ListsMessage.DEFAULT_INSTANCE);

                            ListsMessage.defaultParser = parser;

                            defaultParser = parser;
                        }
                    }
                }

                return defaultParser;
            }
        }

        throw null;
    }

    public final List getFirstList() {

        return this.firstList;
    }

    public final List getSecondList() {

        return this.secondList;
    }

    public final List getThirdList() {

        return this.thirdList;
    }

    /**
     * Checks bit 0 of bitField only; isEnabled() reads the separate enabled field.
     */
    public final boolean hasEnabledBit() {
        return (this.bitField & 1) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final ProtoList getFourthList() {
        return this.fourthList;
    }

    static {
        DEFAULT_INSTANCE = new ListsMessage();
        GeneratedMessageBase.registerDefaultInstance(ListsMessage.class, DEFAULT_INSTANCE);
    }
}
