package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload without WLAN: when enabled, uploads of at least limitMegabytes warn before using mobile
 * data.
 */
public final class WlanUploadConfig extends TileOptions {
    public int limitMegabytes = 3;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        super.parseJson(jsonObject);
        if (!jsonObject.isNull("limit")) {
            this.limitMegabytes = jsonObject.getInt("limit");
        }
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && this.limitMegabytes == ((WlanUploadConfig) obj).limitMegabytes;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.limitMegabytes;
    }
}
