package unnamed;

import java.io.Serializable;

/** A circular area near a spot (title, centre lat/lng, radius in metres) where reporting is not allowed. */
public final class Area implements Serializable {
    public String title;
    public double lat;
    public double lng;
    public double radius;
}
