package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

/**
 * Decodes the image described by a header into a bitmap of the given config.
 */
public interface BitmapDecoder2 {

    DecodedImage decode(ImageHeader header, Bitmap.Config config);

    DecodedImage decodeWithColorSpace(ImageHeader header, Bitmap.Config config, int sampleSize,
                                      ColorSpace colorSpace);
}
