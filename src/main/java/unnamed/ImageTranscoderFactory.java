package unnamed;

import com.facebook.imageformat.ImageFormat;
import com.facebook.imagepipeline.transcoder.ImageTranscoder;

/**
 * Supplies a transcoder chosen by image format and whether resizing is enabled.
 */
public interface ImageTranscoderFactory {

  /** Creates a transcoder for the given image format. */
  ImageTranscoder createImageTranscoder(
          ImageFormat imageFormat, boolean isResizingEnabled);
}
