/*
 * Animation callback that holds its SwitchCompat through a weak reference, so the callback does
 * not keep the switch alive. Both start and end call c on the switch while it is still reachable.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakSwitchCallback extends ViewFilterTask {
    public final WeakReference switchRef;

    public WeakSwitchCallback(SwitchCompat switchCompat) {
        this.switchRef = new WeakReference(switchCompat);
    }

    @Override
    public final void onAnimationStart() {
        SwitchCompat switchCompat = (SwitchCompat) this.switchRef.get();
        // Skips the call once the switch has been garbage collected.
        if (switchCompat != null) {
            switchCompat.c();
        }
    }

    @Override
    public final void onAnimationEnd() {
        SwitchCompat switchCompat = (SwitchCompat) this.switchRef.get();
        if (switchCompat != null) {
            switchCompat.c();
        }
    }
}
