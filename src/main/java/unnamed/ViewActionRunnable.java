/*
 * Deferred action chosen by kind. Kind 0 calls report with the stored value on an ExceptionUtils
 * target. Any other kind treats the target as a SideSheetBehavior and gets a View from its p
 * field; only if that view is non-null, it calls u with the view, the value and false.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class ViewActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public ViewActionRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int state = this.value;
        Object target = this.target;
        switch(kind) {
            case 0:
                ((ExceptionUtils)target).report(state);
                return;
            default:
                SideSheetBehavior sheet = (SideSheetBehavior)target;
                View view = (View)sheet.p.get();
                if (view != null) {
                    sheet.u(view, state, false);
                }
        }
    }
}
