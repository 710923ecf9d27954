/*
 * Creates SQL timestamps from the current wall-clock time in milliseconds.
 */
package unnamed;

import java.sql.Timestamp;

public final class TimestampFactory {

    public static final TimestampFactory INSTANCE = new TimestampFactory();

    public static Timestamp create() {
        return new Timestamp(System.currentTimeMillis());
    }
}
