package unnamed;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A feature with a text of its own, such as a message or a URL.
 */
public final class TextConfig extends TileOptions {
    public String text;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        super.parseJson(jsonObject);
        if (!jsonObject.isNull("text")) {
            this.text = jsonObject.getString("text");
        }
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && Objects.equals(this.text, ((TextConfig) obj).text);
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ (text != null ? text.hashCode() : 0);
    }
}
