/*
 * Comment on a news post, parsed from JSON where every key is required: id, the author as a nested
 * ForeignUser, creation time, body and the isOwn flag. Comments are equal when their ids match.
 */
package com.melvelio.melvelio.objects;

import com.melvelio.melvelio.util.DateParser;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsComment implements Serializable {

    private long id;
    private ForeignUser author;
    private DateTime createdAt;
    private String body;
    private boolean own;

    public static NewsComment fromJson(JSONObject jsonObject) throws JSONException {
        NewsComment object = new NewsComment();
        object.populateFromJson(jsonObject);
        return object;
    }

    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        this.author = ForeignUser.fromJson(jsonObject.getJSONObject("author"));
        // Unlike in News, createdAt is required here and goes straight to DateParser without a
        // null check.
        this.createdAt = DateParser.parseDateTime(jsonObject.getString("createdAt"));
        this.body = jsonObject.getString("body");
        // The JSON key is "isOwn" while the field is named own.
        this.own = jsonObject.getBoolean("isOwn");
    }

    public long getId() {
        return this.id;
    }

    public ForeignUser getAuthor() {
        return this.author;
    }

    public DateTime getCreatedAt() {
        return this.createdAt;
    }

    public String getBody() {
        return this.body;
    }

    public boolean isOwn() {
        return this.own;
    }

    /**
     * Ignores body and author, so a comment changed elsewhere still matches its older copy.
     */
    @Override
    public boolean equals(Object obj) {
        // NewsComment objects are equal if they have the same id.
        if (obj instanceof NewsComment) {
            return this.getId() == ((NewsComment) obj).getId();
        } else {
            return false;
        }
    }
}
