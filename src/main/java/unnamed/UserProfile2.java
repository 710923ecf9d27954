/*
 * Profile data common to own and foreign profiles, filled from JSON by parseJson and compared
 * field by field. Parsing overwrites only the keys that are present, so a later partial object
 * updates an already filled profile in place. json then points at that latest object. equals and
 * hashCode cover every field except json.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base profile fields shared by the own and the foreign profile. json keeps the object last parsed,
 * so a partial update can tell which keys were sent.
 */
public class UserProfile2 implements Serializable {
    /**
     * Being transient, it is not serialized, so after deserialization it stays null until
     * parseJson runs again.
     */
    public transient JSONObject json;
    public long id;
    public String profileImage;
    public int ranking;
    public int points;
    /**
     * Boxed so that a profile without a score stays null, whereas the int counters stay 0.
     */
    public Double score;
    public int spots;
    public int badgesCount;
    public boolean moderator;
    public boolean pro;
    public DateTime joinedAt;
    public DateTime lastActivityAt;

    /**
     * Only id is required. Every other missing or null key keeps the field's current value.
     */
    public void parseJson(JSONObject jsonObject) throws JSONException {
        this.json = jsonObject;
        // getLong throws JSONException when "id" is missing or null, before any other field is
        // touched. By then json has already been replaced.
        this.id = jsonObject.getLong("id");
        if (!jsonObject.isNull("profileImage")) {
            this.profileImage = jsonObject.getString("profileImage");
        }
        if (!jsonObject.isNull("ranking")) {
            this.ranking = jsonObject.getInt("ranking");
        }
        if (!jsonObject.isNull("points")) {
            this.points = jsonObject.getInt("points");
        }
        if (!jsonObject.isNull("score")) {
            this.score = jsonObject.getDouble("score");
        }
        if (!jsonObject.isNull("spots")) {
            this.spots = jsonObject.getInt("spots");
        }
        if (!jsonObject.isNull("badgesCount")) {
            this.badgesCount = jsonObject.getInt("badgesCount");
        }
        if (!jsonObject.isNull("moderator")) {
            this.moderator = jsonObject.getBoolean("moderator");
        }
        if (!jsonObject.isNull("pro")) {
            this.pro = jsonObject.getBoolean("pro");
        }
        if (!jsonObject.isNull("joinedAt")) {
            // Parsed as ISO 8601 with the joda-time parser. A malformed string throws
            // IllegalArgumentException and leaves the fields parsed before it already updated.
            this.joinedAt = ISODateTimeFormat.dateTimeParser().parseDateTime(jsonObject.getString("joinedAt"));
        }
        if (!jsonObject.isNull("lastActivityAt")) {
            this.lastActivityAt = ISODateTimeFormat.dateTimeParser().parseDateTime(jsonObject.getString("lastActivityAt"));
        }
    }

    public final boolean baseEquals(UserProfile2 other) {
        return other != null && this.id == other.id && Objects.equals(this.profileImage, other.profileImage) && this.ranking == other.ranking && this.points == other.points && Objects.equals(this.score, other.score) && this.spots == other.spots && this.badgesCount == other.badgesCount && this.moderator == other.moderator && this.pro == other.pro && Objects.equals(this.joinedAt, other.joinedAt) && Objects.equals(this.lastActivityAt, other.lastActivityAt);
    }

    @Override
    public boolean equals(Object obj) {
        // Any subclass instance passes the instanceof check, so a subclass profile equals a base
        // profile whenever the shared fields agree.
        return this == obj || (obj instanceof UserProfile2 && baseEquals((UserProfile2) obj));
    }

    @Override
    public int hashCode() {
        // Fields are combined with XOR: the int counters go in as their own values and null
        // references as 0.
        return Long.valueOf(this.id).hashCode() ^ (this.profileImage != null ? profileImage.hashCode() : 0) ^ this.ranking ^ this.points ^ (this.score != null ? score.hashCode() : 0) ^ this.spots ^ this.badgesCount ^ Boolean.valueOf(this.moderator).hashCode() ^ Boolean.valueOf(this.pro).hashCode() ^ (this.joinedAt != null ? joinedAt.hashCode() : 0) ^ (this.lastActivityAt != null ? lastActivityAt.hashCode() : 0);
    }
}
