package unnamed;

import java.util.ArrayList;

/** Tile kind 1: a list of spots ("spots"), or the spots around the user shown on a map ("map"). */
public final class SpotListPayload extends NotificationPayload {
    public ArrayList spots;
    public boolean showMap;

    public SpotListPayload() {
        this.type = 1;
    }
}
