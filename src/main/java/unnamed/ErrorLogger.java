package unnamed;

import android.util.Log;

/**
 * Reports errors that callers handle themselves, such as a missing required value.
 */
public final class ErrorLogger {
    public static final String TAG = "ErrorLogger";

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void log(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }

    /** A required value is missing: stops with a NullPointerException carrying the message. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
