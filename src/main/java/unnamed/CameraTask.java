/*
 * Runs one camera lifecycle step as a Callable, chosen by kind: 0 starts binding, 1 stops binding,
 * 2 starts the engine, 3 stops it, 4 starts the preview, and any other value stops the preview.
 * Each case returns what the matching CameraController method returns.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CameraTask implements Callable
{
    public final int kind;
    public final CameraController camera;

    public CameraTask(CameraController camera, int kind)
    {
        this.kind = kind;
        this.camera = camera;
    }

    @Override
    public final Object call()
    {
        switch (kind)
        {
            case 0:
                return camera.onStartBind();
            case 1:
                return camera.onStopBind();
            case 2:

                // Engine start is refused when no camera matches the current facing. A level 3 log
                // entry is written and CameraException with code 6 is thrown instead of returning.
                if (camera.hasCameraForFacing(camera.facing))
                {
                    return camera.onStartEngine();
                }
                else
                {
                    CameraLogger logger = CameraController.LOG;
                    String reason = "No camera available for facing";
                    Object[] objectArray = {"onStartEngine:", reason, camera.facing};
                    logger.getClass();
                    CameraLogger.log(3, objectArray);

                    throw new CameraException(6);
                }
            case 3:
                return camera.onStopEngine();
            case 4:

                Object task = null;
                CameraState cameraState = camera.cameraState;
                // The preview starts only when a camera state exists and reports itself available.
                // Otherwise an already completed CameraResult is returned, so a caller waiting on
                // it goes on without a preview.
                if (cameraState != null && cameraState.isAvailable())
                {
                    task = camera.onStartPreview();
                }
                else
                {
                    CameraResult result = new CameraResult();
                    result.complete();
                    task = result;
                }

                return task;
            default:
                return camera.onStopPreview();
        }
    }

}
