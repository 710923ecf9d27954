package unnamed;

import com.google.android.gms.maps.model.LatLngBounds;

/** A camera the map screen should show: bounds, and where they came from (0 caller's intent, 1 restored state). */
public final class CameraBoundsOption {
    public final LatLngBounds bounds;
    public final int source;

    public CameraBoundsOption(LatLngBounds bounds, int source) {
        this.bounds = bounds;
        this.source = source;
    }
}
