package com.melvelio.melvelio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The phone's camera: what the camera hardware and its driver deliver to the app's camera
 * screens, delivered where they deliver it (the camera library's callbacks, the preview frames of
 * android.hardware.Camera).
 */
final class PhoneCamera
{
    /** A JPEG photo of width x height in one colour. */
    static byte[] jpeg(int width, int height, int color)
    {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The camera of the capture screen took a photo (after its capture button was pressed). */
    static void photo(Activity screen, byte[] jpeg) throws ReflectiveOperationException
    {
        PictureResult.Stub result = stub(PictureResult.Stub.class);
        result.data = jpeg;
        result.size = new com.otaliastudios.cameraview.size.Size(64, 48);
        result.format = com.otaliastudios.cameraview.controls.PictureFormat.JPEG;
        dispatch(screen, "dispatchOnPictureTaken", PictureResult.Stub.class, result);
    }

    /** The camera of the capture screen recorded a video into the file the screen gave it, and stopped. */
    static void video(Activity screen, byte[] video) throws Exception
    {
        File file = ((com.melvelio.melvelio.ui.CameraActivityCameraView) screen).recordingFile;
        java.nio.file.Files.write(file.toPath(), video);
        VideoResult.Stub result = stub(VideoResult.Stub.class);
        result.file = file;
        dispatch(screen, "dispatchOnVideoTaken", VideoResult.Stub.class, result);
    }

    private static <T> T stub(Class<T> type) throws ReflectiveOperationException
    {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static void dispatch(Activity screen, String name, Class<?> type, Object result) throws ReflectiveOperationException
    {
        CameraView view = screen.findViewById(R.id.camera_view);
        Field field = CameraView.class.getDeclaredField("mCameraCallbacks");
        field.setAccessible(true);
        Object callbacks = field.get(view);
        Method method = callbacks.getClass().getMethod(name, type);
        method.setAccessible(true);
        method.invoke(callbacks, result);
    }

    /**
     * The scanner's preview shows the code as an EAN-13 barcode: its surface is created, and the
     * camera that the scanner opened delivers one preview frame (NV21) with the barcode in it.
     */
    static void barcode(com.melvelio.melvelio.ui.BarcodeCaptureActivity scanner, String code) throws Exception
    {
        SurfaceView surface = scanner.preview.surfaceView;
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
        {
            callback.surfaceCreated(surface.getHolder());
        }
        com.google.android.gms.vision.CameraSource source = scanner.cameraSource;
        com.google.android.gms.common.images.Size size = source.getPreviewSize();
        int width = size.getWidth();
        int height = size.getHeight();
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, width / 2, height / 4);
        byte[] nv21 = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 255);
        java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        for (int y = 0; y < bars.getHeight(); y++)
        {
            for (int x = 0; x < bars.getWidth(); x++)
            {
                if (bars.get(x, y))
                {
                    nv21[(y + height / 3) * width + x + width / 4] = 0;
                }
            }
        }
        Field camera = source.getClass().getDeclaredField("camera");
        camera.setAccessible(true);
        shadowOf((android.hardware.Camera) camera.get(source)).invokePreviewCallback(nv21);
    }
}
