/*
 * Handles taps on the camera screen's buttons for the CameraActivityCameraView it holds, with kind
 * choosing the button. Capturing reads and changes the activity's shared state: location,
 * recordingFile for a running video, and pendingCapture for a photo in progress. Changes to the
 * controls go through the activity's own methods. A photo needs a location; without one, a dialog
 * offers the location settings or closes the screen. The flash button walks a fixed order of modes
 * and stops at the first one the camera reports as supported.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.CameraActivityCameraView;
import com.melvelio.melvelio.util.CameraUtils.MediaType;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.util.Collection;

/**
 * Camera buttons. 0: capture (photo, claiming the file it is written to; video starts, or stops a
 * running recording). 1: switches between back and front camera. 2: next supported flash mode
 * (photo: off/on/auto, video: off/torch).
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
                // The last known location goes into the photo's EXIF data and the review.
                activity.location = PermissionHelper.currentLocation();
                if (activity.getMediaType() == MediaType.VIDEO) {
                    // A null recordingFile means no recording is running, so this tap starts one;
                    // otherwise the tap stops the current recording.
                    if (activity.recordingFile == null) {
                        File file = activity.createOutputFile();
                        activity.recordingFile = file;
                        camera.takeVideo(file);
                        activity.setRecordingBadgeVisible(true);
                    } else {
                        camera.stopVideo();
                    }
                    activity.updateCaptureButton();
                    // On both start and stop, the other controls are disabled while the capture
                    // button stays usable, so the recording can be stopped.
                    activity.setControlsEnabled(false);
                    ((View) activity.getControls().captureButton).setEnabled(true);
                } else if (activity.location == null) {
                    // A photo needs a location: the user may turn location services on, or leave.
                    new AlertDialog.Builder(activity).setMessage(R.string.gps_not_enabled_message).setCancelable(false)
                            .setPositiveButton(R.string.gps_not_enabled_pos_button, (dialog, id) -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                            .setNegativeButton(R.string.gps_not_enabled_neg_button, (dialog, id) -> activity.finish()).show();
                } else if (activity.pendingCapture.compareAndSet(null, activity.createOutputFile())) {
                    activity.setControlsEnabled(false);
                    camera.takePicture();
                }
                return;
            case 1:
                camera.toggleFacing();
                activity.updateFlashButton();
                return;
            default: {
                // When the camera reports no options, supported is null and every mode in the
                // order counts as supported.
                Collection<Flash> supported = camera.getCameraOptions() != null ? camera.getCameraOptions().getSupportedFlash() : null;
                Flash[] order = activity.getMediaType() == MediaType.VIDEO
                        ? new Flash[] {Flash.OFF, Flash.TORCH}
                        : new Flash[] {Flash.OFF, Flash.ON, Flash.AUTO};
                // A flash mode outside the order, such as TORCH in photo mode, leaves current at
                // 0, the index of OFF.
                int current = 0;
                for (int i = 0; i < order.length; i++) {
                    if (order[i] == camera.getFlash()) current = i;
                }
                // Tries each mode after the current one, wrapping around. Example: in photo mode
                // at ON, with only OFF and AUTO supported, step 1 gives AUTO, which is set. The
                // last step comes back to the current mode, so if no mode is supported, nothing is
                // set.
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
