package com.melvelio.melvelio.objects;

import com.melvelio.melvelio.util.DateParser;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A span of time sent as {"at": ..., "until": ...}, for example when a spot was picked up and until
 * when the pick-up holds. Both keys are required.
 */
public class TimeRange implements Serializable {
    private DateTime start;
    private DateTime end;

    public static TimeRange fromJson(JSONObject json) throws JSONException {
        TimeRange range = new TimeRange();
        range.start = DateParser.parseDateTime(json.getString("at"));
        range.end = DateParser.parseDateTime(json.getString("until"));
        return range;
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }
}
