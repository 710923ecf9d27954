/*
 * Holds process-wide sensor session state in static fields. getSessionId lazily assigns a random
 * UUID string once and returns that same id afterwards. It returns null when the class is listed
 * in ReflectionCache.disabled, or when an error occurs, which is passed to
 * ReflectionCache.recordError.
 */
package unnamed;

import android.hardware.SensorManager;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SensorSession {

    public static final SensorSession INSTANCE = new SensorSession();

    public static final SensorDataStore sensorDataStore = new SensorDataStore();

    public static final AtomicBoolean enabled = new AtomicBoolean(true);
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static SensorListener sensorListener;

    public static String sessionId;

    public static SensorManager sensorManager;
    public static volatile boolean initialized = false;

    public static final String getSessionId() {
        if (ReflectionCache.disabled.contains(SensorSession.class)) return null;
        try {
            if (sessionId == null) {
                sessionId = UUID.randomUUID().toString();
            }
            return sessionId;
        } catch (Throwable e) {
            ReflectionCache.recordError(SensorSession.class, e);
            return null;
        }
    }
}
