/*
 * Parses one channel JSON object into this serializable record. id and name are required.
 * updatedAt and latestBody stay null when they are missing or JSON null, and readOnly defaults to
 * false.
 */
package unnamed;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

/** A street news channel in the channel list: name, last update and the latest entry's text. */
public final class ChannelPreview implements Serializable {
    public long id;
    public String name;
    public DateTime updatedAt;
    public String latestBody;
    public boolean readOnly;

    public static ChannelPreview fromJson(JSONObject json) throws JSONException {
        ChannelPreview preview = new ChannelPreview();
        preview.id = json.getLong("id");
        preview.name = json.getString("name");
        // isNull is true for an absent key and for an explicit null, so either case leaves the
        // field null instead of throwing.
        if (!json.isNull("updatedAt")) {
            preview.updatedAt = ISODateTimeFormat.dateTimeParser().parseDateTime(json.getString("updatedAt"));
        }
        if (!json.isNull("latestBody")) {
            preview.latestBody = json.getString("latestBody");
        }
        preview.readOnly = json.optBoolean("readOnly", false);
        return preview;
    }
}
