/*
 * Extends UserProfile with a display name, a community flag and a city, read from JSON and counted
 * in equality and hashing.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileDetails extends UserProfile {
    public String city;
    public boolean communityEnabled;
    public String displayName;

    @Override
    public void parseJson(JSONObject jsonObject) throws JSONException {
        super.parseJson(jsonObject);
        // isNull is true both for a missing key and for JSON null, so such fields keep their prior
        // values (null or false).
        if (!jsonObject.isNull("displayName")) {
            this.displayName = jsonObject.getString("displayName");
        }
        if (!jsonObject.isNull("communityEnabled")) {
            this.communityEnabled = jsonObject.getBoolean("communityEnabled");
        }
        if (!jsonObject.isNull("city")) {
            this.city = jsonObject.getString("city");
        }
    }

    @Override
    public boolean equals(Object o) {
        // Uses instanceof, so a subclass instance with matching fields can compare equal.
        return this == o || ((o instanceof ProfileDetails) && isSameProfile((ProfileDetails) o));
    }

    public final boolean isSameProfile(ProfileDetails profileDetails) {
        return profileDetails != null && contentEquals(profileDetails) && Objects.equals(this.displayName, profileDetails.displayName) && this.communityEnabled == profileDetails.communityEnabled && Objects.equals(this.city, profileDetails.city);
    }

    @Override
    public int hashCode() {
        int nSuper = super.hashCode();
        String name = this.displayName;
        // Null strings add 0 to the XOR, and Boolean.hashCode gives 1231 for true and 1237 for
        // false, so fields that isSameProfile finds equal contribute equal terms.
        int hash = (nSuper ^ (name == null ? 0 : name.hashCode())) ^ Boolean.valueOf(this.communityEnabled).hashCode();
        String city = this.city;
        return hash ^ (city == null ? 0 : city.hashCode());
    }
}
