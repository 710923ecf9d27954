package unnamed;

import com.melvelio.melvelio.ui.CameraActivityCameraView;

/** Posted actions. 10: the camera controls are laid out - ask for the window insets again so they get their padding. */
public final class RunnableHolder implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 10) {
            ((CameraActivityCameraView) target).getControls().root.requestApplyInsets();
        }
    }
}
