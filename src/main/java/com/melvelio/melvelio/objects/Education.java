/*
 * Pair of id and name parsed from JSON; both keys are required.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Education implements Serializable {

    private long id;
    private String name;

    public static Education fromJson(JSONObject jsonObject) throws JSONException {
        Education object = new Education();
        object.populateFromJson(jsonObject);
        return object;
    }

    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.name = jsonObject.getString("name");
    }

    public long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the name, so anything that shows this object through toString, such as string
     * concatenation, displays the name.
     */
    @Override
    public String toString() {
        return this.getName();
    }
}
