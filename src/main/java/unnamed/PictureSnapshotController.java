/*
 * Controller for picture snapshots taken from a GL camera preview. The constructor scans the
 * optional container's children once for one whose layout params match
 * OverlayTarget.PICTURE_SNAPSHOT and stores the answer in hasSnapshotChild. takeSnapshot wraps
 * this controller in a FrameListener and queues a DispatchTask through GLSurfaceView.queueEvent,
 * so the work runs on the GL thread. release clears aspectRatio before the base release.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.view.View;

public class PictureSnapshotController extends BaseController {
    public TextureDrawer textureDrawer;
    public SnapshotHolder snapshotHolder;
    public final CameraPreviewController cameraPreview;
    public AspectRatio aspectRatio;
    public final SnapshotContainer container;
    public final boolean hasSnapshotChild;

    public PictureSnapshotController(ViewContext base, CameraController cameraController, CameraPreviewController cameraPreview, AspectRatio aspectRatio, SnapshotContainer control) {
        super(base, cameraController);
        this.cameraPreview = cameraPreview;
        this.aspectRatio = aspectRatio;
        this.container = control;
        boolean hasSnapshotChild = false;
        if (control != null) {
            for (int i = 0; i < control.getChildCount(); ++i) {
                final View child = control.getChildAt(i);
                // Each child's layout params must be SnapshotLayoutParams, or this cast throws.
                final SnapshotLayoutParams layoutParams = (SnapshotLayoutParams) child.getLayoutParams();
                if (layoutParams.matches(OverlayTarget.PICTURE_SNAPSHOT)) {
                    hasSnapshotChild = true;
                    break;
                }
            }
        }
        this.hasSnapshotChild = hasSnapshotChild;
    }

    @Override
    public void release() {
        this.aspectRatio = null;
        super.release();
    }

    @Override
    public void takeSnapshot() {
        final FrameListener frameCallback = new FrameListener(this);
        final CameraPreviewController view = this.cameraPreview;
        ((GLSurfaceView) view.surfaceView).queueEvent(new DispatchTask(view, 23, frameCallback));
    }
}
