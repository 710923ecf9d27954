/*
 * Surface callback for a GL camera preview that acts only when the surface is destroyed; the
 * create and change callbacks do nothing. On destruction it zeroes the stored surface size, logs
 * the event and tells any attached CameraController that surface and preview are off. It then
 * queues a task and finally clears surfaceReady.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

public final class GlSurfaceCallback implements SurfaceHolder.Callback {
  public final GLSurfaceView glView;
  public final CameraPreviewController renderer;
  public final CameraRenderer renderThread;

  public GlSurfaceCallback(CameraPreviewController renderer, GLSurfaceView glView, CameraRenderer renderThread) {
    this.renderer = renderer;
    this.glView = glView;
    this.renderThread = renderThread;
  }

  @Override
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public final void surfaceCreated(SurfaceHolder holder) {
  }

  @Override
  public final void surfaceDestroyed(SurfaceHolder holder) {
    CameraPreviewController renderer = this.renderer;
    renderer.surfaceWidth = 0;
    renderer.surfaceHeight = 0;
    CameraController cc = renderer.controller;
    if (cc != null) {
      CameraController.LOGGER.getClass();
      Object[] objArr = {"onSurfaceDestroyed"};
      CameraLogger.log(1, objArr);
      cc.updateSurfaceState(false);
      cc.updatePreviewState(false);
    }
    TaskRunnable task = new TaskRunnable(19, this);
    // queueEvent runs the task on the GL render thread instead of this callback's thread.
    this.glView.queueEvent(task);
    renderer.surfaceReady = false;
  }
}
