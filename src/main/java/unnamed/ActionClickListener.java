package unnamed;

import android.view.View;

import com.melvelio.melvelio.ui.CameraActivityCameraView;
import com.melvelio.melvelio.util.CameraUtils.MediaType;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.util.Collection;

/**
 * Camera buttons. 0: capture (photo; video starts, or stops a running recording). 1: switches
 * between back and front camera. 2: next supported flash mode (photo: off/on/auto, video:
 * off/torch).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final CameraActivityCameraView activity;
    public final int kind;

    public ActionClickListener(CameraActivityCameraView activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CameraView camera = activity.binding.cameraView;
        switch (kind) {
            case 0:
                if (activity.getMediaType() == MediaType.VIDEO) {
                    if (activity.recordingFile == null) {
                        File file = activity.createOutputFile();
                        activity.recordingFile = file;
                        activity.pendingCapture.set(file);
                        camera.takeVideo(file);
                        activity.setRecordingBadgeVisible(true);
                    } else {
                        camera.stopVideo();
                    }
                    activity.updateCaptureButton();
                    activity.setControlsEnabled(false);
                    ((View) activity.getControls().captureButton).setEnabled(true);
                } else if (activity.pendingCapture.compareAndSet(null, Boolean.TRUE)) {
                    activity.setControlsEnabled(false);
                    camera.takePicture();
                }
                return;
            case 1:
                camera.toggleFacing();
                activity.updateFlashButton();
                return;
            default: {
                Collection<Flash> supported = camera.getCameraOptions() != null ? camera.getCameraOptions().getSupportedFlash() : null;
                Flash[] order = activity.getMediaType() == MediaType.VIDEO
                        ? new Flash[] {Flash.OFF, Flash.TORCH}
                        : new Flash[] {Flash.OFF, Flash.ON, Flash.AUTO};
                int current = 0;
                for (int i = 0; i < order.length; i++) {
                    if (order[i] == camera.getFlash()) current = i;
                }
                for (int step = 1; step <= order.length; step++) {
                    Flash next = order[(current + step) % order.length];
                    if (supported == null || supported.contains(next)) {
                        camera.setFlash(next);
                        break;
                    }
                }
                activity.updateFlashButton();
            }
        }
    }
}
