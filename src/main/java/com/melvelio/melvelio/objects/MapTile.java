/*
 * Tile subtype whose "spots" array is parsed into Spot objects after the inherited fields.
 */
package com.melvelio.melvelio.objects;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapTile extends Tile {

    private ArrayList<Spot> spots;

    @Override
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        super.populateFromJson(jsonObject);
        ArrayList<Spot> array = new ArrayList<Spot>();
        // Required key. An empty array gives an empty list, and one element that fails to parse
        // fails the whole tile.
        JSONArray spotsArray = jsonObject.getJSONArray("spots");
        for (int i = 0; i < spotsArray.length(); i++) {
            array.add(Spot.fromJson(spotsArray.getJSONObject(i)));
        }
        this.spots = array;
    }

    public ArrayList<Spot> getSpots() {
        return this.spots;
    }
}
