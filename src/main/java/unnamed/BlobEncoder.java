/*
 * Writes a blob payload into an encoding context as two byte-array fields, clear first and
 * encrypted second, under the keys clearBlob and encryptedBlob; the shared INSTANCE holds no
 * state.
 */
package unnamed;

import java.io.IOException;

public final class BlobEncoder implements ValueEncoder {

    public static final BlobEncoder INSTANCE = new BlobEncoder();

    public static final FieldKey CLEAR_BLOB_KEY =
            FieldKey.of("clearBlob");

    public static final FieldKey ENCRYPTED_BLOB_KEY =
            FieldKey.of("encryptedBlob");

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        // Both casts throw ClassCastException when given another payload or context type.
        BlobPayload value = (BlobPayload) obj;

        EncodingContext context = (EncodingContext) ctx;

        byte[] clearBlob = ((BlobData) value).clearBlob;
        context.add(CLEAR_BLOB_KEY,clearBlob);
        
        byte[] encryptedBlob = ((BlobData) value).encryptedBlob;

        context.add(ENCRYPTED_BLOB_KEY,encryptedBlob);
    }

}
