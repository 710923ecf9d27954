/*
 * Stores a schema, an info string and an object array, and decodes only the leading chars of info
 * into flags. For example, U+E001 followed by U+0002 gives 1 | (2 << 13) = 16385.
 */
package unnamed;

public final class MessageInfoDecoder {
    public final Object schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public MessageInfoDecoder(Object schema, String info, Object[] objects) {
        this.schema = schema;
        this.info = info;
        this.objects = objects;

        // The flags are encoded as a varint of 13-bit chunks in chars >= U+D800
        char first = info.charAt(0);
        if (first < '\ud800') {
            this.flags = first;
        } else {
            int code = first & 0x1fff;
            int shift = 13;
            int index = 1;
            char next;
            // A run of chars at or above U+D800 must end with one below it, or charAt throws past
            // the end of the string.
            while ((next = info.charAt(index++)) >= '\ud800') {
                code |= (next & 0x1fff) << shift;
                shift += 13;
            }
            int combined = next << shift;
            this.flags = code | combined;
        }
    }
}
