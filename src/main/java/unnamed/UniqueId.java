/*
 * Builds an identifier string from the current time, a process-wide counter, the process id and a
 * seed computed once per class load. The ten identifier bytes are hex-encoded by
 * LaunchHelper.bytesToHex, and the hex slices and part of the seed are passed to String.format.
 * The upper-cased result becomes value, which toString returns.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class UniqueId {

    public static final AtomicLong COUNTER = new AtomicLong(0L);
    /**
     * The seed is hashed from a random UUID plus the load time, so it is shared by all ids made
     * after the class loads.
     */
    public static final String SEED = LaunchHelper.hashString(UUID.randomUUID().toString() + System.currentTimeMillis());

    public final String value;

    public UniqueId() {
        super();
        final long time = new Date().getTime();
        // Time is split into whole seconds, kept as four bytes after an int cast, and the
        // millisecond remainder, kept as two bytes. For example, 1234567 ms gives 1234 seconds and
        // 567 ms.
        final long timeSec = time / 1000L;
        final long timeMillis = time % 1000L;
        final ByteBuffer timeBuffer = ByteBuffer.allocate(4);
        timeBuffer.putInt((int) timeSec);
        timeBuffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) timeBuffer).position(0);
        final byte[] tb = timeBuffer.array();
        // The counter is shared by all instances and incremented atomically. toShortBytes keeps
        // only its low 16 bits, so those bytes repeat every 65536 ids.
        final byte[] cb = toShortBytes(COUNTER.incrementAndGet());
        final byte[] pb = toShortBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        // Ten bytes: seconds, milliseconds, counter and process id.
        final String uuid = LaunchHelper.bytesToHex(new byte[]{
                tb[0], tb[1], tb[2], tb[3],
                toShortBytes(timeMillis)[0], toShortBytes(timeMillis)[1],
                cb[0], cb[1], pb[0], pb[1]
        });
        final String uuidVariant = String.format(Locale.US, "",
                uuid.substring(0, 12), uuid.substring(12, 16), uuid.subSequence(16, 20), SEED.substring(0, 12)
        ).toUpperCase(Locale.US);
        this.value = uuidVariant;
    }

    /**
     * Writes the low 16 bits of value into a two-byte array in big-endian order, which is
     * ByteBuffer's default. For example, 0x12345 becomes 0x23, 0x45.
     */
    public static byte[] toShortBytes(final long value) {
        final ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.putShort((short) value);
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(0);
        return buffer.array();
    }

    @Override
    public final String toString() {
        return value;
    }
}
