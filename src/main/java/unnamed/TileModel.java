/*
 * Base for tile models built from a NotificationPayload. create() maps the payload type's ordinal
 * to a concrete subclass and casts the payload to match. Where spots exist, it also builds a
 * SpotGroup around the anchor. Subclasses supply a layer type and attach themselves to an activity
 * and a header view.
 */
package unnamed;

import android.app.Activity;

import com.google.android.gms.maps.model.LatLng;

public abstract class TileModel {
    public final NotificationPayload data;

    public TileModel(NotificationPayload data) {
        this.data = data;
    }

    /**
     * Classifies the tile and returns the appropriate model.
     */
    public static TileModel create(NotificationPayload payload, LatLng anchor) {
        // Ordinals 0 to 4 each pick a model, and any other ordinal returns null, so callers must
        // handle null. Each branch casts the payload, so a type whose payload class does not match
        // throws ClassCastException.
        int cp = EnumUtils.ordinalOf(payload.type);
        if (cp == 0) {
            SpotListPayload tileNotificationPayload = (SpotListPayload) payload;

            SpotGroup spotGroup = null;
            // No spots leaves spotGroup null on the entry.
            if (tileNotificationPayload.spots != null) {
                spotGroup = new SpotGroup(tileNotificationPayload.spots, anchor);
            }
            TileNotificationEntry tile = new TileNotificationEntry(tileNotificationPayload);
            tile.spotGroup = spotGroup;
            return tile;
        } else if (cp == 1) {
            TileNotificationPayload tilePayload = (TileNotificationPayload) payload;
            return new ContentTileModel(tilePayload, tilePayload.content, null);
        } else if (cp == 2) {
            SpotTilePayload tilePayload = (SpotTilePayload) payload;
            SpotGroup spotGroup = null;

            // Type 2 without content falls back to a basic model, and any spots it carries are not
            // used.
            if (tilePayload.content != null) {
                if (tilePayload.spots != null) {
                    spotGroup = new SpotGroup(tilePayload.spots, anchor);
                }
                return new ContentTileModel(tilePayload, tilePayload.content, spotGroup);
            } else {
                return new BasicTileModel(tilePayload);
            }
        } else if (cp == 3) {
            AdPayload adPayload = (AdPayload) payload;
            return new AdTileModel(adPayload);
        } else if (cp == 4) {
            PromoPayload promoPayload = (PromoPayload) payload;
            return new PromoTileModel(promoPayload);
        } else {
            return null;
        }
    }

    public abstract int getLayerType();

    /** Same as getLayerType (the tab's name for it). */
    public final int getType() {
        return getLayerType();
    }

    /** 1 or 2 while the tile's content is still syncing (ProtoWriter sets ServiceRegistry.syncing); 0 otherwise. */
    public int getState() {
        return 0;
    }

    public abstract void attach(Activity activity, HeaderView anchorBar);
}
