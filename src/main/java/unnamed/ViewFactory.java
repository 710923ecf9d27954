package unnamed;

import android.view.View;

/**
 * Builds a primary view and a secondary view from the same Result.
 */
public interface ViewFactory {
    View createPrimaryView(Result result);

    View createSecondaryView(Result result);
}
