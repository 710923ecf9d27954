/*
 * Declares how a value is created, parsed from a byte range, tested for emptiness and released,
 * and how LiteMessage keys are copied, compared and hashed.
 */
package unnamed;

public interface ReflectiveCodec {
    void copyKey(LiteMessage k, LiteMessage k2);

    boolean equalsKey(LiteMessage k, LiteMessage k2);

    int hashKey(LiteMessage k);

    Object create();

    boolean isEmpty(Object t);

    void parse(Object t, byte[] bArr, int i, int i2, DecodeState state) throws ProtoParseException;

    void release(Object t);
}
