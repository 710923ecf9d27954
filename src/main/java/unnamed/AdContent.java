/*
 * Holds the text fields, link and icon settings of an ad, built from a JSON object by fromJson and
 * compared by value. equals and hashCode both cover the same six fields, so two objects that are
 * equal always have the same hash.
 */
package unnamed;

import java.util.Objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdContent implements Serializable {
    public String body;
    public String headline;
    public String icon;
    public boolean iconFullWidth;
    public String subline;
    public String url;

    /**
     * isNull is true both for a missing key and for an explicit JSON null, so either case leaves
     * the field at its default: null for the strings and false for iconFullWidth.
     */
    public static AdContent fromJson(JSONObject jSONObject) throws JSONException {
        AdContent adContent = new AdContent();
        if (!jSONObject.isNull("icon")) {
            adContent.icon = jSONObject.getString("icon");
        }
        if (!jSONObject.isNull("headline")) {
            adContent.headline = jSONObject.getString("headline");
        }
        if (!jSONObject.isNull("subline")) {
            adContent.subline = jSONObject.getString("subline");
        }
        if (!jSONObject.isNull("body")) {
            adContent.body = jSONObject.getString("body");
        }
        if (!jSONObject.isNull("url")) {
            adContent.url = jSONObject.getString("url");
        }
        if (!jSONObject.isNull("iconFullWidth")) {
            adContent.iconFullWidth = jSONObject.getBoolean("iconFullWidth");
        }
        return adContent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdContent)) {
            return false;
        }
        AdContent adContent = (AdContent) obj;
        return Objects.equals(this.icon, adContent.icon) && Objects.equals(this.headline, adContent.headline) && Objects.equals(this.subline, adContent.subline) && Objects.equals(this.body, adContent.body) && Objects.equals(this.url, adContent.url) && this.iconFullWidth == adContent.iconFullWidth;
    }

    @Override
    public final int hashCode() {
        // The field hashes are combined with XOR and a null string adds 0. As a result, two fields
        // holding the same string cancel out: headline and subline both set to "x" give the same
        // hash as both being null.
        String str = this.icon;
        int iHashCode = str != null ? str.hashCode() : 0;
        String str2 = this.headline;
        int iHashCode2 = iHashCode ^ (str2 != null ? str2.hashCode() : 0);
        String str3 = this.subline;
        int iHashCode3 = iHashCode2 ^ (str3 != null ? str3.hashCode() : 0);
        String str4 = this.body;
        int iHashCode4 = iHashCode3 ^ (str4 != null ? str4.hashCode() : 0);
        String str5 = this.url;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the flag always changes the
        // result.
        return Boolean.valueOf(this.iconFullWidth).hashCode() ^ (iHashCode4 ^ (str5 != null ? str5.hashCode() : 0));
    }
}
