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
}
