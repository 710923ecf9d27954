/*
 * Wraps a server answer about nearby geofences: the search radius used, whether any fences exist,
 * and the closest fences parsed one by one through SpotFence.fromJson. searchRadius and
 * fencesAvailable are required, while the fence list is optional.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpotFences implements Serializable {
    private double searchRadius;
    private boolean fencesAvailable;
    private ArrayList<SpotFence> closestFences;

    public static SpotFences fromJson(JSONObject json) throws JSONException {
        SpotFences t = new SpotFences();
        t.parseJson(json);
        return t;
    }

    protected void parseJson(JSONObject json) throws JSONException {
        searchRadius = json.getDouble("searchRadius");
        fencesAvailable = json.getBoolean("fencesAvailable");
        // An absent or null list leaves closestFences null, whereas an empty JSON array yields an
        // empty list, so callers must handle both cases.
        if (!json.isNull("closestFences")) {
            ArrayList<SpotFence> closestFences = new ArrayList<>();
            JSONArray returnedClosestFences = json.getJSONArray("closestFences");
            for (int i=0; i<returnedClosestFences.length(); i++) {
                JSONObject spotFenceJson = returnedClosestFences.getJSONObject(i);
                closestFences.add(SpotFence.fromJson(spotFenceJson));
            }
            this.closestFences = closestFences;
        }
    }

    public double getSearchRadius() {
        return searchRadius;
    }

    public boolean isFencesAvailable() {
        return fencesAvailable;
    }

    public ArrayList<SpotFence> getClosestFences() {
        return closestFences;
    }
}
