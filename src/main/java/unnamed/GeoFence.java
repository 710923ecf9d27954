package unnamed;

/**
 * A geofence around a spot: type 1 notifies on enter, type 2 on exit. The radius is in km; text
 * is the notification text.
 */
public class GeoFence extends IdKey {
    public Spot spot;
    public double radiusKm;
    public int type;
    public int priority;
    public int flags;
    public String text;
}
