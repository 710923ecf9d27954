/*
 * Decodes encoded images into bitmaps with BitmapFactory in two passes: a bounds-only pass builds
 * the options, then the real decode writes into a bitmap taken from the bitmap pool, or into a new
 * immutable bitmap when the preverification helper selects the hardware config. Subclasses turn
 * width, height and options into the size request for the pool. Temporary decode storage comes
 * from the buffer pool and is handed back after every decode. Both public entry points retry once
 * with ARGB_8888 when a decode with another config throws, and the JPEG-aware entry point also
 * handles data cut short.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.ColorSpace;
import android.graphics.ColorSpace.Named;
import android.os.Build.VERSION;

import com.facebook.imagepipeline.platform.PreverificationHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public abstract class BitmapDecoder implements BitmapDecoder2 {
    /**
     * Two byte values compared with the end of JPEG data in decodeWithColorSpace and handed to
     * FlushedInputStream when they are absent.
     */
    public static final byte[] JPEG_EOI_MARKER = new byte[]{(byte) -1, (byte) -39};
    public final BitmapPool pool;
    public final Pool buffers;
    /**
     * Created only on API 26 and later; null below, which decodeToBitmap treats as no hardware
     * config.
     */
    public final PreverificationHelper preverificationHelper = VERSION.SDK_INT >= 26 ? new PreverificationHelper() : null;

    /**
     * Returns the size request that decodeToBitmap passes to pool.get for a bitmap of the given
     * width and height.
     */
    public abstract int getBitmapFromPool(int i, int i2, Options options);

    public BitmapDecoder(BitmapPool bitmapPool, Pool byteBufferSupplier, TrackingStore pairCacheChecker) {
        this.pool = bitmapPool;
        if (this.pool instanceof LruBitmapPool) {
            // getClass acts as a null check, so an LruBitmapPool requires a non-null
            // pairCacheChecker.
            pairCacheChecker.getClass();
        }
        this.buffers = byteBufferSupplier;
    }

    public static Options buildDecodeOptions(EncodedImage encodedImage, Config config) {
        Options options = new Options();
        options.inSampleSize = encodedImage.sampleSize;
        // The first pass decodes only the header to fill outWidth and outHeight.
        options.inJustDecodeBounds = true;
        options.inDither = true;
        boolean isDecodingToHardwareConfig = VERSION.SDK_INT >= 26 && config == Config.HARDWARE;
        // A hardware config is withheld during the bounds pass and applied only for the real
        // decode.
        if (!isDecodingToHardwareConfig) {
            options.inPreferredConfig = config;
        }
        options.inMutable = true;
        BitmapFactory.decodeStream(encodedImage.getInputStream(), null, options);
        // A value of -1 in either dimension means the header could not be read, so fail is called
        // and null is returned.
        if (options.outWidth == -1 || options.outHeight == -1) {
            Preconditions2.fail();
            return null;
        }
        if (isDecodingToHardwareConfig) {
            options.inPreferredConfig = config;
        }
        options.inJustDecodeBounds = false;
        return options;
    }

    @Override
    public final CloseableReference decode(EncodedImage encodedImage, Config bitmapConfig) {
        boolean z;
        Options options = buildDecodeOptions(encodedImage, bitmapConfig);
        // Only a decode with a config other than ARGB_8888 may fall back; the retry uses
        // ARGB_8888, so it cannot recurse again.
        if (options.inPreferredConfig != Config.ARGB_8888) {
            z = true;
        } else {
            z = false;
        }
        try {
            CloseableReference decodeToBitmap;
            InputStream inputStream = encodedImage.getInputStream();
            inputStream.getClass();
            // No color space is passed, so on API 26+ decodeToBitmap decodes to sRGB.
            decodeToBitmap = decodeToBitmap(inputStream, options, null);
            return decodeToBitmap;
        } catch (RuntimeException e) {
            if (z) {
                return decode(encodedImage, Config.ARGB_8888);
            }
            throw e;
        }
    }

    @Override
    public final CloseableReference decodeWithColorSpace(EncodedImage encodedImage, Config bitmapConfig, int length, ColorSpace colorSpace) {
        boolean z = true;
        CloseableReference cachedBytes = encodedImage.cachedBytes;
        ImageFormat imageFormat = encodedImage.format;
        // For JPEG data, z records whether the first length bytes end with the two marker values;
        // a length below 2 or a mismatch at length-2 or length-1 makes it false.
        if (imageFormat == ImageFormats.JPEG || imageFormat == ImageFormats.JPEG_VARIANT) {
            cachedBytes.getClass();
            ByteSource byteSource = (ByteSource) cachedBytes.get();
            z = length >= 2 && byteSource.byteAt(length + -2) == (byte) -1 && byteSource.byteAt(length + -1) == (byte) -39;
        }
        Options options = buildDecodeOptions(encodedImage, bitmapConfig);
        InputStream inputStream = encodedImage.getInputStream();
        inputStream.getClass();
        // Reading is capped at length bytes when the encoded image holds more, e.g. 1000 of 1200
        // bytes.
        if (encodedImage.getSize() > length) {
            inputStream = new LimitedInputStream(inputStream, length);
        }
        if (!z) {
            // Data without the end marker is wrapped in a FlushedInputStream given
            // JPEG_EOI_MARKER.
            inputStream = new FlushedInputStream(inputStream, JPEG_EOI_MARKER);
        }
        Config inPreferredConfig = options.inPreferredConfig;
        Config argb_8888 = Config.ARGB_8888;
        try {
            boolean z2;
            if (inPreferredConfig != argb_8888) {
                z2 = true;
            } else {
                z2 = false;
            }
            try {
                CloseableReference decodeToBitmap = decodeToBitmap(inputStream, options, colorSpace);
                return decodeToBitmap;
            } catch (RuntimeException e2) {
                if (z2) {
                    // The retry opens and closes its own stream; the finally below still closes
                    // the stream opened here.
                    CloseableReference decodeWithColorSpace = decodeWithColorSpace(encodedImage, Config.ARGB_8888, length, colorSpace);
                    return decodeWithColorSpace;
                }
                throw e2;
            }
        } finally {
            // The stream is closed on every exit, a rethrown exception included; a failure to
            // close is only printed.
            try {
                inputStream.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }
    }

    public final CloseableReference decodeToBitmap(InputStream is, Options options, ColorSpace colorSpace) {
        int w = options.outWidth;
        int h = options.outHeight;
        Bitmap bitmap = null;
        // With the hardware config no pooled bitmap is used and the result is immutable, so
        // inBitmap stays null.
        if (VERSION.SDK_INT >= 26 && this.preverificationHelper != null && this.preverificationHelper.shouldUseHardwareBitmapConfig(options.inPreferredConfig)) {
            options.inMutable = false;
        } else {
            // Otherwise a pooled bitmap is required; a null one is logged and null is returned
            // without decoding.
            Bitmap bmp = (Bitmap) this.pool.get(getBitmapFromPool(w, h, options));
            if (bmp == null) {
                ErrorLogger.log("BitmapPool.get returned null");
                return null;
            }
            bitmap = bmp;
        }
        options.inBitmap = bitmap;
        if (VERSION.SDK_INT >= 26) {
            if (colorSpace == null) {
                colorSpace = ColorSpace.get(Named.SRGB);
            }
            options.inPreferredColorSpace = colorSpace;
        }
        ByteBuffer byteBuffer = (ByteBuffer) this.buffers.acquire();
        if (byteBuffer == null) {
            // An empty buffer pool falls back to a new 16384-byte buffer, which is also handed to
            // accept afterwards.
            byteBuffer = ByteBuffer.allocate(16384);
        }
        Bitmap decodedBitmap;
        try {
            options.inTempStorage = byteBuffer.array();
            decodedBitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (IllegalArgumentException e) {
            if (bitmap != null) {
                this.pool.release(bitmap);
            }
            try {
                is.reset();
                Bitmap fallbackBitmap = BitmapFactory.decodeStream(is);
                if (fallbackBitmap == null) {
                    throw e;
                } else if (BitmapTransformer.defaultInstance == null) {
                    // The shared BitmapTransformer releaser is created on the first fallback and
                    // reused after that.
                    BitmapTransformer.defaultInstance = new BitmapTransformer(9);
                }
                return CloseableReference.of(fallbackBitmap, BitmapTransformer.defaultInstance);
            } catch (IOException e2) {
                throw e;
            }
        } catch (RuntimeException e3) {
            if (bitmap != null) {
                this.pool.release(bitmap);
            }
            throw e3;
        } finally {
            // Runs after either catch, so the temp buffer goes back on success and on failure
            // alike.
            this.buffers.accept(byteBuffer);
        }
        // The decoder must have reused the pooled bitmap
        if (bitmap != null && bitmap != decodedBitmap) {
            // A different result means the pooled bitmap was not reused: it is released, the new
            // one is recycled, and IllegalStateException is thrown.
            this.pool.release(bitmap);
            if (decodedBitmap != null) {
                decodedBitmap.recycle();
            }
            throw new IllegalStateException();
        }
        // The bitmap pool is attached as the releaser of the returned reference.
        return CloseableReference.of(decodedBitmap, this.pool);
    }
}
