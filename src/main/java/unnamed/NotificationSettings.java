/*
 * Holds four on/off notification choices and moves them between forms. One form is JSON with the
 * keys streetnewsComment, spotExpires, newSpot and spotAccepted. The other is the app's default
 * SharedPreferences, under keys prefixed with email_ or push_. Preferences default to true when a
 * key is absent, but fromJson leaves a field false when its key is missing or null. equals and
 * hashCode compare all four flags.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationSettings implements Serializable {

  public boolean commentEnabled;

  public boolean newSpotEnabled;

  public boolean spotAcceptedEnabled;

  public boolean spotExpiresEnabled;

  /**
   * isNull is true for both a missing key and a JSON null, so either one leaves the field false.
   * getBoolean throws JSONException for values it cannot read as a boolean.
   */
  public static NotificationSettings fromJson(JSONObject root) throws JSONException {
    NotificationSettings result = new NotificationSettings();
    if (!root.isNull("streetnewsComment")) {
      result.commentEnabled = root.getBoolean("streetnewsComment");
    }
    if (!root.isNull("spotExpires")) {
      result.spotExpiresEnabled = root.getBoolean("spotExpires");
    }
    if (!root.isNull("newSpot")) {
      result.newSpotEnabled = root.getBoolean("newSpot");
    }
    if (!root.isNull("spotAccepted")) {
      result.spotAcceptedEnabled = root.getBoolean("spotAccepted");
    }
    return result;
  }

  /**
   * forEmail chooses the key prefix. The newSpot choice is stored under spot_near_you, so these
   * keys must stay in step with saveToPreferences.
   */
  public static NotificationSettings fromPreferences(Context context, boolean forEmail) {
    NotificationSettings settings = new NotificationSettings();
    SharedPreferences prefs = context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    String prefix = (forEmail) ? "email_" : "push_";
    settings.commentEnabled = prefs.getBoolean(prefix + "comment", true);
    settings.spotExpiresEnabled = prefs.getBoolean(prefix + "spot_expires", true);
    settings.newSpotEnabled = prefs.getBoolean(prefix + "spot_near_you", true);
    settings.spotAcceptedEnabled = prefs.getBoolean(prefix + "spot_accepted", true);
    return settings;
  }

  /**
   * The declared JSONException is rethrown unchecked, so callers need no try block.
   */
  public JSONObject toJson() {
    try {
      final JSONObject json = new JSONObject();
      json.put("streetnewsComment", this.commentEnabled);
      json.put("spotExpires", this.spotExpiresEnabled);
      json.put("newSpot", this.newSpotEnabled);
      json.put("spotAccepted", this.spotAcceptedEnabled);
      return json;
    } catch (final JSONException e) {
      throw NotificationSettings.<RuntimeException>sneakyThrow(e);
    }
  }

  public void saveToPreferences(Context context, boolean forEmail) {
    SharedPreferences prefs = context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    String prefix = (forEmail) ? "email_" : "push_";
    SharedPreferences.Editor edit = prefs.edit();
    edit.putBoolean(prefix + "comment", this.commentEnabled);
    edit.putBoolean(prefix + "spot_expires", this.spotExpiresEnabled);
    edit.putBoolean(prefix + "spot_near_you", this.newSpotEnabled);
    edit.putBoolean(prefix + "spot_accepted", this.spotAcceptedEnabled);
    // commit writes the change synchronously before returning.
    edit.commit();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof NotificationSettings) {
      NotificationSettings other = (NotificationSettings) o;
      return (this.commentEnabled == other.commentEnabled) &&
          (this.spotExpiresEnabled == other.spotExpiresEnabled) &&
          (this.newSpotEnabled == other.newSpotEnabled) &&
          (this.spotAcceptedEnabled == other.spotAcceptedEnabled);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal settings hash equally, but distinct ones can collide. TRUE hashes to 1231 and FALSE to
    // 1237, so (true, true, false, false) and (false, false, true, true) both give 0.
    return Boolean.valueOf(this.commentEnabled).hashCode() ^
        Boolean.valueOf(this.spotExpiresEnabled).hashCode() ^
        Boolean.valueOf(this.newSpotEnabled).hashCode() ^
        Boolean.valueOf(this.spotAcceptedEnabled).hashCode();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
