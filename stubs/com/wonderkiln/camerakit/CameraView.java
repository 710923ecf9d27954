// Stand-in for wonderkiln CameraKit's CameraView (CameraKit is not served here). A camera is a
// device, so this plain FrameLayout opens no camera: it keeps the settings the app sets and reads
// (facing, flash, focus, method, JPEG and video quality), start()/stop() only mark it started, a
// captured image is a small real JPEG of a plain colour, and a recording is the (empty) file the
// app passed, delivered when stopVideo() is called. Callbacks arrive on the main thread.
package com.wonderkiln.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class CameraView extends FrameLayout {
    private int facing;
    private int flash;
    private int focus;
    private int method;
    private int jpegQuality = 100;
    private int videoQuality;
    private boolean started;
    private File videoFile;
    private CameraKitEventCallback<CameraKitVideo> videoCallback;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        if (videoFile != null) stopVideo();
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int getFacing() { return facing; }
    public void setFacing(int facing) { this.facing = facing; }
    public int getFlash() { return flash; }
    public void setFlash(int flash) { this.flash = flash; }
    public int getFocus() { return focus; }
    public void setFocus(int focus) { this.focus = focus; }
    public int getMethod() { return method; }
    public void setMethod(int method) { this.method = method; }
    public int getJpegQuality() { return jpegQuality; }
    public void setJpegQuality(int jpegQuality) { this.jpegQuality = jpegQuality; }
    public int getVideoQuality() { return videoQuality; }
    public void setVideoQuality(int videoQuality) { this.videoQuality = videoQuality; }

    /** Switches between back (0) and front (1) camera; returns the new facing. */
    public int toggleFacing() {
        facing = facing == 0 ? 1 : 0;
        return facing;
    }

    /** Delivers a 640x480 JPEG of a plain grey (back) or blue-grey (front) picture. */
    public void captureImage(final CameraKitEventCallback<CameraKitImage> callback) {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(facing == 0 ? Color.GRAY : Color.rgb(96, 110, 140));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, jpegQuality)), out);
        bitmap.recycle();
        final CameraKitImage image = new CameraKitImage(out.toByteArray());
        if (callback != null) post(() -> callback.callback(image));
    }

    /** Starts a "recording" into file; the callback gets it when stopVideo() is called. */
    public void captureVideo(File file, CameraKitEventCallback<CameraKitVideo> callback) {
        try {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        videoFile = file;
        videoCallback = callback;
    }

    public void stopVideo() {
        final File file = videoFile;
        final CameraKitEventCallback<CameraKitVideo> callback = videoCallback;
        videoFile = null;
        videoCallback = null;
        if (file != null && callback != null) post(() -> callback.callback(new CameraKitVideo(file)));
    }
}
