/*
 * Parses a message from a stream: an empty instance is created from the prototype, filled by the
 * codec registered for its class through a coded input buffered at 4096 bytes, then checked for
 * the final tag and for initialization. IO, runtime and missing-field failures come out as
 * ProtoParseException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class ProtoParser  implements MessageParser {
    static {
        ExtensionSet empty = ExtensionSet.EMPTY;
        int defaultValue = ProtoConstants.DEFAULT_VALUE;
    }

    public ProtoParser(GeneratedMessageBase message) {
        this.message = message;
    }
    public final GeneratedMessageBase message;

    @Override
    public final GeneratedMessageBase parseFrom(InputStream stream, ExtensionSet extensionRegistry) throws ProtoParseException {
        CodedInput code = CodedInput.newInstance(stream, 4096);
        int flags = GeneratedMessageBase.DEFAULT_FLAGS;
        GeneratedMessageBase result = this.message.newEmptyInstance();
        try {
            final Codec codec = CodecRegistry.INSTANCE.forClass(result.getClass());
            // Reuses the input's existing reader when it has one; otherwise it wraps the input in
            // a new CodedReader.
            CodedReader reader = code.reader;

            codec.writeTo(result,(reader==null?new CodedReader(code):reader),extensionRegistry);
            codec.clearFields(result);
        } catch (ProtoParseException e) {
            // Exceptions flagged fromIo are wrapped in a new ProtoParseException with the original
            // as cause, and others are rethrown unchanged.
            if (e.fromIo) {
                throw new ProtoParseException(e.getMessage(), e);
            }
            throw e;
        } catch (MissingFieldsException e) {
            throw e.asParseException();
        } catch (IOException e) {
            // IO and runtime failures whose cause is already a ProtoParseException are unwrapped,
            // so callers see one exception type.
            if (e.getCause() instanceof ProtoParseException) {
                throw (ProtoParseException) e.getCause();
            }
            throw new ProtoParseException(e.getMessage(), e);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof ProtoParseException) {
                throw (ProtoParseException) e.getCause();
            }
            throw e;
        }

        // Runs only after the codec pass succeeds and sits outside the try, so its exceptions
        // propagate without the rewrapping above.
        code.checkLastTag(0);
        if (GeneratedMessageBase.isInitialized(result, true)){
            return result;
        }

        // An uninitialized result surfaces as a ProtoParseException built from
        // MissingFieldsException.
        throw new MissingFieldsException().asParseException();

    }
}
