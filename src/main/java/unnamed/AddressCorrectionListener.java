package unnamed;

import com.melvelio.melvelio.ui.ReportLocationActivity;

/**
 * Runs when the address dialog reports that the user wants to correct the position. Kind 26:
 * ReportLocationActivity enters pin correction mode.
 */
public final class AddressCorrectionListener implements BundleAction {
    public final int kind;
    public final Object target;

    public AddressCorrectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 26) {
            ((ReportLocationActivity) target).toggleCorrection(true);
        }
    }
}
