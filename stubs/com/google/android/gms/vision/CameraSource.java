// Stand-in for Google Mobile Vision's CameraSource (play-services-vision is not served here): it
// opens the device's camera with the requested settings and hands each preview frame (NV21) to
// the detector, as the library's frame processor does.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    private final Detector<?> detector;
    private int facing = CAMERA_FACING_BACK;
    private Size previewSize = new Size(1024, 768);
    private boolean autoFocus;
    private Camera camera;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    /** Opens the camera facing the requested way and starts its preview on the holder's surface. */
    public CameraSource start(SurfaceHolder holder) throws IOException {
        if (camera != null) return this;
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = 0;
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) id = i;
        }
        camera = Camera.open(id);
        Camera.Parameters parameters = camera.getParameters();
        // The requested size goes to the camera as it is, unlike Mobile Vision, which picks the
        // closest size the camera supports.
        parameters.setPreviewSize(previewSize.getWidth(), previewSize.getHeight());
        parameters.setPreviewFormat(ImageFormat.NV21);
        if (autoFocus) parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        camera.setParameters(parameters);
        final int width = previewSize.getWidth(), height = previewSize.getHeight();
        camera.setPreviewCallback((data, cam) -> detector.receiveFrame(data, width, height));
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        return this;
    }

    public void stop() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        detector.release();
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            source.previewSize = new Size(width, height);
            return this;
        }

        /**
         * The rate is ignored in this stub, unlike Mobile Vision, which asks the camera for the
         * nearest supported frame rate.
         */
        public Builder setRequestedFps(float fps) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            source.autoFocus = enabled;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }
}
