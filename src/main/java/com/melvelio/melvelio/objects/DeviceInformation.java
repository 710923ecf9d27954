/*
 * Collects device settings through setters and turns them into a JSON object; this class has no
 * parsing. Location settings are nested as the object produced by LocationSettings.toJson.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInformation implements Serializable {

    private LocationSettings locationSettings;
    private boolean instantSpotAlerts;
    private String carrier;

    /**
     * instantSpotAlerts is always written and is false unless set. locationSettings and carrier
     * are left out entirely when null, not sent as JSON null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject deviceInfoObject = new JSONObject();

        // Location settings

        if (this.locationSettings != null) {
            deviceInfoObject.put("locationSettings", this.locationSettings.toJson());
        }

        // Instant spot alerts

        deviceInfoObject.put("instantSpotAlerts", this.instantSpotAlerts);

        // Carrier

        if (this.carrier != null) {
            deviceInfoObject.put("carrier", this.carrier);
        }

        return deviceInfoObject;
    }

    public void setLocationSettings(LocationSettings locationSettings) {
        this.locationSettings = locationSettings;
    }

    public void setInstantSpotAlerts(boolean instantSpotAlerts) {
        this.instantSpotAlerts = instantSpotAlerts;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }
}
