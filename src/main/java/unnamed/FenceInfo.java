/*
 * Holds one notification region built by fromJson, which requires id, lat, lng and radius and
 * treats name as optional.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** A push notification region of the user (profile/notification_fences): centre, radius, name. */
public final class FenceInfo implements Serializable {
    public long id;
    public double latitude;
    public double longitude;
    public double radius;
    public String name;

    public static FenceInfo fromJson(JSONObject json) throws JSONException {
        FenceInfo info = new FenceInfo();
        info.id = json.getLong("id");
        info.latitude = json.getDouble("lat");
        info.longitude = json.getDouble("lng");
        info.radius = json.getDouble("radius");
        // A missing or JSON-null name is kept as Java null rather than being read as the text
        // "null".
        info.name = json.isNull("name") ? null : json.getString("name");
        return info;
    }
}
