/*
 * Reads rotation values from an image header's metadata, and loads that metadata before every
 * field read.
 */
package unnamed;

import java.util.Collections;

/** Contains methods to determine rotating needs from exif data. */
public abstract class ExifOrientation {
    public static final IndexedList INVERTED_ORIENTATIONS;

    static {
        Integer[] orientations = {2, 7, 4, 5};
        IndexedList list = new IndexedList(4);
        Collections.addAll(list, orientations);
        INVERTED_ORIENTATIONS = list;
    }

    public static final int getRotation(ImageHeader header, DecodeOptions options) {
        header.ensureMetadata();
        int rotation = header.rotation;
        // Only 90, 180 and 270 count as a rotation; any other value, such as 0 or 45, gives 0.
        boolean rotated = rotation == 90 || rotation == 180 || rotation == 270;
        if (rotated) {
            header.ensureMetadata();
            return header.rotation;
        }
        return 0;
    }

    public static final int getInvertedRotation(ImageHeader header, DecodeOptions options) {
        header.ensureMetadata();
        Integer orientation = header.orientation;
        IndexedList orientations = INVERTED_ORIENTATIONS;
        int index = orientations.indexOf(orientation);
        if (index >= 0) {
            // The index is always below the list size, so the modulo leaves it unchanged and the
            // orientation itself is returned; for example, orientation 7 is found at index 1 and 7
            // comes back.
            Object rotate = orientations.get(index % orientations.size());
            return ((Number) rotate).intValue();
        }

        // Any orientation other than 2, 7, 4 or 5, including null, logs a warning and gives 0.
        Preconditions3.warn("Only accepts inverted exif orientations");
        return 0;
    }
}
