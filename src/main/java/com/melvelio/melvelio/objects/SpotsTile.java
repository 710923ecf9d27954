/*
 * Extends Tile with a list of spots and an optional announcement. Parsing runs the base tile's
 * parsing first, then builds each spot through Spot.fromJson.
 */
package com.melvelio.melvelio.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotsTile extends Tile {
    private ArrayList<Spot> spots;
    private Announcement announcement;

    @Override
    protected void populateFromJson(JSONObject json) throws JSONException {
        super.populateFromJson(json);
        ArrayList<Spot> spots = new ArrayList<>();
        // The spots key is required here, unlike the announcement, so a tile without it throws
        // JSONException.
        JSONArray returnedSpots = json.getJSONArray("spots");
        for (int i=0; i<returnedSpots.length(); i++) {
            JSONObject spotJson = returnedSpots.getJSONObject(i);
            spots.add(Spot.fromJson(spotJson));
        }
        this.spots = spots;

        if (!json.isNull("announcement")) {
            announcement = Announcement.fromJson(json.getJSONObject("announcement"));
        }
    }

    public ArrayList<Spot> getSpots() {
        return spots;
    }

    public Announcement getAnnouncement() {
        return announcement;
    }
}
