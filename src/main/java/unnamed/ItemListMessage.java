/*
 * Message in the protobuf-lite pattern holding a header, a footer and a repeated item list, with
 * header presence recorded in bitField0. The static block registers the shared default instance,
 * and dynamicMethod serves a new instance, a builder, schema info, the default instance and the
 * parser, selected by mapped id.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListMessage extends ProtoLiteMessage {
    private static volatile Parser PARSER;
    private static final ItemListMessage DEFAULT_INSTANCE = new ItemListMessage();
    private int bitField0;
    private TimingRecord header;
    private FooterMessage footer;
    private ListView2 items;

    static {
        ProtoLiteMessage.registerDefaultInstance(ItemListMessage.class, DEFAULT_INSTANCE);
    }

    public ItemListMessage() {
        this.items = ObjectArrayList.EMPTY;
    }

    /**
     * Items start as the shared empty list, so the first add swaps in a mutable copy: capacity 10
     * from empty, otherwise double the size, e.g. 6 becomes 12; the new items are then appended.
     */
    public static void addAllItems(ItemListMessage listMessage, ArrayList items) {
        ListView2 listView = listMessage.items;
        if (!listView.isModifiable()) {
            int size = listView.size();
            listMessage.items = listView.mutableCopyWithCapacity(size == 0 ? 10 : size << 1);
        }
        AbstractMessageBuilder.addAllToList(items, listMessage.items);
    }

    public static void setHeader(ItemListMessage listMessage, TimingRecord header) {
        // getClass() raises a NullPointerException on a null message before any field changes; bit
        // 1 of bitField0 then records that a header is set.
        listMessage.getClass();
        listMessage.header = header;
        listMessage.bitField0 |= 1;
    }

    public static ForwardingObserver newBuilder() {
        return (ForwardingObserver) ((MessageBuilder) DEFAULT_INSTANCE.dynamicMethod(5));
    }

    @Override
    public final Object dynamicMethod(int methodId) {
        // The ordinalMap entry at methodId minus one, not methodId itself, selects the case;
        // unmapped values go to Checks.throwUnsupported.
        switch (EnumOrdinalMap.ordinalMap[methodId - 1]) {
            case 1:
                return new ItemListMessage();
            case 2:
                return new ForwardingObserver(DEFAULT_INSTANCE);
            case 3: {
                Object[] objects = {"", "", "", "", ItemMessage.class};
                return new MessageInfoDecoder(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                Parser parser = PARSER;
                // Double-checked locking: the volatile PARSER is read again under the class lock
                // so only one DefaultParser is created and published.
                if (parser == null) {
                    synchronized (ItemListMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                Checks.throwUnsupported();
                return null;
        }
    }
}
