/*
 * Holds one feedback entry parsed from JSON: whether it was accepted, its text and its creation
 * time. All three keys are required, and a missing key makes the JSON accessors throw
 * JSONException.
 */
package com.melvelio.melvelio.objects;

import com.melvelio.melvelio.util.DateParser;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotFeedback implements Serializable {
    private boolean accepted;
    private String text;
    private DateTime createdAt;

    public static SpotFeedback fromJson( JSONObject json ) throws JSONException {
        SpotFeedback s = new SpotFeedback();
        s.parseJson(json);
        return s;
    }


    /**
     * The createdAt string is handed to DateParser unchanged.
     */
    protected void parseJson(JSONObject json) throws JSONException {
        accepted = json.getBoolean("accepted");
        text = json.getString("text");
        createdAt = DateParser.parse(json.getString("createdAt"));
    }

    public boolean isAccepted() {
        return accepted;
    }

    public String getText() {
        return text;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }
}
