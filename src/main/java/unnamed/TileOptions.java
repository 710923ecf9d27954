/*
 * Base feature switch: parseJson reads an optional "enabled" flag. Equality needs exactly the same
 * class, so a subclass with extra fields never equals a plain TileOptions.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One feature of the crowd configuration. Only an explicit "enabled": false turns it off.
 */
public class TileOptions implements Serializable {
    public boolean enabled = true;

    public void parseJson(JSONObject jsonObject) throws JSONException {
        // An absent or JSON null "enabled" keeps the current value, which is true by default.
        if (!jsonObject.isNull("enabled")) {
            this.enabled = jsonObject.getBoolean("enabled");
        }
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj != null && obj.getClass() == getClass() && this.enabled == ((TileOptions) obj).enabled);
    }

    @Override
    public int hashCode() {
        return Boolean.valueOf(this.enabled).hashCode();
    }
}
