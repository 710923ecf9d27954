package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a feature that has no settings besides "enabled".
 */
public final class FeatureParser {

    public static TileOptions parse(JSONObject jsonObject) throws JSONException {
        TileOptions options = new TileOptions();
        options.parseJson(jsonObject);
        return options;
    }
}
