/*
 * Adds a provider name, read from the JSON "name" key, to the tile options and includes it in
 * equality and hashing.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The forum feature with the name the crowd gives it (StreetNews when empty).
 */
public final class ForumConfig extends TileOptions {
    public String providerName;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        super.parseJson(jsonObject);
        if (!jsonObject.isNull("name")) {
            // A missing or null name leaves the field unchanged rather than clearing it, so
            // parsing into an existing object keeps its earlier name.
            this.providerName = jsonObject.getString("name");
        }
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(this.providerName, ((ForumConfig) obj).providerName);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ (providerName != null ? providerName.hashCode() : 0);
    }
}
