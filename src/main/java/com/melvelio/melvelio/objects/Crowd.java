/*
 * Copies four optional strings from JSON: company name, logo and two colors. Each stays null when
 * absent or JSON null. Only the company name and logo are exposed through getters.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Crowd implements Serializable {

    private String companyName;
    private String logo;
    private String primaryColor;
    private String secondaryColor;

    public static Crowd fromJson(JSONObject jsonObject) throws JSONException {
        Crowd object = new Crowd();
        object.populateFromJson(jsonObject);
        return object;
    }

    /**
     * No key is required, so an empty JSON object yields an instance with every field null and
     * never throws.
     */
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("companyName")) {
            this.companyName = jsonObject.getString("companyName");
        }
        if (!jsonObject.isNull("logo")) {
            this.logo = jsonObject.getString("logo");
        }
        if (!jsonObject.isNull("primaryColor")) {
            this.primaryColor = jsonObject.getString("primaryColor");
        }
        if (!jsonObject.isNull("secondaryColor")) {
            this.secondaryColor = jsonObject.getString("secondaryColor");
        }
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }
}
