package unnamed;

import android.view.View;
import android.view.WindowInsets;

import com.melvelio.melvelio.ui.BaseCameraActivity;
import com.melvelio.melvelio.ui.CameraActivityCameraView;

/** Window insets of the camera screen's controls (kind 0): kept clear of the bars and rounded corners. */
public final class EdgeInsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;

    public EdgeInsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        BaseCameraActivity.applyWindowInsets((CameraActivityCameraView) view.getContext(), view, insets);
        return insets;
    }
}
