package unnamed;

/** Coordinate formatting for EXIF GPS tags. */
public final class GeoFormat {
    /** Absolute degrees as the EXIF rational triple "deg/1,min/1,sec*1000/1000". */
    public static String toExifDegrees(double value) {
        double abs = Math.abs(value);
        int degrees = (int) abs;
        double minutesFull = (abs - degrees) * 60.0d;
        int minutes = (int) minutesFull;
        int seconds = (int) Math.round((minutesFull - minutes) * 60.0d * 1000.0d);
        return degrees + "/1," + minutes + "/1," + seconds + "/1000";
    }
}
