/*
 * Declares schema-bound operations for one message type: sizing, writing, reading, field access,
 * default checks, clearing and merging.
 */
package unnamed;

import java.io.IOException;

public interface Codec {
    GeneratedMessageBase getSchema();

    int sizeOf(GeneratedMessageBase message);
    void writeTo(Object message, CodedOutput output, WriteContext ctx) throws IOException;
    void readFrom(Object message, ProtoWriter writer) throws IOException;

    void setField(Object message, Object value);
    int getTag(FieldInfo field);
    boolean isDefault(Object message);
    boolean isSameSchema(GeneratedMessageBase a, GeneratedMessageBase b);

    void clearFields(Object message);
    /**
     * Parses length bytes of data starting at offset into message, reporting bad input as
     * ProtoParseException.
     */
    void mergeFrom(Object message, byte[] data, int offset, int length, ParseOptions options) throws ProtoParseException;
}
