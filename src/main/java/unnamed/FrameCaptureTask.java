/*
 * Renders one camera frame into an offscreen EGL window surface and stores the bytes read back in
 * the controller's result. run() sets up the display, the config and a context that shares objects
 * with sharedContext. It wraps a new SurfaceTexture, sized to the result, as the target surface
 * and makes it current. It then builds the texture transform from the crop scale and rotation,
 * draws the frame with an optional overlay, and reads back the pixels. Finally it destroys the EGL
 * objects and calls dispatchResult. Each setup failure releases what was already created where
 * needed, reports through Checks.error and returns.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

public final class FrameCaptureTask implements Runnable {
    public final PictureSnapshotController controller;
    public final SurfaceTexture inputTexture;
    public final int rotation;
    public final float scaleX;
    public final float scaleY;
    public final EGLContext sharedContext;

    public FrameCaptureTask(PictureSnapshotController controller, SurfaceTexture inputTexture, int rotation, float scaleX, float scaleY, EGLContext sharedContext) {
        this.controller = controller;
        this.inputTexture = inputTexture;
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.sharedContext = sharedContext;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            PictureSnapshotController pictureSnapshotController = this.controller;
            // This SurfaceTexture backs the output window surface. Its buffer takes the result
            // size, so the pixels read back have exactly that width and height.
            SurfaceTexture surfaceTexture = new SurfaceTexture(9999);
            Size2D size2D = (Size2D) pictureSnapshotController.result.size;
            surfaceTexture.setDefaultBufferSize(size2D.width, size2D.height);
            // The cache holds the display, context and config. Display and context start as the
            // NO_ sentinels so the following checks can tell whether they were set.
            Cache cache = new Cache(26, false);
            EglDisplayWrapper noDisplay = (EglDisplayWrapper) (cache.display = EglConstants.NO_DISPLAY);
            EglContextWrapper noContext = (EglContextWrapper) (cache.context = EglConstants.NO_CONTEXT);
            EGLDisplay eglGetDisplay = EGL14.eglGetDisplay(0);
            if ((cache.display = new EglDisplayWrapper(eglGetDisplay)) != noDisplay) {
                // The EGL version numbers that eglInitialize reports are written into throwaway
                // arrays and ignored.
                if (EGL14.eglInitialize(eglGetDisplay, new int[1], 0, new int[1], 0)) {
                    // A config and context are chosen only while the context is still the
                    // NO_CONTEXT placeholder.
                    if (cache.context == noContext) {
                        EglDisplayWrapper eglDisplayWrapper = (EglDisplayWrapper) cache.display;
                        // Seven key/value pairs plus the NONE terminator make 15 entries. They ask
                        // for 8 bits per RGBA channel, support for window and pbuffer surfaces, ES
                        // rendering and the recordable flag.
                        int[] iArr = new int[15];
                        iArr[0] = EglConstants.RED_SIZE;
                        iArr[1] = 8;
                        iArr[2] = EglConstants.GREEN_SIZE;
                        iArr[3] = 8;
                        iArr[4] = EglConstants.BLUE_SIZE;
                        iArr[5] = 8;
                        iArr[6] = EglConstants.ALPHA_SIZE;
                        iArr[7] = 8;
                        iArr[8] = EglConstants.SURFACE_TYPE;
                        iArr[9] = EglConstants.WINDOW_BIT | EglConstants.PBUFFER_BIT;
                        iArr[10] = EglConstants.RENDERABLE_TYPE;
                        iArr[11] = EglConstants.OPENGL_ES_BIT;
                        // EGL_RECORDABLE_ANDROID
                        iArr[12] = 12610;
                        iArr[13] = 1;
                        iArr[14] = EglConstants.NONE;
                        EglConfigWrapper[] eglConfigWrapperArr = new EglConfigWrapper[1];
                        int[] iArr2 = new int[1];
                        EGLConfig[] eGLConfigArr = new EGLConfig[1];
                        // Requests at most one matching config; the number actually found is
                        // written into iArr2.
                        boolean eglChooseConfig = EGL14.eglChooseConfig(eglDisplayWrapper.display, iArr, 0, eGLConfigArr, 0, 1, iArr2, 0);
                        if (eglChooseConfig) {
                            // Copies the returned EGLConfig into the wrapper array and leaves null
                            // where EGL supplied none.
                            Iterator it = new IntRangeImpl(0, 0, 1).iterator();
                            while (true) {
                                IntRangeIterator intRangeIterator = (IntRangeIterator) it;
                                if (!intRangeIterator.hasMore) {
                                    break;
                                }
                                int nextInt = intRangeIterator.nextInt();
                                EGLConfig eGLConfig = eGLConfigArr[nextInt];
                                eglConfigWrapperArr[nextInt] = eGLConfig != null ? new EglConfigWrapper(eGLConfig) : null;
                            }
                        }
                        // The config is missing either when eglChooseConfig failed or when it
                        // found nothing.
                        EglConfigWrapper eglConfigWrapper = !eglChooseConfig ? null : eglConfigWrapperArr[0];
                        if (eglConfigWrapper == null) {
                            Checks.error("Unable to find a suitable EGLConfig");
                            return;
                        }
                        // Requests an ES 2 context that shares objects with sharedContext, so
                        // textures created in that context, such as the camera's, can be used
                        // here.
                        int[] iArr3 = new int[3];
                        iArr3[0] = EglConstants.CONTEXT_CLIENT_VERSION;
                        iArr3[1] = 2;
                        iArr3[2] = EglConstants.NONE;
                        EglContextWrapper eglContextWrapper3 = new EglContextWrapper(EGL14.eglCreateContext(((EglDisplayWrapper) cache.display).display, eglConfigWrapper.config, this.sharedContext, iArr3, 0));
                        GlUtils.checkError("eglCreateContext (2)");
                        cache.config = eglConfigWrapper;
                        cache.context = eglContextWrapper3;
                    }
                    // The window surface is created with an empty attribute list.
                    int[] iArr4 = {EglConstants.NONE};
                    EglDisplayWrapper eglDisplayWrapper2 = (EglDisplayWrapper) cache.display;
                    EglConfigWrapper eglConfigWrapper2 = (EglConfigWrapper) cache.config;
                    EGLSurface eGLSurface = EGL14.eglCreateWindowSurface(eglDisplayWrapper2.display, eglConfigWrapper2.config, surfaceTexture, iArr4, 0);
                    EglSurfaceWrapper eglSurfaceWrapper = new EglSurfaceWrapper(eGLSurface);
                    GlUtils.checkError("eglCreateWindowSurface");
                    if (eglSurfaceWrapper != EglConstants.NO_SURFACE) {
                        // The render context starts with no texture or framebuffer, both marked
                        // -1.
                        EglRenderContext eglRenderContext = new EglRenderContext();
                        eglRenderContext.cache = cache;
                        eglRenderContext.surface = eglSurfaceWrapper;
                        eglRenderContext.textureId = -1;
                        eglRenderContext.framebufferId = -1;
                        EglDisplayWrapper eglDisplayWrapper3 = (EglDisplayWrapper) cache.display;
                        EglContextWrapper eglContextWrapper4 = (EglContextWrapper) cache.context;
                        // Makes the new surface current on this thread for both drawing and
                        // reading. If that fails, the surface, texture and cache are released
                        // before the error is reported.
                        if (EGL14.eglMakeCurrent(eglDisplayWrapper3.display, eGLSurface, eGLSurface, eglContextWrapper4.context)) {
                            // The transform is built in place on the delegate's matrix, starting
                            // from the input texture's own transform. Translating by (1-s)/2 and
                            // then scaling by s crops around the centre. For example, scaleX 0.8
                            // maps u in [0,1] to 0.1+0.8u, which keeps the middle 80%.
                            float[] transform = pictureSnapshotController.snapshotDelegate.transform;
                            this.inputTexture.getTransformMatrix(transform);
                            Matrix.translateM(transform, 0, (1.0f - this.scaleX) / 2.0f, (1.0f - this.scaleY) / 2.0f, 0.0f);
                            Matrix.scaleM(transform, 0, this.scaleX, this.scaleY, 1.0f);
                            // Rotates about the centre (0.5, 0.5) by the task rotation plus the
                            // result rotation, flips vertically, then translates back.
                            Matrix.translateM(transform, 0, 0.5f, 0.5f, 0.0f);
                            Matrix.rotateM(transform, 0, this.rotation + pictureSnapshotController.result.rotation, 0.0f, 0.0f, 1.0f);
                            Matrix.scaleM(transform, 0, 1.0f, -1.0f, 1.0f);
                            Matrix.translateM(transform, 0, -0.5f, -0.5f, 0.0f);
                            // The overlay is drawn onto its own surface through a canvas that is
                            // first cleared to transparent. A hardware canvas is used when the
                            // overlay enables one. The drawing is then latched into the overlay's
                            // external texture.
                            if (pictureSnapshotController.hasSnapshotChild) {
                                OverlayRenderer overlayRenderer = pictureSnapshotController.overlayRenderer;
                                OverlayType overlayType = OverlayType.PICTURE_SNAPSHOT;
                                try {
                                    Canvas lockCanvas = !overlayRenderer.overlay.getHardwareCanvasEnabled() ? overlayRenderer.surface.lockCanvas(null) : overlayRenderer.surface.lockHardwareCanvas();
                                    lockCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                                    overlayRenderer.overlay.drawOn(overlayType, lockCanvas);
                                    overlayRenderer.surface.unlockCanvasAndPost(lockCanvas);
                                } catch (Surface.OutOfResourcesException e) {
                                    // A failure to draw the overlay is only logged, and the
                                    // capture continues without it.
                                    LogChannel.log(2, new Object[]{"Got Surface.OutOfResourcesException while drawing video overlays", e});
                                }
                                // Binding the texture and updating its image happen while holding
                                // the overlay's lock.
                                synchronized (overlayRenderer.lock) {
                                    // 36197 is GL_TEXTURE_EXTERNAL_OES
                                    GLES20.glBindTexture(36197, overlayRenderer.texture.id);
                                    try {
                                        overlayRenderer.surfaceTexture.updateTexImage();
                                    } catch (IllegalStateException e2) {
                                        LogChannel.log(2, new Object[]{"Got IllegalStateException while updating texture contents", e2});
                                    }
                                }
                                // The overlay transform is rotated by the result rotation alone,
                                // not the task rotation, then flipped about the centre.
                                overlayRenderer.surfaceTexture.getTransformMatrix(overlayRenderer.drawer.transform);
                                Matrix.translateM(pictureSnapshotController.overlayRenderer.drawer.transform, 0, 0.5f, 0.5f, 0.0f);
                                Matrix.rotateM(pictureSnapshotController.overlayRenderer.drawer.transform, 0, pictureSnapshotController.result.rotation, 0.0f, 0.0f, 1.0f);
                                Matrix.scaleM(pictureSnapshotController.overlayRenderer.drawer.transform, 0, 1.0f, -1.0f, 1.0f);
                                Matrix.translateM(pictureSnapshotController.overlayRenderer.drawer.transform, 0, -0.5f, -0.5f, 0.0f);
                            }
                            // The rotation has already been applied to the transforms, so it is
                            // cleared and the delivered result carries no further rotation.
                            pictureSnapshotController.result.rotation = 0;
                            // getTimestamp is in nanoseconds; dividing by 1000 gives the
                            // microseconds that are logged.
                            long timestamp = this.inputTexture.getTimestamp() / 1000;
                            LogChannel.log(1, new Object[]{"takeFrame:", "timestampUs:", timestamp});
                            // The frame is drawn first and the overlay on top of it.
                            pictureSnapshotController.snapshotDelegate.draw();
                            if (pictureSnapshotController.hasSnapshotChild) {
                                pictureSnapshotController.overlayRenderer.draw();
                            }
                            FrameResult frameResult = pictureSnapshotController.result;
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            byte[] byteArray;
                            try {
                                // If the readback throws, the surface, texture and cache are
                                // released and the error is rethrown, with the stream passed to
                                // closeFinally together with it.
                                eglRenderContext.writeToBuffer(byteArrayOutputStream);
                                byteArray = byteArrayOutputStream.toByteArray();
                            } catch (Throwable t) {
                                EGL14.eglDestroySurface(eglDisplayWrapper3.display, eGLSurface);
                                surfaceTexture.release();
                                cache.release();
                                try {
                                    throw t;
                                } finally {
                                    CloseableUtils.closeFinally(byteArrayOutputStream, t);
                                }
                            }
                            byteArrayOutputStream.close();
                            frameResult.jpeg = byteArray;
                            // Destroys the render surface and returns the render context's
                            // surface, framebuffer and texture fields to their empty values.
                            Cache cache2 = (Cache) eglRenderContext.cache;
                            EglSurfaceWrapper renderSurface = (EglSurfaceWrapper) eglRenderContext.surface;
                            EGL14.eglDestroySurface(((EglDisplayWrapper) cache2.display).display, renderSurface.surface);
                            eglRenderContext.surface = EglConstants.NO_SURFACE;
                            eglRenderContext.framebufferId = -1;
                            eglRenderContext.textureId = -1;
                            // The delegate, the output texture and each overlay resource are
                            // released in turn, and each overlay field is nulled after release so
                            // nothing keeps pointing at a released object.
                            pictureSnapshotController.snapshotDelegate.release();
                            surfaceTexture.release();
                            if (pictureSnapshotController.hasSnapshotChild) {
                                OverlayRenderer overlayRenderer3 = pictureSnapshotController.overlayRenderer;
                                if (overlayRenderer3.texture != null) {
                                    // Unbinds the external texture target before the overlay
                                    // texture reference is dropped.
                                    GLES20.glBindTexture(36197, 0);
                                    overlayRenderer3.texture = null;
                                }
                                SurfaceTexture surfaceTexture2 = overlayRenderer3.surfaceTexture;
                                if (surfaceTexture2 != null) {
                                    surfaceTexture2.release();
                                    overlayRenderer3.surfaceTexture = null;
                                }
                                Surface surface = overlayRenderer3.surface;
                                if (surface != null) {
                                    surface.release();
                                    overlayRenderer3.surface = null;
                                }
                                TextureDrawer textureDrawer = overlayRenderer3.drawer;
                                if (textureDrawer != null) {
                                    textureDrawer.release();
                                    overlayRenderer3.drawer = null;
                                }
                            }
                            // The display and context are released before the result is handed on.
                            cache.release();
                            pictureSnapshotController.dispatchResult();
                            return;
                        }
                        EGL14.eglDestroySurface(eglDisplayWrapper3.display, eGLSurface);
                        surfaceTexture.release();
                        cache.release();
                        Checks.error("eglMakeCurrent failed");
                        return;
                    }
                    Checks.error("surface was null");
                    return;
                }
                Checks.error("unable to initialize EGL14");
                return;
            }
            Checks.error("unable to get EGL14 display");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked or not, unchanged out of run().
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
