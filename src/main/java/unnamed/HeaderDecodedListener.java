/*
 * Forwards the header callback, which ImageDecoder fires before decoding pixels, unchanged to
 * ImageDecodeConfig.apply with the decoder, image info and source.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class HeaderDecodedListener implements ImageDecoder.OnHeaderDecodedListener {
    @Override
    public final void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        ImageDecodeConfig.apply(decoder, info, source);
    }
    
}
