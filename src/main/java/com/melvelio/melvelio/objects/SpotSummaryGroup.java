/*
 * Holds one row of a per-status summary: a spot status, how many spots have it, and how many new
 * comments they carry. All keys are required, and the status is decoded by ordinal from
 * Spot.SpotStatus.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SpotSummaryGroup implements Serializable {
    private Spot.SpotStatus status;
    private int spotCount;
    private int newComments;

    public static SpotSummaryGroup fromJson(JSONObject json) throws JSONException {
        SpotSummaryGroup s = new SpotSummaryGroup();
        s.parseJson(json);
        return s;
    }

    protected void parseJson(JSONObject json) throws JSONException {
        status = Spot.SpotStatus.values()[json.getInt("status")];
        spotCount = json.getInt("spotCount");
        newComments = json.getInt("newComments");
    }

    public Spot.SpotStatus getStatus() {
        return status;
    }

    public int getSpotCount() {
        return spotCount;
    }

    public int getNewComments() {
        return newComments;
    }
}
