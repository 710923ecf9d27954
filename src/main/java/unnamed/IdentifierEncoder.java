/*
 * A singleton encoder that writes an Identifiable's identifier field under the key "identifier".
 * The casts require obj to be an IdentifierBase and obj2 an ObjectWriter, or they throw
 * ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class IdentifierEncoder implements ValueEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldKey IDENTIFIER_KEY = FieldKey.of("identifier");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((ObjectWriter) obj2).write(IDENTIFIER_KEY, ((IdentifierBase) ((Identifiable) obj)).identifier);
    }
}
