/*
 * Channel record parsed from JSON. id, name and readOnly are required, while updatedAt and
 * latestBody stay null when absent. The update timestamp string is turned into a Joda DateTime
 * through DateParser.
 */
package com.melvelio.melvelio.objects;

import com.melvelio.melvelio.util.DateParser;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements Serializable {

    private long id;
    private String name;
    private DateTime updatedAt;
    private String latestBody;
    private boolean readOnly;

    public static Channel fromJson(JSONObject jsonObject) throws JSONException {
        Channel object = new Channel();
        object.populateFromJson(jsonObject);
        return object;
    }

    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.name = jsonObject.getString("name");
        // DateParser is called only when the key holds a value, so a JSON null timestamp never
        // reaches it.
        if (!jsonObject.isNull("updatedAt")) {
            this.updatedAt = DateParser.parseDateTime(jsonObject.getString("updatedAt"));
        }
        if (!jsonObject.isNull("latestBody")) {
            this.latestBody = jsonObject.getString("latestBody");
        }
        // Required and read last; a missing key throws JSONException after the earlier fields are
        // set, but fromJson then returns no object.
        this.readOnly = jsonObject.getBoolean("readOnly");
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public DateTime getUpdatedAt() {
        return this.updatedAt;
    }

    public String getLatestBody() {
        return this.latestBody;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }
}
