/*
 * Turns one news entry of the API's JSON into a serializable NewsItem, the form that
 * NewsPostListener and PagedJsonRequest.parseItems hand on. fromJson is the only code here that
 * fills the fields, and it reads every value straight from the given object.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A street news entry (news/<id>): author, title, body, sticky/own flags and the comment count.
 * Same JSON as objects.News.
 */
public final class NewsItem implements Serializable {
    public long id;
    public long channelId;
    public ProfileDetails author;
    public DateTime updatedAt;
    public DateTime createdAt;
    public String title;
    public String body;
    public boolean sticky;
    public boolean own;
    public int commentCount;
    /** The comments, oldest first; only the entry itself (news/<id>) carries them, list rows don't. */
    public ArrayList<Comment> comments;

    /**
     * The keys read with get* (id, author, body, isSticky and isOwn) must be present, or a
     * JSONException ends the parse. Every other key is guarded by isNull, which is true for a
     * missing key as well as for JSON null, so those fields keep 0, false or null.
     */
    public static NewsItem fromJson(JSONObject json) throws JSONException {
        NewsItem item = new NewsItem();
        item.id = json.getLong("id");
        if (!json.isNull("channelId")) {
            item.channelId = json.getLong("channelId");
        }
        // author is never null after a successful parse; ProfileDetails.parseJson fills a fresh
        // object.
        item.author = new ProfileDetails();
        item.author.parseJson(json.getJSONObject("author"));
        if (!json.isNull("updatedAt")) {
            // Joda's general ISO parser reads the text; createdAt below is handled the same way.
            item.updatedAt = ISODateTimeFormat.dateTimeParser().parseDateTime(json.getString("updatedAt"));
        }
        if (!json.isNull("createdAt")) {
            item.createdAt = ISODateTimeFormat.dateTimeParser().parseDateTime(json.getString("createdAt"));
        }
        item.body = json.getString("body");
        item.sticky = json.getBoolean("isSticky");
        item.own = json.getBoolean("isOwn");
        // commentCount stays 0 without commentsCount and is not derived from the comments list.
        if (!json.isNull("commentsCount")) {
            item.commentCount = json.getInt("commentsCount");
        }
        if (!json.isNull("title")) {
            item.title = json.getString("title");
        }
        // comments stays null when the key is absent, while an empty array gives an empty list, so
        // null means "not carried" rather than "no comments".
        if (!json.isNull("comments")) {
            JSONArray list = json.getJSONArray("comments");
            item.comments = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                item.comments.add(Comment.fromJson(list.getJSONObject(i)));
            }
        }
        return item;
    }
}
