/*
 * Holds four on/off switches for kinds of notification and moves them between a server JSON object
 * and the device's default SharedPreferences. fromJson builds an instance through loadFromJson,
 * and toJson writes the same four keys back. The preference methods pick a key prefix from the
 * email flag, so the email and push copies sit side by side in one preference file.
 */
package com.melvelio.melvelio.objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSettings implements Serializable {
    private boolean commentNews;
    private boolean spotExpires;
    private boolean spotNearYou;
    private boolean spotAccepted;

    public static NotificationSettings fromJson(JSONObject json) throws JSONException {
        NotificationSettings s = new NotificationSettings();
        s.loadFromJson(json);
        return s;
    }

    /**
     * Every key is required: getBoolean throws JSONException when a key is missing or not a
     * boolean, which aborts the load with earlier fields already set. The JSON key names differ
     * from the field names, e.g. spotNearYou maps to "newSpot".
     */
    protected void loadFromJson(JSONObject json) throws JSONException {
        commentNews = json.getBoolean("streetnewsComment");
        spotExpires = json.getBoolean("spotExpires");
        spotNearYou = json.getBoolean("newSpot");
        spotAccepted = json.getBoolean("spotAccepted");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("streetnewsComment", commentNews);
        json.put("spotExpires", spotExpires);
        json.put("newSpot", spotNearYou);
        json.put("spotAccepted", spotAccepted);
        return json;
    }

    public boolean getCommentNews() {
        return commentNews;
    }

    public void setCommentNews(boolean commentNews) {
        this.commentNews = commentNews;
    }

    public boolean getSpotExpires() {
        return spotExpires;
    }

    public void setSpotExpires(boolean spotExpires) {
        this.spotExpires = spotExpires;
    }

    public boolean getSpotNearYou() {
        return spotNearYou;
    }

    public void setSpotNearYou(boolean spotNearYou) {
        this.spotNearYou = spotNearYou;
    }

    public boolean getSpotAccepted() {
        return spotAccepted;
    }

    public void setSpotAccepted(boolean spotAccepted) {
        this.spotAccepted = spotAccepted;
    }

    public static NotificationSettings loadFromPreferences(Context ctx, boolean email) {
        NotificationSettings settings = new NotificationSettings();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        // The prefix keeps the two channels apart, e.g. email=true reads "email_comment" and false
        // reads "push_comment". Every switch defaults to true when its key has never been saved.
        String keyPrefix = email ? "email_" : "push_";

        settings.setCommentNews(sharedPref.getBoolean(keyPrefix + "comment", true));
        settings.setSpotExpires(sharedPref.getBoolean(keyPrefix + "spot_expires", true));
        settings.setSpotNearYou(sharedPref.getBoolean(keyPrefix + "spot_near_you", true));
        settings.setSpotAccepted(sharedPref.getBoolean(keyPrefix + "spot_accepted", true));

        return settings;
    }

    public void saveToPreferences(Context ctx, boolean email) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Prefix and suffixes must match loadFromPreferences exactly, or saved values are never
        // read back.
        String keyPrefix = email ? "email_" : "push_";

        editor.putBoolean(keyPrefix + "comment", getCommentNews());
        editor.putBoolean(keyPrefix + "spot_expires", getSpotExpires());
        editor.putBoolean(keyPrefix + "spot_near_you", getSpotNearYou());
        editor.putBoolean(keyPrefix + "spot_accepted", getSpotAccepted());

        // commit writes synchronously on the calling thread, and nothing is stored until this
        // call.
        editor.commit();
    }
}
