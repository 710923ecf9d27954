/*
 * Extends ForeignUser with an optional device model and join date, which are parsed after all
 * inherited fields.
 */
package com.melvelio.melvelio.objects;

import com.melvelio.melvelio.util.DateParser;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class ForeignProfile extends ForeignUser {

    private String deviceModel;
    private DateTime joinedAt;

    /**
     * Returns a ForeignProfile rather than the ForeignUser that ForeignUser.fromJson gives. The
     * overridden populateFromJson then fills the BasicUser fields, then the ForeignUser fields,
     * then the profile fields.
     */
    public static ForeignProfile profileFromJson(JSONObject jsonObject) throws JSONException {
        ForeignProfile object = new ForeignProfile();
        object.populateFromJson(jsonObject);
        return object;
    }

    @Override
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        super.populateFromJson(jsonObject);
        if (!jsonObject.isNull("deviceModel")) {
            this.deviceModel = jsonObject.getString("deviceModel");
        }
        if (!jsonObject.isNull("joinedAt")) {
            // The join date is optional and stays null when absent or JSON null.
            this.joinedAt = DateParser.parseDateTime(jsonObject.getString("joinedAt"));
        }
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public DateTime getJoinedAt() {
        return joinedAt;
    }
}
