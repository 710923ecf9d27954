package unnamed;

import android.location.Location;

/**
 * One queued spot upload (SpotUploadManager). state: 1 PENDING, 2 UPLOADING, 3 COMPLETED, 4 ERROR,
 * 5 CANCELLED; errorMessage is kept from the last failure.
 */
public final class UploadState {
    public final Spot spot;
    public final Location location;
    public int state = 1;
    public String errorMessage;

    public UploadState(Spot spot, Location location) {
        this.spot = spot;
        this.location = location;
    }
}
