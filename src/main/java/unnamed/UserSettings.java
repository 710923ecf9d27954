package unnamed;

import com.melvelio.melvelio.objects.NotificationSettings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The user's account settings as the API returns them (GET preferences): publishing and community
 * flags, the e-mail (mainOptions) and push (extraOptions) notification choices, and the optional
 * partner-spots switch (null when the API leaves it out).
 */
public final class UserSettings implements Serializable {
    public boolean publishJobs;
    public boolean publishBadges;
    public boolean abbreviateName;
    public boolean trackingAllowed;
    public boolean communityEnabled;
    public Boolean partnerSpotsEnabled;
    public NotificationSettings mainOptions;
    public NotificationSettings extraOptions;

    public static UserSettings fromJson(JSONObject json) throws JSONException {
        UserSettings s = new UserSettings();
        s.publishJobs = json.getBoolean("publishStreetnews");
        s.publishBadges = json.getBoolean("publishBadges");
        s.abbreviateName = json.getBoolean("abbreviateName");
        if (!json.isNull("trackingAllowed")) {
            s.trackingAllowed = json.getBoolean("trackingAllowed");
        }
        s.communityEnabled = json.getBoolean("enableCommunity");
        if (!json.isNull("enablePartnerSpots")) {
            s.partnerSpotsEnabled = json.getBoolean("enablePartnerSpots");
        }
        s.mainOptions = NotificationSettings.fromJson(json.getJSONObject("emailNotifications"));
        s.extraOptions = NotificationSettings.fromJson(json.getJSONObject("pushNotifications"));
        return s;
    }
}
