/*
 * Runs a CameraKit preview inside an activity whose base class owns the output files, the control
 * widgets and the saved-media callbacks. On resume a background thread waits 100 ms, then posts a
 * start of the camera view to the UI thread, but only if no later start or stop has changed the
 * capture token in the meantime. Pause and closeCamera stop the view and invalidate any pending
 * start. A photo's JPEG bytes are written to a new output file and passed to onPictureSaved.
 * Recording is started or stopped depending on whether the base class reports a current video
 * file, and the flash mode is read back from the view to cycle it and redraw its button.
 */
package com.melvelio.melvelio.ui;

import androidx.core.content.ContextCompat;
import com.melvelio.melvelio.databinding.ActivityCameraBinding;
import kotlin.io.FilesKt;
import com.melvelio.melvelio.R;
import androidx.core.graphics.drawable.DrawableCompat;
import com.google.android.gms.common.internal.Preconditions;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.wonderkiln.camerakit.CameraView;
import com.wonderkiln.camerakit.CameraKitImage;
import com.wonderkiln.camerakit.CameraKitVideo;

import java.io.File;

public final class CameraActivityCameraKit extends CameraKitBaseActivity {
    private ActivityCameraBinding binding;
    private Thread captureThread;
    /**
     * Generation counter: each cancel increments it, and a delayed start proceeds only if the
     * value it captured still matches. It is volatile because the background start thread reads
     * it.
     */
    private volatile int captureToken;
    /**
     * Set only after cameraView.start() returns without throwing; takePicture and toggleRecording
     * do nothing while it is false.
     */
    private boolean cameraReady;

    public static final Companion Companion = new Companion();
    public static final int MAX_ATTEMPTS = 8;

    private final boolean isCameraReady() {
        return this.cameraReady;
    }

    private static final void handlePictureTaken(final CameraActivityCameraKit cameraActivityCameraKit, CameraKitImage event) {
        final byte[] jpg = event.getJpeg();
        new StringBuilder().append("Got JPG with size: ").append(jpg.length);

        final File outputFile = cameraActivityCameraKit.newOutputFile();
        new StringBuilder().append("Saving photo into ").append(outputFile);

        FilesKt.writeBytes(outputFile, jpg);

        ActivityCameraBinding activityCameraBinding = cameraActivityCameraKit.binding;
        // The view's facing value is compared with 1 to produce the flag passed to onPictureSaved.
        final boolean isFrontCamera = activityCameraBinding.cameraView.getFacing() == 1;
        cameraActivityCameraKit.onPictureSaved(outputFile, isFrontCamera, BaseCameraActivity.CaptureSource.CAMERAKIT_PRERELEASE);
    }

    private static final void handleVideoFinished(CameraActivityCameraKit cameraActivityCameraKit, CameraKitVideo event) {
        // The file comes from the base class rather than the event, so the finish is reported only
        // while currentVideoFile still returns a file.
        File file = cameraActivityCameraKit.currentVideoFile();
        if (file != null) {
            cameraActivityCameraKit.onVideoSaved(file);
        }
    }

    private final void cancelPendingStart() {
        // Bumping the token first means a thread already past its sleep, or a UI callback already
        // posted, sees a mismatch even if the interrupt comes too late.
        this.captureToken++;

        Thread thread = this.captureThread;
        if (thread != null) thread.interrupt();
        this.captureThread = null;
    }

    private final void scheduleCameraStart() {
        cancelPendingStart();

        final CameraActivityCameraKit activity = this;
        // Captured after cancelPendingStart, so this request holds the newest token.
        final int token = this.captureToken;

        // The camera is started after a short delay unless a newer request has replaced this one
        this.captureThread = new Thread(() -> CameraActivityCameraKit.waitAndStart(activity, token));
        Thread requireNonNull = this.captureThread;
        if (requireNonNull != null) {
            requireNonNull.start();
        }
    }

    private static final void waitAndStart(CameraActivityCameraKit cameraActivityCameraKit, int i) {
        try {
            Thread.sleep(100);
            // This is checked again in startCamera, because onPause can change the token between
            // posting and running on the UI thread.
            if (cameraActivityCameraKit.captureToken == i) {
                cameraActivityCameraKit.runOnUiThread(() -> CameraActivityCameraKit.startCamera(cameraActivityCameraKit, i));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private static final void startCamera(CameraActivityCameraKit cameraActivityCameraKit, int i) {
        Preconditions.checkMainThread();
        // If start() throws, the exception is only printed and the controls stay disabled.
        if (cameraActivityCameraKit.captureToken == i) {
            try {
                cameraActivityCameraKit.binding.cameraView.start();
                cameraActivityCameraKit.cameraReady = true;
                cameraActivityCameraKit.binding.cameraView.setJpegQuality(90);
                cameraActivityCameraKit.binding.cameraView.setVideoQuality(1);
                cameraActivityCameraKit.binding.cameraView.setFocus(3);
                cameraActivityCameraKit.setControlsEnabled(true);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Cleared only when the token matched, so a stale start never clears the thread of a
            // newer request.
            cameraActivityCameraKit.captureThread = null;
        }
    }

    private final void stopCamera() {
        cancelPendingStart();
        setControlsEnabled(false);

        // cancelPendingStart ran first, so a start already posted cannot restart the view after
        // this stop.
        this.binding.cameraView.stop();
        this.cameraReady = false;
    }

    @Override
    protected void closeCamera() {
        stopCamera();
        super.closeCamera();
    }

    @Override
    public void takePicture() {
        if (!isCameraReady()) return;

        // The capture method is reset before every photo.
        this.binding.cameraView.setMethod(0);

        // Controls stay disabled during the capture; within this class only a new camera start
        // re-enables them.
        setControlsEnabled(false);

        this.binding.cameraView.captureImage(picture -> CameraActivityCameraKit.handlePictureTaken(CameraActivityCameraKit.this, (CameraKitImage) picture));
    }

    @Override
    public void toggleRecording() {
        if (!isCameraReady()) return;

        // A non-null current video file means a recording is running, so the same call stops it.
        File videoFile = currentVideoFile();
        if (videoFile != null) {
            // stop recording
            setControlsEnabled(false);

            this.binding.cameraView.stopVideo();
        } else {
            // start recording
            File file = newOutputFile();
            new StringBuilder().append("Capturing video into ").append(file);

            hideControls();

            // handleVideoFinished looks the file up through currentVideoFile rather than using
            // this local file.
            this.binding.cameraView.captureVideo(file, event -> CameraActivityCameraKit.handleVideoFinished(CameraActivityCameraKit.this, (CameraKitVideo) event));

            onRecordingStarted(file);

            updateRecordingState();
        }
    }

    @Override
    protected void setControlsEnabled(boolean enabled) {
        super.setControlsEnabled(enabled);
        // Also keeps the preview from taking taps while the controls are disabled.
        this.binding.cameraView.setClickable(enabled);
    }

    @Override
    public void toggleFlash() {
        CameraView cameraView = this.binding.cameraView;
        // Cycles off -> on -> auto -> off
        cameraView.setFlash(switch (this.binding.cameraView.getFlash()) {
            case 0 -> 1;
            case 1 -> 2;
            default -> 0;
        });
    }

    @Override
    protected void onCreate() {
        // The binding is built before super.onCreate, and every other method here reads it, so
        // none may run before onCreate.
        this.binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setupToolbar(this.binding.toolbar);

        setContentView(this.binding.getRoot());
        super.onCreate();
    }

    @Override
    public void switchCamera() {
        // Flash is reset to 0 before facing changes, so the other camera starts with flash off.
        this.binding.cameraView.setFlash(0);
        this.binding.cameraView.toggleFacing();
    }

    @Override
    public void updateFlashIcon() {
        Drawable[] compoundDrawables = getViews().flashButton.getCompoundDrawables();

        // Index of the first compound drawable that is set
        int compoundIndex = 0;
        for (Drawable drawable2 : compoundDrawables) {
            if (drawable2 != null) break;
            compoundIndex++;
        }

        TextView textView = getViews().flashButton;
        int engineFlashLevel = this.binding.cameraView.getFlash();

        String engineFlashLabel;
        int iconRes;
        if (engineFlashLevel == 0) {
            engineFlashLabel = getString(R.string.cam_flash_off);
            iconRes = R.drawable.cam_flash_off;
        } else {
            iconRes = R.drawable.cam_flash_on;
            engineFlashLabel = switch (engineFlashLevel) {
                case 1 -> getString(R.string.cam_flash_on);
                case 2 -> getString(R.string.cam_flash_auto);
                case 3 -> getString(R.string.cam_flash_torch);
                default -> "?";
            };
        }
        textView.setText(engineFlashLabel);
        Drawable icon = ContextCompat.getDrawable(this, iconRes);
        compoundDrawables[compoundIndex] = DrawableCompat.wrap(icon);

        // Passing all four back keeps the other drawables in place and gives the new icon its
        // intrinsic bounds.
        getViews().flashButton.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }

    public void hideControls() {
        // Called as recording starts, so the flash button and controls are hidden during capture.
        getViews().flashButton.setVisibility(8);
        getViews().cameraControls.setVisibility(8);
    }

    @Override
    public void onPause() {
        // The camera is stopped and pending starts cancelled before the base pause logic runs.
        stopCamera();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start is delayed rather than immediate, and a quick pause cancels it through the
        // token.
        scheduleCameraStart();
    }

    /**
     * Holds no members; its single instance sits in the static field above.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
