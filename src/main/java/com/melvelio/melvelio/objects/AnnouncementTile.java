/*
 * Tile subtype that fills the inherited fields first and then parses the nested "announcement"
 * object into an Announcement.
 */
package com.melvelio.melvelio.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementTile extends Tile {

    private Announcement announcement;

    @Override
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        super.populateFromJson(jsonObject);
        // getJSONObject throws JSONException when "announcement" is missing or is not an object,
        // so such a tile cannot be built.
        this.announcement = Announcement.fromJson(jsonObject.getJSONObject("announcement"));
    }

    public Announcement getAnnouncement() {
        return this.announcement;
    }
}
