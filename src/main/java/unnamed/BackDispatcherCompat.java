/*
 * Gives callers an activity's back-gesture dispatcher by calling the platform getter directly,
 * with no API-level check.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedDispatcher;

public abstract class BackDispatcherCompat {
    /**
     * Compat-version of Activity.getOnBackInvokedDispatcher().
     */
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
