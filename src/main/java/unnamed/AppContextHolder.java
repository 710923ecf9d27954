package unnamed;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    public static volatile Context applicationContext;
    /** Whether the user agreed to analytics tracking. */
    public static volatile boolean consentGranted;

    public static void setConsentGranted(boolean granted) {
        consentGranted = granted;
    }

    public static Context get() {
        return applicationContext;
    }
}
