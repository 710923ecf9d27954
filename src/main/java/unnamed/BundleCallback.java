package unnamed;

import android.os.Bundle;

/**
 * Receives a string and a Bundle.
 */
public interface BundleCallback {
    void onBundle(String str, Bundle bundle);
}
