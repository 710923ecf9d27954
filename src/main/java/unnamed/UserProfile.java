/*
 * Profile model that adds name, email, an income map, gender and a verified flag to UserProfile2.
 * parseJson lets the superclass parse first, then sets each added field whose key is present and
 * non-null. applyChanges merges another profile into this one field by field, guided by the other
 * profile's json, and reports whether anything changed. equals compares base fields with
 * baseEquals and hashCode mixes in super.hashCode.
 */
package unnamed;

import java.util.Objects;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile extends UserProfile2 {
    public String email;
    public HashMap income;
    public String firstName;
    public String gender;
    public String lastName;

    public boolean verified;

    @Override
    public void parseJson(JSONObject jSONObject) throws JSONException {
        super.parseJson(jSONObject);
        // isNull is true for a missing key and for JSON null alike, so either case keeps the old
        // value rather than clearing it.
        if (!jSONObject.isNull("firstName")) {
            this.firstName = jSONObject.getString("firstName");
        }
        if (!jSONObject.isNull("lastName")) {
            this.lastName = jSONObject.getString("lastName");
        }
        if (!jSONObject.isNull("email")) {
            this.email = jSONObject.getString("email");
        }
        if (!jSONObject.isNull("income")) {
            // A new map replaces the old one whole, so keys missing from the new income object
            // disappear. If any read throws, the old map stays because the assignment comes last.
            HashMap hashMap = new HashMap();
            JSONObject jSONObject2 = jSONObject.getJSONObject("income");
            Iterator<String> keys = jSONObject2.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                hashMap.put(next, jSONObject2.getString(next));
            }
            this.income = hashMap;
        }
        if (!jSONObject.isNull("gender")) {
            this.gender = jSONObject.getString("gender");
        }
        if (!jSONObject.isNull("verified")) {
            // verified is a primitive, so an absent key leaves its previous value, false on a new
            // object.
            this.verified = jSONObject.getBoolean("verified");
        }
    }

    public final boolean contentEquals(UserProfile other) {
        // Each added field is compared with null-safe Objects.equals; for income that means
        // entry-by-entry map equality.
        if (other == null || !((UserProfile2) this).baseEquals((UserProfile2) other) || !Objects.equals(this.firstName, other.firstName) || !Objects.equals(this.lastName, other.lastName) || !Objects.equals(this.email, other.email) || !Objects.equals(this.income, other.income) || !Objects.equals(this.gender, other.gender) || this.verified != other.verified) {
            return false;
        }
        return true;
    }

    public final boolean applyChanges(UserProfile other) {
        // other.json must be non-null; its keys, not other's field values, decide which fields
        // count as sent.
        JSONObject jSONObject = other.json;
        boolean changed = false;

        // A field is copied only when its key is non-null in other's json and the values differ.
        // Example: other's json holds only points 10 and this has 7, so points becomes 10,
        // everything else stays and the result is true.
        if (!jSONObject.isNull("id") && ((UserProfile2) this).id != other.id) {
            ((UserProfile2) this).id = (long) other.id;
            changed = true;
        }
        if (!jSONObject.isNull("profileImage") && !Objects.equals(((UserProfile2) this).profileImage, other.profileImage)) {
            ((UserProfile2) this).profileImage = other.profileImage;
            changed = true;
        }
        if (!jSONObject.isNull("ranking") && ((UserProfile2) this).ranking != other.ranking) {
            ((UserProfile2) this).ranking = other.ranking;
            changed = true;
        }
        if (!jSONObject.isNull("points") && ((UserProfile2) this).points != other.points) {
            ((UserProfile2) this).points = other.points;
            changed = true;
        }
        if (!jSONObject.isNull("score") && !Objects.equals(((UserProfile2) this).score, other.score)) {
            ((UserProfile2) this).score = other.score;
            changed = true;
        }
        if (!jSONObject.isNull("spots") && ((UserProfile2) this).spots != other.spots) {
            ((UserProfile2) this).spots = other.spots;
            changed = true;
        }
        if (!jSONObject.isNull("badgesCount") && ((UserProfile2) this).badgesCount != other.badgesCount) {
            ((UserProfile2) this).badgesCount = other.badgesCount;
            changed = true;
        }
        if (!jSONObject.isNull("moderator") && ((UserProfile2) this).moderator != other.moderator) {
            ((UserProfile2) this).moderator = other.moderator;
            changed = true;
        }
        if (!jSONObject.isNull("pro") && ((UserProfile2) this).pro != other.pro) {
            ((UserProfile2) this).pro = other.pro;
            changed = true;
        }
        if (!jSONObject.isNull("joinedAt") && !Objects.equals(((UserProfile2) this).joinedAt, other.joinedAt)) {
            ((UserProfile2) this).joinedAt = other.joinedAt;
            changed = true;
        }
        if (!jSONObject.isNull("lastActivityAt") && !Objects.equals(((UserProfile2) this).lastActivityAt, other.lastActivityAt)) {
            ((UserProfile2) this).lastActivityAt = other.lastActivityAt;
            changed = true;
        }
        // The same presence-and-difference rule applies to this class's own fields.
        JSONObject jSONObject2 = other.json;
        if (!jSONObject2.isNull("firstName") && !Objects.equals(this.firstName, other.firstName)) {
            this.firstName = other.firstName;
            changed = true;
        }
        if (!jSONObject2.isNull("lastName") && !Objects.equals(this.lastName, other.lastName)) {
            this.lastName = other.lastName;
            changed = true;
        }
        if (!jSONObject2.isNull("email") && !Objects.equals(this.email, other.email)) {
            this.email = other.email;
            changed = true;
        }
        if (!jSONObject2.isNull("income") && !Objects.equals(this.income, other.income)) {
            this.income = other.income;
            changed = true;
        }
        if (!jSONObject2.isNull("gender") && !Objects.equals(this.gender, other.gender)) {
            this.gender = other.gender;
            changed = true;
        }
        if (!jSONObject2.isNull("verified") && this.verified != other.verified) {
            this.verified = other.verified;
            changed = true;
        }
        // An equal value counts as no change, so merging an identical profile returns false.
        return changed;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UserProfile) {
            // instanceof also accepts subclasses, which then go through the same field comparison.
            return contentEquals((UserProfile) obj);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of each added field's hash, with null counting as 0, plus super.hashCode().
        // Boolean's hash is 1231 for true and 1237 for false.
        return Boolean.valueOf(this.verified).hashCode() ^ (this.gender != null ? gender.hashCode() : 0) ^ (this.income != null ? income.hashCode() : 0) ^ (this.email != null ? email.hashCode() : 0) ^ (this.lastName != null ? lastName.hashCode() : 0) ^ (this.firstName != null ? firstName.hashCode() : 0) ^ super.hashCode();
    }
}
