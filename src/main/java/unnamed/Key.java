package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Saved-state bundle of a screen's large objects (the spot): a bundle of its own inside the
 * instance state, created on first use, keyed by the activity class.
 */
public class Key {
    public static Bundle bundleFor(Bundle state, Activity activity) {
        String key = "large_objects_" + activity.getClass().getName();
        Bundle bundle = state.getBundle(key);
        if (bundle == null) {
            bundle = new Bundle();
            state.putBundle(key, bundle);
        }
        return bundle;
    }
}
