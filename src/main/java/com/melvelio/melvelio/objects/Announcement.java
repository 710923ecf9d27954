/*
 * Builds an announcement from a JSON object in which every key is optional. fromJson creates an
 * empty instance, and populateFromJson then copies only the keys that are present and not JSON
 * null. A missing string stays null and a missing iconFullWidth stays false, so callers must allow
 * for null from every text getter.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Announcement implements Serializable {

    private String icon;
    private String headline;
    private String subline;
    private String body;
    private String backgroundColor;
    private String textColor;
    private String url;
    private boolean iconFullWidth;

    /**
     * Static factory that pairs the constructor with populateFromJson; it is the way to parse from
     * outside the package, because populateFromJson is protected.
     */
    public static Announcement fromJson(JSONObject jsonObject) throws JSONException {
        Announcement object = new Announcement();
        object.populateFromJson(jsonObject);
        return object;
    }

    /**
     * isNull is true both when the key is absent and when it holds JSON null, so either case
     * leaves the field at its default instead of throwing as getString would on a missing key.
     */
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        if (!jsonObject.isNull("icon")) {
            this.icon = jsonObject.getString("icon");
        }
        if (!jsonObject.isNull("headline")) {
            this.headline = jsonObject.getString("headline");
        }
        if (!jsonObject.isNull("subline")) {
            this.subline = jsonObject.getString("subline");
        }
        if (!jsonObject.isNull("body")) {
            this.body = jsonObject.getString("body");
        }
        if (!jsonObject.isNull("backgroundColor")) {
            this.backgroundColor = jsonObject.getString("backgroundColor");
        }
        if (!jsonObject.isNull("textColor")) {
            this.textColor = jsonObject.getString("textColor");
        }
        if (!jsonObject.isNull("url")) {
            this.url = jsonObject.getString("url");
        }
        // A value that is present must be readable as a boolean; otherwise getBoolean throws
        // JSONException and the whole parse fails.
        if (!jsonObject.isNull("iconFullWidth")) {
            this.iconFullWidth = jsonObject.getBoolean("iconFullWidth");
        }
    }

    public String getIcon() {
        return icon;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSubline() {
        return subline;
    }

    public String getBody() {
        return body;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIconFullWidth() {
        return iconFullWidth;
    }
}
