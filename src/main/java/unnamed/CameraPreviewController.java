/*
 * Supplies a SurfaceTexture camera preview drawn on a GLSurfaceView. createView inflates the
 * layout, sets up an OpenGL ES 2 renderer that draws only on request, attaches a surface callback,
 * and inserts the container into the root. computeCrop turns the content and surface sizes into
 * inverse scale factors and a cropping flag, then requests a render. Pause and resume are passed
 * straight to the GL view.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.otaliastudios.cameraview.CameraView;
import com.melvelio.melvelio.R;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CameraPreviewController extends CameraState {

    public GlCameraViewHolder viewHolder;
    public TextureDrawer drawer;
    public boolean surfaceReady;

    public SurfaceTexture surfaceTexture;
    public ViewGroup container;

    /**
     * Emptied in destroy, after the base class teardown runs.
     */
    public final CopyOnWriteArraySet frameCallbacks = new CopyOnWriteArraySet();
    public float scaleX = 1F;
    public float scaleY = 1F;

    public CameraPreviewController(Context context, CameraView cameraView) {
        super(context, cameraView);
    }

    @Override
    public final void computeCrop() {
        // If any of the four sizes is zero or negative, nothing changes and no render is
        // requested.
        if (surfaceWidth > 0 && surfaceHeight > 0 && contentWidth > 0 && contentHeight > 0) {
            AspectRatio ratio = AspectRatio.of(contentWidth, contentHeight);
            AspectRatio ratio1 = AspectRatio.of(surfaceWidth, surfaceHeight);
            float scaleX = 1F;
            float scaleY = 1F;

            // The axis with the wider ratio is stretched. For example, 4:3 content on a square
            // surface gives scaleX 1.333, a stored scaleX of 0.75, and cropping true.
            if (ratio.getRatio() >= ratio1.getRatio()) {
                scaleX = ratio.getRatio() / ratio1.getRatio();
            } else {
                scaleY = ratio1.getRatio() / ratio.getRatio();
            }

            // A stretch of up to 2% does not count as cropping, so a ratio quotient of 1.01 leaves
            // cropping false.
            cropping = scaleX > 1.02F || scaleY > 1.02F;
            this.scaleX = 1F / scaleX;
            this.scaleY = 1F / scaleY;
            ((GLSurfaceView) view).requestRender();
        }
    }

    @Override
    public final Object getOutput() {
        return this.surfaceTexture;
    }

    @Override
    public final Class getOutputClass() {
        return SurfaceTexture.class;
    }

    @Override
    public final View getContainerView() {
        return container;
    }

    @Override
    public final View createView(Context context, CameraView root) {
        ViewGroup container = (ViewGroup) LayoutInflater
                .from(context)
                .inflate(R.layout.cameraview_gl_view, root, false);
        GLSurfaceView surfaceView = (GLSurfaceView) container.findViewById(R.id.gl_surface_view);
        CameraRenderer renderer = new CameraRenderer(this);
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(renderer);
        // Frames are drawn only after requestRender, which computeCrop calls once the scales
        // change.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        surfaceView.getHolder().addCallback(new GlSurfaceCallback(this, surfaceView, renderer));
        // Index 0 places the container before the root's other children, so it draws beneath them.
        root.addView(container, 0);
        this.container = container;
        // The GL surface view is returned, not the container, which is kept separately for
        // getContainerView.
        return surfaceView;
    }

    @Override
    public final void destroy() {
        super.destroy();
        frameCallbacks.clear();
    }

    @Override
    public final void onPause() {
        ((GLSurfaceView) view).onPause();
    }

    @Override
    public final void onResume() {
        ((GLSurfaceView) view).onResume();
    }

}
