package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.melvelio.melvelio.ui.PresentMediaActivity;

/** Kind 1: the media viewer's edit buttons keep clear of the system bars and rounded corners. */
public final class ActivityInsetsListener implements View.OnApplyWindowInsetsListener {
    public final PresentMediaActivity activity;
    public final int kind;

    public ActivityInsetsListener(PresentMediaActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        PresentMediaActivity.applyInsetsMargins(view, insets);
        view.requestLayout();
        return insets;
    }
}
