package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One tile of the spots tab as sent by GET tiles?lat&lng ({id, type, title?, ...}). type is the tile
 * kind code (1 spots/map, 2 announcement, 3 featured, 4 html, 5 partner spots), read by
 * TileModel.create through EnumUtils.ordinalOf.
 */
public abstract class NotificationPayload implements Serializable {
    public long id;
    public int type;
    public String title;

    /** Null for a tile type this version does not know. */
    public static NotificationPayload fromJson(JSONObject json) throws JSONException {
        String kind = json.optString("type");
        NotificationPayload payload;
        switch (kind) {
            case "map":
            case "spots": {
                SpotListPayload p = new SpotListPayload();
                p.showMap = kind.equals("map");
                p.spots = spotsOf(json.optJSONArray("spots"));
                payload = p;
                break;
            }
            case "announcement": {
                TileNotificationPayload p = new TileNotificationPayload();
                JSONObject content = json.optJSONObject("announcement");
                p.content = content != null ? AdContent.fromJson(content) : new AdContent();
                p.backgroundColor = content != null && !content.isNull("backgroundColor") ? content.getString("backgroundColor") : null;
                p.textColor = content != null && !content.isNull("textColor") ? content.getString("textColor") : null;
                payload = p;
                break;
            }
            case "featured": {
                SpotTilePayload p = new SpotTilePayload();
                // A spots tile that carries an announcement shows it as a card over its spots.
                JSONObject content = json.optJSONObject("announcement");
                p.content = content != null ? AdContent.fromJson(content) : null;
                p.spots = spotsOf(json.optJSONArray("spots"));
                payload = p;
                break;
            }
            case "html": {
                AdPayload p = new AdPayload();
                p.code = json.isNull("code") ? null : json.getString("code");
                payload = p;
                break;
            }
            case "partner_spots": {
                PromoPayload p = new PromoPayload();
                JSONArray offers = json.optJSONArray("partnerSpots");
                for (int i = 0; offers != null && i < offers.length(); i++) {
                    p.offers.add(SurveyOffer.fromJson(offers.getJSONObject(i)));
                }
                payload = p;
                break;
            }
            default:
                return null;
        }
        payload.id = json.optLong("id");
        payload.title = json.isNull("title") ? null : json.optString("title", null);
        return payload;
    }

    /** Null when the tile has no spots array. */
    public static ArrayList spotsOf(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        ArrayList spots = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            spots.add(Spot.fromJson(array.getJSONObject(i)));
        }
        return spots;
    }
}
