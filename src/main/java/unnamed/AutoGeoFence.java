package unnamed;

/** A fence the app makes itself around a nearby paid spot (id "auto_<hex spot id>"). */
public final class AutoGeoFence extends GeoFence implements AutoIdKey {
}
