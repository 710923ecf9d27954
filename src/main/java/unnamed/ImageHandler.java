package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/** Photos picked in a format other than JPEG: decoded upright (EXIF orientation), and their EXIF copied to the JPEG. */
public final class ImageHandler {
    /** Tags carried over to the re-encoded JPEG (the orientation is applied to the pixels instead). */
    public static final String[] COPIED_TAGS = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_DATETIME_DIGITIZED,
            ExifInterface.TAG_OFFSET_TIME, ExifInterface.TAG_OFFSET_TIME_ORIGINAL, ExifInterface.TAG_OFFSET_TIME_DIGITIZED,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL,
            ExifInterface.TAG_SOFTWARE};

    /** Decodes the picture behind uri, rotated/mirrored as its EXIF orientation says; null when it cannot be read. */
    public static Bitmap decodePhoto(ContentResolver resolver, Uri uri, ExifInterface exif) throws IOException {
        Bitmap bitmap;
        try (InputStream input = resolver.openInputStream(uri)) {
            if (input == null) {
                return null;
            }
            bitmap = BitmapFactory.decodeStream(input);
        }
        if (bitmap == null || exif == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        int rotation = exif.getRotationDegrees();
        if (rotation != 0) {
            matrix.postRotate(rotation);
        }
        if (exif.isFlipped()) {
            matrix.postScale(-1f, 1f);
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    public static void copyExif(ExifInterface source, ExifInterface target) {
        for (String tag : COPIED_TAGS) {
            String value = source.getAttribute(tag);
            if (value != null) {
                target.setAttribute(tag, value);
            }
        }
    }
}
