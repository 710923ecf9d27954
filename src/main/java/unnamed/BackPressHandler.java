package unnamed;

import androidx.activity.OnBackPressedCallback;

import com.melvelio.melvelio.ui.ReportLocationActivity;

/**
 * Back handling of the app's screens, by kind. 1: runs the target back action (ContinuationSource.map(this)). 2: ReportLocationActivity leaves pin correction
 * first; otherwise the screen closes as usual.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressHandler(int kind, Object target) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (kind) {
            case 2: {
                ReportLocationActivity activity = (ReportLocationActivity) target;
                if (activity.correctingPosition) {
                    activity.toggleCorrection(false);
                    return;
                }
                setEnabled(false);
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1:
                // The target is the screen's back action (a ContinuationSource that gets this callback).
                ((ContinuationSource) target).map(this);
                return;
            default:
                ErrorLogger.log("BackPressHandler kind " + kind + " has no action");
        }
    }
}
