package unnamed;

import android.app.Activity;

/** Partner surveys tile (layer type 4): opens the list of partner offers. */
public final class PromoTileModel extends TileModel {
    public final PromoPayload payload;

    public PromoTileModel(PromoPayload payload) {
        super(payload);
        this.payload = payload;
    }

    @Override
    public int getLayerType() {
        return 4;
    }

    @Override
    public void attach(Activity activity, HeaderView anchorBar) {
        SpotGroup.startPartnerSpotList(activity, data.title, payload.offers);
    }
}
