/*
 * Records one scoring period, with an overall score, five part scores and the period's start and
 * end dates, filled from a server JSON object through fromJson.
 */
package com.melvelio.melvelio.objects;

import com.melvelio.melvelio.util.DateParser;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class ScoreProtocol implements Serializable {
    private double score;
    private double activity;
    private double commitment;
    private double experience;
    private double quality;
    private double speediness;
    private DateTime periodStart;
    private DateTime periodEnd;

    public static ScoreProtocol fromJson(JSONObject json) throws JSONException {
        ScoreProtocol s = new ScoreProtocol();
        s.loadFromJson(json);
        return s;
    }

    /**
     * All eight keys are required. A missing or non-numeric one throws JSONException, and because
     * Profile builds these inside its own loadFromJson, the whole Profile load fails with it.
     */
    protected void loadFromJson(JSONObject json) throws JSONException {
        score = json.getDouble("score");
        activity = json.getDouble("activity");
        commitment = json.getDouble("commitment");
        experience = json.getDouble("experience");
        quality = json.getDouble("quality");
        speediness = json.getDouble("speediness");
        // Both bounds use the date-only parser, the same one Profile uses for birthday.
        periodStart = DateParser.parseDate(json.getString("periodStart"));
        periodEnd = DateParser.parseDate(json.getString("periodEnd"));
    }

    public double getScore() {
        return score;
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
