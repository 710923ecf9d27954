/*
 * News post parsed from JSON, with its author as a nested ForeignUser. id, author, body and the
 * two flags are required; channel id, timestamps, comment count and title are optional. Posts are
 * equal by id. The comment count can be raised locally without reparsing.
 */
package com.melvelio.melvelio.objects;

import com.melvelio.melvelio.util.DateParser;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class News implements Serializable {

    private long id;
    private long channelId;
    private ForeignUser author;
    private DateTime updatedAt;
    private DateTime createdAt;
    private String body;
    private boolean sticky;
    private boolean own;
    private int commentsCount;
    private String title;

    public static News fromJson(JSONObject jsonObject) throws JSONException {
        News object = new News();
        object.populateFromJson(jsonObject);
        return object;
    }

    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        // A missing channelId leaves 0, so 0 here means the value was not sent.
        if (!jsonObject.isNull("channelId")) {
            this.channelId = jsonObject.getLong("channelId");
        }
        // Required nested object; ForeignUser.fromJson throws if it lacks "id".
        this.author = ForeignUser.fromJson(jsonObject.getJSONObject("author"));
        if (!jsonObject.isNull("updatedAt")) {
            this.updatedAt = DateParser.parseDateTime(jsonObject.getString("updatedAt"));
        }
        if (!jsonObject.isNull("createdAt")) {
            this.createdAt = DateParser.parseDateTime(jsonObject.getString("createdAt"));
        }
        this.body = jsonObject.getString("body");
        // The JSON keys carry an "is" prefix ("isSticky", "isOwn") that the fields drop; both keys
        // are required.
        this.sticky = jsonObject.getBoolean("isSticky");
        this.own = jsonObject.getBoolean("isOwn");
        if (!jsonObject.isNull("commentsCount")) {
            this.commentsCount = jsonObject.getInt("commentsCount");
        }
        if (!jsonObject.isNull("title")) {
            this.title = jsonObject.getString("title");
        }
    }

    public long getId() {
        return this.id;
    }

    public long getChannelId() {
        return this.channelId;
    }

    public ForeignUser getAuthor() {
        return this.author;
    }

    public DateTime getUpdatedAt() {
        return this.updatedAt;
    }

    public DateTime getCreatedAt() {
        return this.createdAt;
    }

    public String getBody() {
        return this.body;
    }

    public boolean isSticky() {
        return this.sticky;
    }

    public boolean isOwn() {
        return this.own;
    }

    public int getCommentsCount() {
        return this.commentsCount;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Only ids are compared, so a reloaded copy with a new body or count equals the old one.
     */
    @Override
    public boolean equals(Object obj) {
        // News objects are equal if they have the same id.
        if (obj instanceof News) {
            return this.getId() == ((News) obj).getId();
        } else {
            return false;
        }
    }

    /**
     * Changes only this object and returns the new value; for example, a count of 3 becomes 4 and
     * 4 is returned.
     */
    public int incrementCommentsCount() {
        this.commentsCount++;
        return this.commentsCount;
    }
}
