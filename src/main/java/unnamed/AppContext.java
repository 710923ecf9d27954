package unnamed;

import com.melvelio.melvelio.MelvelioApplication;

/**
 * Static access to the running application (gen-B callers). Add further members as needed.
 */
public final class AppContext {
    public static MelvelioApplication getApplication() {
        return MelvelioApplication.instance;
    }
}
