package unnamed;

/** A circle: centre and radius in metres. */
public final class GeoRegion {
    public final double latitude;
    public final double longitude;
    public final float radius;

    public GeoRegion(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }
}
