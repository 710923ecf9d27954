/*
 * Builds a 22-character, URL-safe Base64 id from a random UUID. The 16 UUID bytes go into a
 * 17-byte buffer, and the first byte is copied to the spare slot before it is rewritten with
 * versionMask and versionBits.
 */
package unnamed;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class ShortUuid {
    public static final byte versionBits = Byte.parseByte("", 2);
    public static final byte versionMask = Byte.parseByte("", 2);

    public static String generate() {
        UUID uuid = UUID.randomUUID();

        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());

        byte[] array = buffer.array();
        // Truncating to 22 characters keeps 132 bits, which is the 16 UUID bytes plus the high 4
        // bits of this copy.
        array[16] = array[0];

        array[0] = (byte) ((array[0] & versionMask) | versionBits);

        // URL-safe, unpadded, unwrapped Base64
        byte[] encoded = Base64.encode(array, 11);
        String codedString = new String(encoded, Charset.defaultCharset());
        // The 17 bytes encode to 23 characters without padding, and the last character is cut off.
        return codedString.substring(0, 22);
    }
}
