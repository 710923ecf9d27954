/*
 * Releases android.media.Image objects by closing them, discarding any exception from close
 * whatever ignoreExceptions says.
 */
package unnamed;

import android.media.Image;

public final class ImageCloser extends ResourceCloser {

    public ImageCloser(int availablePermits, Class clazz) {
        super(availablePermits, clazz);
    }

    @Override
    public final void release(Object image, boolean ignoreExceptions) {
        try {
            ((Image) image).close();
        } catch (Exception e) {
        }
    }
}
