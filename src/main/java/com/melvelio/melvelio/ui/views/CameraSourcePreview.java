/*
 * Shows the camera preview in a SurfaceView sized to the preview's aspect ratio and starts the
 * CameraSource on that surface. startIfReady acts only when both startRequested and
 * surfaceAvailable are true. Both flags begin false and are set elsewhere, and startRequested is
 * cleared after a start. onLayout sizes the child views and then calls startIfReady, so a pending
 * start can happen on any layout pass. An attached GraphicOverlay is given the preview size for
 * the current orientation and then cleared.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;
import unnamed.SurfaceCallback;

public class CameraSourcePreview extends ViewGroup
{
    public final Context       context;
    public final SurfaceView   surfaceView;

    public boolean startRequested;
    public boolean surfaceAvailable;

    public CameraSource      cameraSource;
    public GraphicOverlay    graphicOverlay;

    public CameraSourcePreview(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.context    = context;
        startRequested  = false;
        surfaceAvailable = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback(0, this));
        addView(surfaceView);
    } // CameraSourcePreview()

    public final void startIfReady() throws IOException
    {
        // If either flag is false nothing happens, and a later call, for example from onLayout,
        // can try again.
        if (startRequested && surfaceAvailable)
        {
            SurfaceHolder holder = surfaceView.getHolder();

            // open the camera and start the preview and frame processing once
            cameraSource.start(holder);
/* STAYS OUT (Mobile Vision CameraSource internals): CameraSource.start(holder) inlined, replaced by the public call above
            synchronized (cameraSource.lock)
            {
                Camera camera = cameraSource.camera;
                if (camera == null)
                {
                    cameraSource.camera = cameraSource.createCamera();
                    cameraSource.camera.setPreviewDisplay(holder);
                    cameraSource.camera.startPreview();
                    cameraSource.processingThread = new Thread(cameraSource.frameProcessor);
                    // The processor is marked active before its thread starts.
                    cameraSource.frameProcessor.setActive(true);
                    cameraSource.processingThread.start();
                }
            }
*/

            if (graphicOverlay != null)
            {
                // The overlay gets the preview's sides ordered by orientation: a 640x480 preview
                // gives setImageSize(480, 640) in portrait and setImageSize(640, 480) otherwise.
                Size size               = cameraSource.getPreviewSize();
                int    min              = Math.min(size.getWidth(), size.getHeight());
                int    max              = Math.max(size.getWidth(), size.getHeight());
                int    orientationMode  = context.getResources().getConfiguration().orientation;
                boolean isPortraitMode   = false;

                if ((orientationMode == Configuration.ORIENTATION_PORTRAIT))
                    isPortraitMode = true;

                if (isPortraitMode)
                    graphicOverlay.setImageSize(min, max);
                else
                    graphicOverlay.setImageSize(max, min);

                graphicOverlay.clear();
            }

            // Cleared so that later layouts do not start the camera again until a new start is
            // requested.
            startRequested = false;
        } // if camera and graphics ready
    } // startIfReady()

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int   width;
        int   height;
        Size  size;

        // When there is no source or no preview size, a 320x240 default ratio is used.
        if (cameraSource != null && (size = cameraSource.getPreviewSize()) != null)
        {
            width  = size.getWidth();
            height = size.getHeight();
        }
        else
        {
            width  = 320;
            height = 240;
        }

        int   orientationMode   = context.getResources().getConfiguration().orientation;

        // Outside portrait the sides swap, so 320x240 becomes width 240 and height 320.
        if (orientationMode != Configuration.ORIENTATION_PORTRAIT)
        {
            int swap        = width;
            width           = height;
            height          = swap;
        }

        int layoutWidth  = r - l;
        int layoutHeight = b - t;
        int finalWidth   = layoutWidth;
        int finalHeight  = layoutHeight;
        // tmp is the height that keeps the ratio at full layout width; if it exceeds the layout
        // height, the height is kept and the width shrinks instead. For example, portrait 320x240
        // in a 1080x1920 layout gives tmp 1440, so the children are 1080x1440; landscape in
        // 1920x1080 gives tmp 1440 > 1080, so the width becomes 1080 / 240 * 320 = 1440.
        int tmp          = (int) (layoutWidth / (float) height * width);

        if (tmp > finalHeight)
            finalWidth  = (int) (finalHeight / (float) width * height);
        else
            finalHeight = tmp;


        // Every child is placed at the top-left corner with the same size.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).layout(0, 0, finalWidth, finalHeight);

        // Failures to start the camera are swallowed so that layout still finishes; startRequested
        // then stays set, and a later layout tries again.
        try
        {
            startIfReady();
        }
        catch (SecurityException se)
        {
            // the camera could not be started; ignored
        }
        catch (IOException e)
        {

        }
    } // onLayout()
} // class CameraSourcePreview
