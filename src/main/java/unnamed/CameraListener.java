package unnamed;

import android.location.Location;

import com.melvelio.melvelio.ui.CameraActivityCameraView;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;

/**
 * Camera events of the capture screen: a photo is written to a new media file, a finished video is
 * already in its file; both go to the registered result receiver
 * (TypefaceHelper.sharedFontRequestCache). The screen closes unless more media may be taken.
 */
public final class CameraListener extends com.otaliastudios.cameraview.CameraListener {

    public final CameraActivityCameraView cameraView;

    public CameraListener(CameraActivityCameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final void onCameraOpened(com.otaliastudios.cameraview.CameraOptions options) {
        cameraView.refreshControls();
    }

    @Override
    public final void onPictureTaken(PictureResult result) {
        final File file = cameraView.createOutputFile();
        cameraView.photoFile = file;
        result.toFile(file, new com.otaliastudios.cameraview.FileCallback() {
            @Override
            public void onFileReady(File saved) {
                cameraView.pendingCapture.set(null);
                if (saved == null) {
                    cameraView.photoFile = null;
                    cameraView.setControlsEnabled(true);
                    return;
                }
                deliver(saved);
                cameraView.photoFile = null;
            }
        });
    }

    @Override
    public final void onVideoTaken(VideoResult result) {
        File file = result.getFile();
        cameraView.recordingFile = null;
        cameraView.pendingCapture.set(null);
        cameraView.setRecordingBadgeVisible(false);
        cameraView.updateCaptureButton();
        deliver(file);
    }

    @Override
    public final void onCameraError(CameraException exception) {
        ErrorLogger.log(exception);
        cameraView.pendingCapture.set(null);
        cameraView.setControlsEnabled(true);
    }

    public final void deliver(File file) {
        Location location = cameraView.location;
        FontRequestCache receiver = TypefaceHelper.sharedFontRequestCache;
        if (receiver != null) {
            receiver.onMediaCaptured(file, location);
        }
        if (cameraView.acceptMore) {
            cameraView.setControlsEnabled(true);
        } else {
            cameraView.finish();
        }
    }
}
