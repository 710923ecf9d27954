package unnamed;

import android.os.Parcelable;

import androidx.compose.runtime.Composer;

/**
 * Compose content shown by a ComposePlaceholder (kept in its saved state, so Parcelable).
 * content() is a composable function in compiled form: it emits through the composer.
 */
public interface ComposableProvider extends Parcelable {
    void content(Composer composer, int changed);
}
