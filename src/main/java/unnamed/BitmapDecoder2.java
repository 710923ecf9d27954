/*
 * Declares how an encoded image is decoded into a bitmap reference, either with only a bitmap
 * config or also with a sample size and a color space.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.EncodedImage;

public interface BitmapDecoder2 {

    CloseableReference<Bitmap> decode(EncodedImage header, Bitmap.Config config);

    CloseableReference<Bitmap> decodeWithColorSpace(EncodedImage header, Bitmap.Config config, int sampleSize,
                                      ColorSpace colorSpace);
}
