package unnamed;

import com.melvelio.melvelio.ui.CameraActivityCameraView;

public final class CameraListener {

    public final CameraActivityCameraView cameraView;

    public CameraListener(CameraActivityCameraView cameraView) {
        this.cameraView = cameraView;
    }
}
