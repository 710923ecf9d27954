package com.melvelio.melvelio.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Various utility functions for using the camera.
 */
public class CameraUtils {

    /**
     * Builds a thumbnail for any image or video. That thumbnail will be correctly
     * rotated and flipped according to its Exif data.
     *
     * @param file             Filename of the image or video
     * @param mediaType        MediaType of the file
     * @param requestedSize    Requested pixel width/height of the thumbnail
     * @return The Thumbnail as bitmap (null in case of failure).
     */
    public static Bitmap loadThumbnail(String file, MediaType mediaType,
                                       int requestedSize) {
        if (file == null) {
            return null;
        }

        // Correctly rotate thumbnail for JPEGs based on exif tag
        boolean flip;
        int orientation;
        // If the Exif data can't be read, the thumbnail is kept as decoded: no mirroring, rotation
        // 0.
        try {
            ExifInterface ei = new ExifInterface(file);
            flip = ei.isFlipped();
            orientation = ei.getRotationDegrees();
        } catch (IOException io) {
            io.printStackTrace();
            flip = false;
            orientation = 0;
        }
        // A failed decode gives null here, and rotateAndFlip passes null through, so callers get
        // null on any failure.
        Bitmap thumbnail = createThumbnail(file, mediaType, requestedSize);
        thumbnail = rotateAndFlip(thumbnail, orientation, flip);

        return thumbnail;
    }

    private static Bitmap rotateAndFlip(Bitmap bitmap, int orientation, boolean flip) {
        if (bitmap == null) {
            return null;
        }

        // Correctly rotate thumbnail for JPEGs based on exif tag
        Matrix m = new Matrix();

        // Mirroring is applied before the rotation. Swapping the order changes the result for 90
        // and 270 degrees, though not for 0 or 180.
        if (flip) {
            m.postScale(-1.0f, 1.0f);
        }

        // postRotate takes degrees, so orientation must already be an angle in degrees and not a
        // raw Exif code.
        m.postRotate(orientation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    private static Bitmap createThumbnail(String file, MediaType mediaType,
                                          int requestedSize) {
        Bitmap thumbnail;
        if (mediaType == MediaType.VIDEO) {
            // Video thumbnails only come in fixed kinds, so requestedSize only chooses between
            // them: above 100 gives MINI_KIND, otherwise MICRO_KIND.
            thumbnail = ThumbnailUtils.createVideoThumbnail(file, requestedSize > 100 ?
                    MediaStore.Images.Thumbnails.MINI_KIND : MediaStore.Images.Thumbnails.MICRO_KIND);
        } else {
            try {
                // Any exception thrown while decoding yields a null thumbnail instead of
                // propagating.
                thumbnail = decodeSampledBitmap(file, requestedSize, requestedSize);
            } catch (Exception e) {
                e.printStackTrace();
                thumbnail = null;
            }
        }
        return thumbnail;
    }

    private static Bitmap decodeSampledBitmap(String pathName,
                                             int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;

        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(new File(pathName));
            BitmapFactory.decodeStream(inputStream, null, options);
            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;

            // The second pass decodes by path and does not reuse the stream, which the bounds pass
            // has already read.
            Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
            inputStream.close();

            return bitmap;
        } catch (IOException e) {
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Calculate the correct inSampleSize for BitmapFactory.Options to create a Bitmap that is at
     * least the requested dimensions.
     *
     * @param options   the BitmapFactory.Options that provide width and height of the original image.
     * @param reqWidth  requested minimum width
     * @param reqHeight requested minimum height
     * @return the inSampleSize for further options.inSampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: for a 4000x3000 image and a request of 500, the halves are 2000 and 1500. The
        // factor goes 1, 2, 4 and stops at 4, because 1500/8 is not above 500. The result is
        // 1000x750, which is never below the request. Unknown bounds (0x0) give 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * The format of the media files.
     */
    public enum MediaType {
        PHOTO, VIDEO
    }

}
