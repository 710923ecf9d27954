package unnamed;

import java.util.ArrayList;

/** Tile kind 3: featured spots, optionally presented by an announcement card (content). */
public final class SpotTilePayload extends NotificationPayload {
    public AdContent content;
    public ArrayList spots;

    public SpotTilePayload() {
        this.type = 3;
    }
}
