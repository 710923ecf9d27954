/*
 * Handles a MediaRecorder error by logging the two codes, clearing the recorder's result, storing
 * a RuntimeException built from the codes, and then stopping the recorder.
 */
package unnamed;

import android.media.MediaRecorder;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final VideoRecorder recordingState;
    public RecorderErrorListener(VideoRecorder videoRecorder) {
        this.recordingState = videoRecorder;
    }

    @Override // android.media.MediaRecorder.OnErrorListener
    public final void onError(MediaRecorder mediaRecorder, int i, int i2) {
        VideoRecorder videoRecorder = this.recordingState;
        CameraLogger cameraLogger = VideoRecorder.LOG;
        cameraLogger.getClass();
        CameraLogger.log(3, "OnErrorListener: got error", Integer.valueOf(i), Integer.valueOf(i2), ". Stopping.");
        // The result and error are both set before stop(false) is called.
        videoRecorder.result = null;
        videoRecorder.error = new RuntimeException(ConstantsGroup.format(i, i2, "MediaRecorder error: ", " "));
        CameraLogger.log(1, "OnErrorListener:", "Stopping");
        videoRecorder.stop(false);
    }
}
