/*
 * Renders camera preview frames for a GLSurfaceView and keeps the state of a
 * CameraPreviewController up to date. onSurfaceCreated builds the texture drawer and the
 * SurfaceTexture that receives frames. onSurfaceChanged reports the output size. onDrawFrame
 * latches the newest frame, adjusts its transform for rotation and crop, draws it, and passes
 * one-shot capture requests to another thread. Drawing is skipped until the surface texture exists
 * and both stream dimensions are positive.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.util.concurrent.CopyOnWriteArraySet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class CameraRenderer implements GLSurfaceView.Renderer {

    public final CameraPreviewController owner;

    public CameraRenderer(CameraPreviewController owner) {
        this.owner = owner;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        CameraPreviewController activePreview = this.owner;
        if (activePreview.inputSurfaceTexture != null && activePreview.inputStreamWidth > 0 && activePreview.inputStreamHeight > 0) {
            float[] transformMatrix = activePreview.textureDrawer.textureTransform;
            // updateTexImage must run before getTransformMatrix so that the matrix belongs to the
            // frame just latched. Both calls fill the drawer's own transform array, which draw
            // then uses.
            activePreview.inputSurfaceTexture.updateTexImage();
            activePreview.inputSurfaceTexture.getTransformMatrix(transformMatrix);

            if (activePreview.drawRotation != 0) {
                // Rotates the texture coordinates by drawRotation degrees about their centre (0.5,
                // 0.5) instead of about the origin.
                Matrix.translateM(transformMatrix, 0, 0.5F, 0.5F, 0.0F);
                Matrix.rotateM(transformMatrix, 0, activePreview.drawRotation, 0.0F, 0.0F, 1.0F);
                Matrix.translateM(transformMatrix, 0, -0.5F, -0.5F, 0.0F);
            }

            if (activePreview.cropping) {
                // Shifts by half the trimmed margin and then scales, which keeps the sampled
                // window centred. For cropScaleX 0.8 the shift is 0.1, so x spans 0.1 to 0.9.
                Matrix.translateM(transformMatrix, 0, (1.0F - activePreview.cropScaleX) / 2.0F, (1.0F - activePreview.cropScaleY) / 2.0F, 0.0F);
                Matrix.scaleM(transformMatrix, 0, activePreview.cropScaleX, activePreview.cropScaleY, 1.0F);
            }

            TextureDrawer drawer = activePreview.textureDrawer;
            activePreview.inputSurfaceTexture.getTimestamp();
            drawer.draw();

            for (FrameListener listener : (CopyOnWriteArraySet<FrameListener>) activePreview.frameCallbacks) {
                PictureSnapshotController controller = listener.controller;

                // Each listener is removed before its task is posted, so it fires for one frame
                // only. Iterating a CopyOnWriteArraySet stays valid while elements are removed.
                controller.preview.frameCallbacks.remove(listener);

                EGLContext eglContext = EGL14.eglGetCurrentContext();
                SurfaceTexture surfaceTexture = activePreview.inputSurfaceTexture;
                int rotation = activePreview.drawRotation;
                float scaleX = activePreview.cropScaleX;
                float scaleY = activePreview.cropScaleY;

                FrameCaptureTask runnable = new FrameCaptureTask(
                        controller,
                        surfaceTexture,
                        rotation,
                        scaleX,
                        scaleY,
                        eglContext
                );

                MainThreadPoster.get("FallbackCameraThread").handler.post(runnable);
            }

        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
        CameraPreviewController activePreview = this.owner;
        ((SizeHolder) activePreview.sizeHolder).size = new Size2D(width, height);
        // The first size is reported as the surface becoming available. Later sizes are reported
        // only when they differ from the stored output width or height.
        if (!activePreview.surfaceDispatched) {
            activePreview.dispatchSurfaceAvailable(width, height);
            activePreview.surfaceDispatched = true;
        } else if (width != activePreview.outputSurfaceWidth || height != activePreview.outputSurfaceHeight) {
            activePreview.dispatchSurfaceSizeChanged(width, height);
        }

    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
        CameraPreviewController activePreview = this.owner;
        if (activePreview.sizeHolder == null) {
            activePreview.sizeHolder = new SizeHolder();
        }

        activePreview.textureDrawer = new TextureDrawer();
        activePreview.textureDrawer.sizeHolder = activePreview.sizeHolder;
        int textureId = activePreview.textureDrawer.texture.id;
        // The SurfaceTexture is bound to the drawer's texture id, so the drawer must be created
        // first.
        activePreview.inputSurfaceTexture = new SurfaceTexture(textureId);
        ((GLSurfaceView) activePreview.view).queueEvent(new TextureSetup(textureId, 3, this));
        activePreview.inputSurfaceTexture.setOnFrameAvailableListener(new FrameAvailableListener(this));
    }
}
