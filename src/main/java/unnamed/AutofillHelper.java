/*
 * Forwards a virtual child's visibility change for a view to the AutofillManager, passing the
 * arguments straight through.
 */
package unnamed;

import android.view.View;
import android.view.autofill.AutofillManager;

public abstract class AutofillHelper {

    public static void notifyVisibilityChanged(final View view, final AutofillManager manager,
                                               final int virtualId, final boolean isVisible) {
        manager.notifyViewVisibilityChanged(view, virtualId, isVisible);
    }

}
