package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The spots around a map position (spots?lat&lng&radius): the "spots" array of the response. */
public final class ResponseData {
    public final ArrayList<Spot> spots = new ArrayList<>();

    public static ResponseData fromJson(JSONObject json) throws JSONException {
        ResponseData data = new ResponseData();
        JSONArray array = json.optJSONArray("spots");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                data.spots.add(Spot.fromJson(array.getJSONObject(i)));
            }
        }
        return data;
    }
}
