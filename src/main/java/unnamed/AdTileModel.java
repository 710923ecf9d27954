package unnamed;

import android.app.Activity;

/** HTML tile (layer type 6); its links are handled by the web view itself. */
public final class AdTileModel extends TileModel {
    public final AdPayload payload;

    public AdTileModel(AdPayload payload) {
        super(payload);
        this.payload = payload;
    }

    @Override
    public int getLayerType() {
        return 6;
    }

    @Override
    public void attach(Activity activity, HeaderView anchorBar) {
    }
}
