package unnamed;

import android.app.Activity;

/**
 * Tile of a spot list: layer type 1 (map of the spots around the user) or 2 (list of spots).
 * payload is cleared (null) while the tab reloads after a big location change.
 */
public final class TileNotificationEntry extends TileModel {
    public SpotListPayload payload;
    public SpotGroup spotGroup;
    public final int layerType;

    public TileNotificationEntry(SpotListPayload payload) {
        super(payload);
        this.payload = payload;
        this.layerType = payload.showMap ? 1 : 2;
    }

    @Override
    public int getLayerType() {
        return layerType;
    }

    /** 1 while one of the tile's spots still has an upload running. */
    @Override
    public int getState() {
        if (spotGroup != null) {
            for (Object spot : spotGroup.spots) {
                if (SpotUploadManager.findUpload(((Spot) spot).id) != null) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /** The map tile opens the map around the user (spots from the server); a list tile opens its spots. */
    @Override
    public void attach(Activity activity, HeaderView anchorBar) {
        if (layerType == 1) {
            new SpotGroup().openSpots(activity, data.title, true, 2, true);
        } else if (spotGroup != null) {
            spotGroup.openSpots(activity, data.title, false, 1, true);
        }
    }
}
