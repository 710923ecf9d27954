/*
 * Holds five named double scores read from a server JSON object. There are no setters and no
 * toJson, so the values change only by loading.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class RequiredProScores implements Serializable {
    private double activity;
    private double commitment;
    private double experience;
    private double quality;
    private double speediness;

    public static RequiredProScores fromJson(JSONObject json) throws JSONException {
        RequiredProScores s = new RequiredProScores();
        s.loadFromJson(json);
        return s;
    }

    /**
     * Every key is required: getDouble throws JSONException if one is missing or not numeric,
     * leaving the earlier fields already set.
     */
    protected void loadFromJson(JSONObject json) throws JSONException {
        activity = json.getDouble("activity");
        commitment = json.getDouble("commitment");
        experience = json.getDouble("experience");
        quality = json.getDouble("quality");
        speediness = json.getDouble("speediness");
    }

    public double getActivity() {
        return activity;
    }

    public double getCommitment() {
        return commitment;
    }

    public double getExperience() {
        return experience;
    }

    public double getQuality() {
        return quality;
    }
}
