/*
 * Gathers the account's privacy and feature switches together with separate email and push
 * NotificationSettings, and moves them between server JSON and the default SharedPreferences.
 * loadFromJson and toJson hand the two nested objects to NotificationSettings. The preference
 * methods do the same, passing true for email and false for push so each channel uses its own key
 * prefix.
 */
package com.melvelio.melvelio.objects;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings implements Serializable {
    private boolean publishStreetnews;
    private boolean publishBadges;
    private boolean abbreviateName;
    private boolean trackingAllowed;
    private boolean enableCommunity;

    private NotificationSettings emailNotifications;
    private NotificationSettings pushNotifications;

    public static Settings fromJson(JSONObject json) throws JSONException {
        Settings s = new Settings();
        s.loadFromJson(json);
        return s;
    }

    protected void loadFromJson(JSONObject json) throws JSONException {
        publishStreetnews = json.getBoolean("publishStreetnews");
        publishBadges = json.getBoolean("publishBadges");
        abbreviateName = json.getBoolean("abbreviateName");
        // trackingAllowed is the only optional key. When it is absent or null the field keeps
        // false, the default for a fresh instance, and toJson then sends false.
        if (!json.isNull("trackingAllowed")) {
            trackingAllowed = json.getBoolean("trackingAllowed");
        }
        // All other keys, including both notification objects, are required and throw
        // JSONException when missing.
        enableCommunity = json.getBoolean("enableCommunity");

        emailNotifications = NotificationSettings.fromJson(json.getJSONObject("emailNotifications"));
        pushNotifications = NotificationSettings.fromJson(json.getJSONObject("pushNotifications"));
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("publishStreetnews", publishStreetnews);
        json.put("publishBadges", publishBadges);
        json.put("abbreviateName", abbreviateName);
        json.put("trackingAllowed", trackingAllowed);
        json.put("enableCommunity", enableCommunity);

        // Requires both notification objects to be non-null; fromJson and loadFromPreferences
        // always set them.
        json.put("emailNotifications", emailNotifications.toJson());
        json.put("pushNotifications", pushNotifications.toJson());

        return json;
    }

    public boolean getPublishStreetnews() {
        return publishStreetnews;
    }

    public void setPublishStreetnews(boolean publishStreetnews) {
        this.publishStreetnews = publishStreetnews;
    }

    public boolean getPublishBadges() {
        return publishBadges;
    }

    public void setPublishBadges(boolean publishBadges) {
        this.publishBadges = publishBadges;
    }

    public boolean getAbbreviateName() {
        return abbreviateName;
    }

    public void setAbbreviateName(boolean abbreviateName) {
        this.abbreviateName = abbreviateName;
    }

    public void setTrackingAllowed(boolean trackingAllowed) {
        this.trackingAllowed = trackingAllowed;
    }

    public boolean getEnableCommunity() {
        return enableCommunity;
    }

    public void setEnableCommunity(boolean enableCommunity) {
        this.enableCommunity = enableCommunity;
    }

    public NotificationSettings getEmailNotifications() {
        return emailNotifications;
    }

    public void setEmailNotifications(NotificationSettings emailNotifications) {
        this.emailNotifications = emailNotifications;
    }

    public NotificationSettings getPushNotifications() {
        return pushNotifications;
    }

    public void setPushNotifications(NotificationSettings pushNotifications) {
        this.pushNotifications = pushNotifications;
    }

    public static Settings loadFromPreferences(Context ctx) {
        Settings settings = new Settings();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);

        // The preference key for publishStreetnews is "publish_jobs", not a name taken from the
        // field, and saveToPreferences uses the same key. Every switch defaults to true when it
        // has never been saved.
        settings.setPublishStreetnews(sharedPref.getBoolean("publish_jobs", true));
        settings.setPublishBadges(sharedPref.getBoolean("publish_badges", true));
        settings.setAbbreviateName(sharedPref.getBoolean("abbreviate_name", true));
        settings.setTrackingAllowed(sharedPref.getBoolean("tracking_allowed", true));
        settings.setEnableCommunity(sharedPref.getBoolean("enable_community", true));

        // Both channels read from the same default preference file and are told apart only by the
        // email flag.
        settings.setEmailNotifications(NotificationSettings.loadFromPreferences(ctx, true));
        settings.setPushNotifications(NotificationSettings.loadFromPreferences(ctx, false));

        return settings;
    }

    public void saveToPreferences(Context ctx) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putBoolean("publish_jobs", getPublishStreetnews());
        editor.putBoolean("publish_badges", getPublishBadges());
        editor.putBoolean("abbreviate_name", getAbbreviateName());
        editor.putBoolean("tracking_allowed", trackingAllowed);
        editor.putBoolean("enable_community", getEnableCommunity());

        // Each nested call opens and commits its own editor, so the notification switches are
        // written before this method's own commit below.
        getEmailNotifications().saveToPreferences(ctx, true);
        getPushNotifications().saveToPreferences(ctx, false);

        // Writes the five top-level switches synchronously.
        editor.commit();
    }
}
