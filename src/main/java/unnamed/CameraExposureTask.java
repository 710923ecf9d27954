/*
 * Applies an exposure correction to the camera as a Runnable. It reads the camera's current
 * parameters, lets the controller update them, and writes them back only when the controller
 * reports a change. When notification is requested, it then logs the dispatch and posts a callback
 * to the camera view carrying the correction value along with the metering point weights and
 * points.
 */
package unnamed;

import android.graphics.PointF;
import android.hardware.Camera;

import com.otaliastudios.cameraview.CameraView;

public final class CameraExposureTask implements Runnable {
    public final float[] pointWeights;
    public final PointF[] meteringPoints;
    public final CollectionController controller;
    public final float exposureCorrection;
    public final boolean notifyListeners;

    public CameraExposureTask(CollectionController controller, float exposureCorrection, boolean notifyListeners, float[] pointWeights, PointF[] meteringPoints) {
        this.controller = controller;
        this.exposureCorrection = exposureCorrection;
        this.notifyListeners = notifyListeners;
        this.pointWeights = pointWeights;
        this.meteringPoints = meteringPoints;
    }

    @Override
    public final void run() {
        Camera.Parameters params = this.controller.camera.getParameters();
        boolean changed = this.controller.applyExposureCorrection(params, exposureCorrection);
        if (changed) {
            this.controller.camera.setParameters(params);
            if (this.notifyListeners) {
                Query callbacks = this.controller.callbacks;
                // The value sent is the controller's stored field, read after the update, not the
                // requested correction passed to this task.
                float value = this.controller.exposureCorrectionValue;
                Object[] message = new Object[]{"dispatchOnExposureCorrectionChanged", value};
                CameraLogger.log(1, message);
                ((CameraView) callbacks.second).v.post(new CameraViewRunnable(callbacks, value, pointWeights, meteringPoints));
            }
        }
    }
}
