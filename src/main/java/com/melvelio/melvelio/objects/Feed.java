/*
 * Parses a feed entry from JSON. The numeric type becomes a FeedType by position, the "attributes"
 * object becomes a map of strings, and the creation time is parsed with DateParser. Entries are
 * equal when their ids match, and hashCode uses the same id, so they behave consistently as keys
 * in hash-based collections. getIconResource maps the type to a drawable.
 */
package com.melvelio.melvelio.objects;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.util.DateParser;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class Feed implements Serializable {

    private long id;
    private FeedType type;
    private String iconUrl;
    private String message;
    /**
     * One string value for each key of the JSON "attributes" object; never null after parsing.
     */
    private HashMap<String, String> attributes;
    private DateTime createdAt;

    public static Feed fromJson(JSONObject jsonObject) throws JSONException {
        Feed object = new Feed();
        object.populateFromJson(jsonObject);
        return object;
    }

    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        // Indexes FeedType by ordinal, so the server's number must follow the enum order: 0 is
        // SpotAccepted and 14 is InviteFriendRequestAccepted. A number outside 0 to 14 throws
        // ArrayIndexOutOfBoundsException, not JSONException.
        this.type = FeedType.values()[jsonObject.getInt("type")];
        if (!jsonObject.isNull("iconUrl")) {
            this.iconUrl = jsonObject.getString("iconUrl");
        }
        this.message = jsonObject.getString("message");
        HashMap<String, String> map = new HashMap<String, String>();
        // Required key; an empty object gives an empty map.
        JSONObject attributesObject = jsonObject.getJSONObject("attributes");
        Iterator<String> iterator = attributesObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Android's getString coerces each value to text, so numbers and booleans land in the
            // map as strings.
            map.put(key, attributesObject.getString(key));
        }
        this.attributes = map;
        // Required; a missing "createdAt" throws JSONException.
        this.createdAt = DateParser.parseDateTime(jsonObject.getString("createdAt"));
    }

    public long getId() {
        return this.id;
    }

    public FeedType getType() {
        return this.type;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getMessage() {
        return this.message;
    }

    public HashMap<String, String> getAttributes() {
        return this.attributes;
    }

    public DateTime getCreatedAt() {
        return this.createdAt;
    }

    /**
     * Compares only ids, which matches the hashCode below.
     */
    @Override
    public boolean equals(Object obj) {
        // Feed objects are equal if they have the same id.
        if (obj instanceof Feed) {
            return this.getId() == ((Feed) obj).getId();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its two halves, the same as Long.hashCode.
        // For example, id 5 gives 5, and id 4294967297 (high half 1, low half 1) gives 0.
        return (int) (this.id ^ (this.id >>> 32));
    }

    /**
     * Some types share an icon, such as SpotPublished and SpotsPublished, or SpotPaid and
     * SpotsPaid. Info has no case of its own and gets icon_feed_info through default.
     */
    public int getIconResource() {
        switch (this.getType()) {
            case SpotAccepted: return R.drawable.icon_feed_spot_accepted;
            case SpotRejected: return R.drawable.icon_feed_spot_rejected;
            case SpotPublished: return R.drawable.icon_feed_spot_published;
            case SpotsPublished: return R.drawable.icon_feed_spot_published;
            case SpotExpires: return R.drawable.icon_feed_spot_expires;
            case SpotExpired: return R.drawable.icon_feed_spot_expired;
            case SpotPaid: return R.drawable.icon_feed_spot_payed;
            case SpotsPaid: return R.drawable.icon_feed_spot_payed;
            case NewFriendRequest: return R.drawable.icon_feed_friend_request;
            case FriendRequestAccepted: return R.drawable.icon_feed_friend_request_accepted;
            case InviteFriendRequestAccepted: return R.drawable.icon_feed_friend_request_accepted;
            case NewNewsComment: return R.drawable.icon_feed_streetnews_comment;
            case NewBadges: return R.drawable.icon_feed_badge;
            case NewMessage: return R.drawable.icon_feed_chat_message;
            default: return R.drawable.icon_feed_info;
        }
    }

    /**
     * Order matters: populateFromJson maps the server's number to a constant by position.
     * Inserting or reordering constants changes which number means which type.
     */
    public enum FeedType {
        SpotAccepted,
        SpotRejected,
        SpotPublished,
        SpotsPublished,
        SpotExpires,
        SpotExpired,
        SpotPaid,
        SpotsPaid,
        NewFriendRequest,
        FriendRequestAccepted,
        NewNewsComment,
        NewBadges,
        NewMessage,
        Info,
        InviteFriendRequestAccepted
    }
}
