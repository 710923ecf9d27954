/*
 * Adds display name, community flag and city to the BasicUser fields; each is optional. Parsing
 * runs the BasicUser keys first, so a missing "id" still fails.
 */
package com.melvelio.melvelio.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ForeignUser extends BasicUser {

    private String displayName;
    private boolean communityEnabled;
    private String city;

    /**
     * Builds a ForeignUser and runs the override below, which calls the BasicUser parse first.
     */
    public static ForeignUser fromJson(JSONObject jsonObject) throws JSONException {
        ForeignUser object = new ForeignUser();
        object.populateFromJson(jsonObject);
        return object;
    }

    @Override
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        super.populateFromJson(jsonObject);
        if (!jsonObject.isNull("displayName")) {
            this.displayName = jsonObject.getString("displayName");
        }
        if (!jsonObject.isNull("communityEnabled")) {
            // Stays false when the key is absent or JSON null.
            this.communityEnabled = jsonObject.getBoolean("communityEnabled");
        }
        if (!jsonObject.isNull("city")) {
            this.city = jsonObject.getString("city");
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCity() {
        return city;
    }
}
