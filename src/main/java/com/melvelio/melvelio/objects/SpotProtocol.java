/*
 * Records one entry of a spot's status history: the status the spot reached and when. Spot
 * collects these into its protocol list.
 */
package com.melvelio.melvelio.objects;

import com.melvelio.melvelio.util.DateParser;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotProtocol implements Serializable {
    private Spot.SpotStatus status;
    private DateTime createdAt;

    public static SpotProtocol fromJson( JSONObject json ) throws JSONException {
        SpotProtocol s = new SpotProtocol();
        s.parseJson(json);
        return s;
    }


    protected void parseJson(JSONObject json) throws JSONException {
        // Decoded by ordinal from Spot.SpotStatus; for example, 3 gives Finished.
        status = Spot.SpotStatus.values()[ json.getInt("status") ];
        createdAt = DateParser.parse(json.getString("createdAt"));
    }

    public Spot.SpotStatus getStatus() {
        return status;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }
}
