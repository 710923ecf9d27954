/*
 * Adds an optional name to TileOptions, read from the same JSON object. The parent parses first,
 * and the name is set only when the key is present and not null; otherwise the earlier value
 * stays.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The score feature with the name the crowd gives it (StreetScore when empty).
 */
public final class ScoreConfig extends TileOptions {
    public String name;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        super.parseJson(jsonObject);
        if (!jsonObject.isNull("name")) {
            this.name = jsonObject.getString("name");
        }
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(this.name, ((ScoreConfig) obj).name);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ (name != null ? name.hashCode() : 0);
    }
}
