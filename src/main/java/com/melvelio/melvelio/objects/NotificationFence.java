/*
 * Circular area described by id, latitude, longitude, radius and name. It can be read from JSON,
 * written back with the same keys, or built from an Android Address. Every field has a setter, so
 * a fence built from an address can be completed before toJson.
 */
package com.melvelio.melvelio.objects;

import android.location.Address;
import android.os.Bundle;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFence implements Serializable {

    private long id;
    private double lat;
    private double lng;
    private double radius;
    private String name;

    public static NotificationFence fromJson(JSONObject jsonObject) throws JSONException {
        NotificationFence object = new NotificationFence();
        object.populateFromJson(jsonObject);
        return object;
    }

    /**
     * All five keys are required; the first missing one throws JSONException.
     */
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.lat = jsonObject.getDouble("lat");
        this.lng = jsonObject.getDouble("lng");
        this.radius = jsonObject.getDouble("radius");
        this.name = jsonObject.getString("name");
    }

    /**
     * Writes the same five keys that populateFromJson reads. Android's JSONObject.put removes the
     * key when the value is null, so a null name is left out rather than written as JSON null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", this.id);
        jsonObject.put("lat", this.lat);
        jsonObject.put("lng", this.lng);
        jsonObject.put("radius", this.radius);
        jsonObject.put("name", this.name);
        return jsonObject;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The id stays 0, because nothing in the Address is copied into it.
     */
    public static NotificationFence fromAddress(Address address) {
        NotificationFence fence = new NotificationFence();

        fence.setLat(address.getLatitude());
        fence.setLng(address.getLongitude());

        Bundle extras = address.getExtras();
        if (extras != null) {
            // Reads "radius" from the address extras and falls back to 15 when that key is
            // missing; the else branch uses the same 15 when there are no extras at all.
            double radius = extras.getDouble("radius", 15d); // Default radius
            fence.setRadius(radius);
        } else {
            fence.setRadius(15d);
        }

        // getLocality can return null, and the fence name is then null too.
        String name = address.getLocality();
        fence.setName(name);

        return fence;
    }
}
