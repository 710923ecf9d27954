/*
 * Holds a reportable area parsed from JSON: a title, a centre point and a radius. All four keys
 * are required.
 */
package com.melvelio.melvelio.objects;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SpotReport implements Serializable {
    private String title;
    private double lat;
    private double lng;
    private double radius;

    public static SpotReport fromJson(JSONObject json) throws JSONException {
        SpotReport s = new SpotReport();
        s.parseJson(json);
        return s;
    }

    protected void parseJson(JSONObject json) throws JSONException {
        title = json.getString("title");
        lat = json.getDouble("lat");
        lng = json.getDouble("lng");
        radius = json.getDouble("radius");
    }

    public String getTitle() {
        return title;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getRadius() {
        return radius;
    }

    /**
     * Builds a new LatLng on each call for map use.
     */
    public LatLng getLatLng() {
        return new LatLng(getLat(), getLng());
    }
}
