/*
 * Copies a camera preview size, and a picture size when one is given, into Resolution values.
 */
package unnamed;

import android.hardware.Camera;

public final class CameraSizes {
    public final Resolution previewSize;

    /**
     * Stays null when no picture candidate is given.
     */
    public Resolution pictureSize;

    public CameraSizes(Camera.Size previewCandidate, Camera.Size pictureCandidate) {
        previewSize = new Resolution(previewCandidate.width, previewCandidate.height);
        if (pictureCandidate != null) {
            pictureSize = new Resolution(pictureCandidate.width, pictureCandidate.height);
        }
    }
}
