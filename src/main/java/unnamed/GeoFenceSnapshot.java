package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's spot fences around a location: the fences, the radius (km) they cover and whether
 * that area is active (then a guard fence at its edge triggers a refresh).
 */
public final class GeoFenceSnapshot {
    public List fences = new ArrayList();
    public double radiusKm;
    public boolean active;

    /**
     * Parses a GET spot_fences response: "fences" (each with id, radius in metres, triggerType,
     * notificationDelay, timeSpent, message and its spot), "radius" in km and "fencesAvailable".
     * A fence's triggerType is the 0-based code of its type (0 = enter, 1 = exit).
     */
    public static GeoFenceSnapshot fromJson(JSONObject json) throws JSONException {
        GeoFenceSnapshot snapshot = new GeoFenceSnapshot();
        JSONArray fences = json.optJSONArray("fences");
        if (fences != null) {
            for (int i = 0; i < fences.length(); i++) {
                JSONObject item = fences.getJSONObject(i);
                GeoFence fence = new GeoFence();
                fence.id = item.getLong("id");
                fence.radiusKm = item.getDouble("radius") / 1000.0d;
                fence.type = EnumUtils.values(2)[item.optInt("triggerType", 0)];
                fence.priority = item.optInt("notificationDelay", 0);
                fence.flags = item.optInt("timeSpent", 0);
                fence.text = item.isNull("message") ? null : item.getString("message");
                fence.spot = Spot.fromJson(item.getJSONObject("spot"));
                snapshot.fences.add(fence);
            }
        }
        snapshot.radiusKm = json.optDouble("radius", 0.0d);
        snapshot.active = json.optBoolean("fencesAvailable", !snapshot.fences.isEmpty());
        return snapshot;
    }
}
