package unnamed;

import android.util.Log;
import android.view.SurfaceHolder;

import com.melvelio.melvelio.ui.views.CameraSourcePreview;

import java.io.IOException;

/** Surface of a camera preview. 0: CameraSourcePreview starts the camera once its surface exists and notes when it is gone. */
public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final int kind;
    public final CameraSourcePreview preview;

    public SurfaceCallback(int kind, CameraSourcePreview preview) {
        this.kind = kind;
        this.preview = preview;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.preview.surfaceAvailable = true;
        try {
            this.preview.startIfReady();
        } catch (SecurityException | IOException e) {
            // the camera could not be started; the preview stays off
            Log.e("SurfaceCallback", "Could not start camera source.", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.preview.surfaceAvailable = false;
    }
}
