/*
 * Tile subtype that, after the inherited fields, stores the required "code" string; a missing key
 * throws JSONException.
 */
package com.melvelio.melvelio.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class HTMLTile extends Tile {

    private String code;

    @Override
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        super.populateFromJson(jsonObject);
        this.code = jsonObject.getString("code");
    }
}
