package unnamed;

import android.view.OrientationEventListener;

import com.melvelio.melvelio.ui.BaseCameraActivity;
import com.melvelio.melvelio.ui.CameraActivityCameraView;

/** Turns the camera buttons upright when the device is rotated (screen stays in portrait). */
public final class CameraOrientationListener extends OrientationEventListener {
    public final CameraActivityCameraView activity;
    public int lastRotation = -1;

    public CameraOrientationListener(CameraActivityCameraView activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // Snaps to the nearest quarter turn; the views turn against the device.
        int rotation = ((orientation + 45) / 90 % 4) * 90;
        if (rotation == lastRotation) {
            return;
        }
        lastRotation = rotation;
        float angle = rotation == 0 ? 0f : 360f - rotation;
        if (angle > 180f) {
            angle -= 360f;
        }
        BaseCameraActivity.rotateView(activity.getControls().cameraButton, angle);
        BaseCameraActivity.rotateView(activity.getControls().flashButton, angle);
        BaseCameraActivity.rotateView(activity.getControls().captureButton, angle);
    }
}
