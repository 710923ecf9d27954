/*
 * Turns a location-enabled flag and an optional authorization state into JSON;
 * DeviceInformation.toJson nests the result.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationSettings implements Serializable {

    private boolean enabled;
    private LocationAuthorization authorization;

    public JSONObject toJson() throws JSONException {
        JSONObject locationSettingsObject = new JSONObject();

        locationSettingsObject.put("enabled", this.enabled);

        if (this.authorization != null) {
            // Sent as the enum ordinal: Restricted 0, Denied 1, WhenInUse 2, Always 3. Reordering
            // the constants changes the numbers sent. A null authorization leaves the key out.
            locationSettingsObject.put("authorization", this.authorization.ordinal());
        }

        return locationSettingsObject;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public enum LocationAuthorization {
        Restricted,
        Denied,
        WhenInUse,
        Always
    }
}
