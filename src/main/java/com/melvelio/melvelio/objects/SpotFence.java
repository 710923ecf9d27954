/*
 * Describes a geofence around a spot, parsed from JSON. It holds a radius, an Enter or Leave
 * trigger, a notification delay, a time-spent value, a message and the full spot it belongs to.
 * Every key is required, and the trigger is decoded by ordinal, so its enum order must match the
 * server's.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SpotFence implements Serializable {
    private long id;
    private double radius;
    private SpotFenceTriggerType triggerType;
    private int notificationDelay;
    private int timeSpent;
    private String message;
    private Spot spot;

    public static SpotFence fromJson(JSONObject json) throws JSONException {
        SpotFence s = new SpotFence();
        s.parseJson(json);
        return s;
    }

    protected void parseJson(JSONObject json) throws JSONException {
        id = json.getLong("id");
        radius = json.getDouble("radius");
        triggerType = SpotFenceTriggerType.values()[json.getInt("triggerType")];
        notificationDelay = json.getInt("notificationDelay");
        timeSpent = json.getInt("timeSpent");
        message = json.getString("message");
        // The embedded spot goes through Spot.fromJson, so its own optional-key rules apply and
        // its id is required.
        spot = Spot.fromJson(json.getJSONObject("spot"));
    }

    public long getId() {
        return id;
    }

    public double getRadius() {
        return radius;
    }

    public SpotFenceTriggerType getTriggerType() {
        return triggerType;
    }

    public String getMessage() {
        return message;
    }

    public Spot getSpot() {
        return spot;
    }

    public enum SpotFenceTriggerType {Enter, Leave}
}
