/*
 * Preview session bound to an android.hardware.Camera: reset clears the camera, frame callback,
 * preview size and frame counter before the parent reset runs, and startPreview requests a single
 * frame.
 */
package unnamed;

import android.hardware.Camera;

/**
 * A preview session on a camera instance
 */
public final class CameraPreviewSession extends PreviewSession {
    
    public CollectionController frameCallback;
    public Camera camera;
    public AspectRatio previewSize;
    public int frameIndex;
    
    public CameraPreviewSession(final CameraEngine engine, final CameraController controller) {
        super(engine, controller);
    }
    
    @Override
    public final void reset() {
        this.frameCallback = null;
        this.camera = null;
        this.previewSize = null;
        this.frameIndex = 0;
        super.reset();
    }
    
    @Override
    public final void startPreview() {
        // camera must be set before this call; the one-shot callback covers only the next preview
        // frame.
        camera.setOneShotPreviewCallback(new PreviewFrameCallback(1, this));
    }
}
