package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

/**
 * Receives a string and a Bundle.
 */
public interface BundleCallback extends FragmentResultListener {
    void onBundle(String str, Bundle bundle);

    /** A fragment result (request key, result bundle) is a BundleCallback call. */
    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        onBundle(requestKey, result);
    }
}
