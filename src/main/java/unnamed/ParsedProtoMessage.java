/*
 * A message type holding several flags, an int and a text field, with one default instance built
 * and registered at class load. dispatchMethod hands out metadata, new instances, a factory, the
 * default instance or a lazily created shared parser by index. parseFrom reads a message from a
 * stream through the schema registry and turns failures into InvalidProtocolBufferException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ParsedProtoMessage extends GeneratedMessageBase {
    /**
     * Passed to RawMessageInfo, ProtoFactory and ProtoParser, and newMutableInstance on it yields
     * the instance that parseFrom fills.
     */
    private static final ParsedProtoMessage defaultInstance;
    /**
     * Volatile so a parser published inside the lock in case 6 is seen fully built by threads
     * taking the lock-free path.
     */
    private static volatile MessageParser parser;
    private int bitFlags;
    private boolean enabled;
    private int value;
    private boolean locked;
    private boolean pending;
    private boolean flag;
    private String text = "";
    private gm4 unknownFields = FieldSets.EMPTY;

    // Returns message metadata, new instances, the builder or the shared parser, selected by index.
    @Override
    public final Object dispatchMethod(int methodToInvoke) {
        Object parserRef;
        // Indices are shifted by one: 1 gives byte 1, 3 metadata, 4 a new message, 5 a factory, 6
        // the default instance, 7 the parser; 2 and any other value reach the throw.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return new RawMessageInfo(
                        defaultInstance, "", new Object[]{"", "", "", "", "", FieldConstants.DEFAULT_FLAG, "", "", ""});
            case 3:
                return new ParsedProtoMessage();
            case 4:
                return new ProtoFactory(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                parserRef = parser;
                if (parserRef != null) {
                    return parserRef;
                }
                // Re-reading inside the class lock makes two racing threads end up with the same
                // parser instead of each creating one.
                synchronized (ParsedProtoMessage.class) {
                    parserRef = parser;
                    if (parserRef == null) {
                        parserRef = new ProtoParser(defaultInstance);
                        parser = (MessageParser) parserRef;
                    }
                }
                return parserRef;
        }
    }

    static {
        defaultInstance = new ParsedProtoMessage();
        GeneratedMessageBase.registerDefaultInstance(ParsedProtoMessage.class, defaultInstance);
    }

    public static ParsedProtoMessage parseFrom(InputStream input, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        ParsedProtoMessage defaultMessage = defaultInstance;
        CodedInputStream instance = CodedInputStream.newInstance(input, 4096);
        GeneratedMessageBase base = defaultMessage.newMutableInstance();
        try {
            Codec schema = SchemaRegistry.INSTANCE.schemaFor(base.getClass());
            CodedReader reader = instance.reader;
            // A reader already attached to the stream is reused; otherwise a new one wraps it for
            // this call only.
            if (reader == null) {
                reader = new CodedReader(instance);
            }
            schema.writeTo(base, reader, registry);
            schema.clearFields(base);
        } catch (InvalidProtocolBufferException e) {
            // A recoverable failure is rethrown as a new exception carrying the same message, with
            // the original kept as its cause.
            if (e.recoverable) {
                InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e.getMessage(), e);
                throw invalidProtocolBufferException;
            }
            throw e;
        } catch (ProtoRuntimeException e) {
            throw e.toInvalidProtocolBuffer();
        } catch (IOException e) {
            // An IOException that only wraps a protocol error is unwrapped; any other becomes a
            // new InvalidProtocolBufferException.
            if (e.getCause() instanceof InvalidProtocolBufferException) {
                throw (InvalidProtocolBufferException) e.getCause();
            }
            throw new InvalidProtocolBufferException(e.getMessage(), e);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof InvalidProtocolBufferException) {
                throw (InvalidProtocolBufferException) e.getCause();
            }
            throw e;
        }
        // Runs only after a read with no exception, so a message that fails the check is never
        // returned.
        GeneratedMessageBase.checkInitialized(base);
        return (ParsedProtoMessage) base;
    }

    public final boolean isEnabled() {
        return enabled;
    }


    public final String getText() {
        return text;
    }
}
