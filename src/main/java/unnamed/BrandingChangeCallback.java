/*
 * Only kind 4 acts: its target, cast to BaseThemedActivity, re-applies its branding on each
 * notification. Any other kind ignores the update, and the observable and argument are never read.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

/** Observer of "Melvelio.AppBranding.ColorsDidChange": kind 4 re-applies the activity's branding. */
public final class BrandingChangeCallback implements Observer {
    public final int kind;
    public final Object target;

    public BrandingChangeCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (kind == 4) {
            ((BaseThemedActivity) target).applyBranding();
        }
    }
}
