package unnamed;

import android.util.Log;

/**
 * Reports unexpected but survivable errors to the log.
 */
public final class ErrorReporter {

    public static void report(String message, Throwable error) {
        Log.e("ErrorReporter", message, error);
    }
}
