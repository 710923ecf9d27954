/*
 * Carries the user's status counters from the server: the number of new company feedback entries
 * and any newly earned badges. The count is required. The badge list stays null when its key is
 * absent or null, and becomes an empty list for an empty array.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Status implements Serializable {
    private int newCompanyFeedbackCount;
    private ArrayList<Badge> newBadges;

    public static Status fromJson(JSONObject json) throws JSONException {
        Status s = new Status();
        s.parseJson(json);
        return s;
    }

    protected void parseJson(JSONObject json) throws JSONException {
        newCompanyFeedbackCount = json.getInt("newCompanyFeedbackCount");

        if (!json.isNull("newBadges")) {
            ArrayList<Badge> newBadges = new ArrayList<>();
            JSONArray jsonBadges = json.getJSONArray("newBadges");
            for (int i=0; i<jsonBadges.length(); i++) {
                JSONObject badgeJson = jsonBadges.getJSONObject(i);
                // Each badge is parsed through Badge.fromJson, so a malformed entry aborts the
                // whole parse before the list is assigned.
                newBadges.add(Badge.fromJson(badgeJson));
            }
            this.newBadges = newBadges;
        }
    }

    public int getNewCompanyFeedbackCount() {
        return newCompanyFeedbackCount;
    }

    public ArrayList<Badge> getNewBadges() {
        return newBadges;
    }
}
