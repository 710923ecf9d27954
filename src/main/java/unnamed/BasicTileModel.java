/*
 * Wraps a spot tile payload: its spots are grouped once at construction, and attach opens them as
 * a list titled with the tile's title.
 */
package unnamed;

import android.app.Activity;

/** Featured spots without a card (layer type 3): shown as a spot list. */
public final class BasicTileModel extends TileModel {
    public final SpotTilePayload payload;
    public final SpotGroup spotGroup;

    public BasicTileModel(SpotTilePayload payload) {
        super(payload);
        this.payload = payload;
        // A payload without spots leaves the group null, and attach then does nothing.
        this.spotGroup = payload.spots != null ? new SpotGroup(payload.spots) : null;
    }

    @Override
    public int getLayerType() {
        return 3;
    }

    @Override
    public void attach(Activity activity, HeaderView anchorBar) {
        if (spotGroup != null) {
            spotGroup.openSpots(activity, data.title, false, 1, true);
        }
    }
}
