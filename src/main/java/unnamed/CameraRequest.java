package unnamed;

import com.google.android.gms.maps.model.LatLng;

/** Area the map screen asks spots for: the camera centre and the visible radius in metres. */
public final class CameraRequest {
    public final LatLng position;
    public final float radius;

    public CameraRequest(LatLng position, float radius) {
        this.position = position;
        this.radius = radius;
    }
}
