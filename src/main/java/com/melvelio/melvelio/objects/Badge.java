/*
 * Badge record parsed from JSON with four required keys. Badges are equal by numeric id, and a
 * helper turns a JSON array into a list of badges.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Badge implements Serializable {

    private long id;
    private String name;
    private String description;
    private String url;

    public static Badge fromJson(JSONObject jsonObject) throws JSONException {
        Badge object = new Badge();
        object.populateFromJson(jsonObject);
        return object;
    }

    /**
     * All four keys are required; the first missing one throws JSONException, and fromJson then
     * returns nothing.
     */
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.name = jsonObject.getString("name");
        this.description = jsonObject.getString("description");
        this.url = jsonObject.getString("url");
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Only id is compared, so two badges with the same id and different names are equal.
     * ArrayList.contains and remove rely on this.
     */
    @Override
    public boolean equals(Object obj) {
        // Badge objects are equal if they have the same id.
        if (obj instanceof Badge) {
            return this.getId() == ((Badge) obj).getId();
        } else {
            return false;
        }
    }

    /**
     * Keeps array order. An empty array gives an empty list. The first element that is not a valid
     * badge object throws, so no partial list is returned.
     */
    public static ArrayList<Badge> fromJsonArray(JSONArray jsonArray) throws JSONException {
        ArrayList<Badge> array = new ArrayList<Badge>();
        for (int i = 0; i < jsonArray.length(); i++) {
            array.add(fromJson(jsonArray.getJSONObject(i)));
        }
        return array;
    }
}
