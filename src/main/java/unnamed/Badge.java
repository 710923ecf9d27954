package unnamed;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A badge earned by the user. key is the badge id and identifies it in lists.
 */
public final class Badge implements Serializable {
    public long key;
    public String name;
    public String description;
    public String url;

    /**
     * All four keys are required; a missing one throws JSONException.
     */
    public static Badge fromJson(JSONObject jsonObject) throws JSONException {
        Badge badge = new Badge();
        badge.key = jsonObject.getLong("id");
        badge.name = jsonObject.getString("name");
        badge.description = jsonObject.getString("description");
        badge.url = jsonObject.getString("url");
        return badge;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Badge)) return false;
        Badge other = (Badge) obj;
        return this.key == other.key && Objects.equals(this.name, other.name) && Objects.equals(this.description, other.description) && Objects.equals(this.url, other.url);
    }

    @Override
    public int hashCode() {
        return Long.valueOf(this.key).hashCode() ^ (name != null ? name.hashCode() : 0) ^ (description != null ? description.hashCode() : 0) ^ (url != null ? url.hashCode() : 0);
    }
}
