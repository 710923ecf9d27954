/*
 * Extends UserProfile with education, payout email, birthday, address, coordinates and nested
 * score data. parseJson calls the parent's parsing, then fills each field only when its key holds
 * a non-null value. toJson writes back a subset of those fields, and equals and hashCode cover the
 * parent's state plus every field declared here.
 */
package unnamed;

import java.util.Objects;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserProfile3 extends UserProfile {
    /**
     * Boxed so that absence stays null and toJson can omit it.
     */
    public Long education;
    public String paypalEmail;
    public DateTime birthday;
    /**
     * Filled by parseJson and compared in equals, but never written by toJson.
     */
    public String device;
    public String city;
    public String street;
    public String postalCode;
    public String countryCode;
    public Double lat;
    public Double lng;
    /**
     * Holds EducationOption elements built by parseJson; it is not serialized by toJson.
     */
    public ArrayList availableEducations;
    /**
     * Holds ScoreProtocol elements built by parseJson; it is not serialized either.
     */
    public ArrayList scoreProtocols;
    public RequiredProScores requiredProScores;

    /**
     * org.json's isNull is true both for a missing key and for JSON null, so such fields keep
     * their previous values; parsing into an object that is already filled merges rather than
     * resets it.
     */
    @Override
    public final void parseJson(JSONObject jsonObject) throws JSONException {
        super.parseJson(jsonObject);

        if (!jsonObject.isNull("education")) {
            this.education = jsonObject.getLong("education");
        }

        if (!jsonObject.isNull("paypalEmail")) {
            this.paypalEmail = jsonObject.getString("paypalEmail");
        }

        if (!jsonObject.isNull("birthday")) {
            String dateString = jsonObject.getString("birthday");
            // A birthday string that does not match yyyy-MM-dd makes Joda throw an
            // IllegalArgumentException rather than a JSONException.
            this.birthday = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(dateString);
        }

        if (!jsonObject.isNull("device")) {
            this.device = jsonObject.getString("device");
        }

        if (!jsonObject.isNull("city")) {
            this.city = jsonObject.getString("city");
        }

        if (!jsonObject.isNull("street")) {
            this.street = jsonObject.getString("street");
        }

        if (!jsonObject.isNull("postalCode")) {
            this.postalCode = jsonObject.getString("postalCode");
        }

        if (!jsonObject.isNull("countryCode")) {
            this.countryCode = jsonObject.getString("countryCode");
        }

        if (!jsonObject.isNull("lat")) {
            this.lat = jsonObject.getDouble("lat");
        }

        if (!jsonObject.isNull("lng")) {
            this.lng = jsonObject.getDouble("lng");
        }

        if (!jsonObject.isNull("availableEducations")) {
            // The list is built fresh and assigned only after the loop. Every element needs both
            // id and name, and a missing one throws before the assignment, leaving the previous
            // list in place.
            ArrayList<EducationOption> educationList = new ArrayList<>();
            JSONArray educationArray = jsonObject.getJSONArray("availableEducations");

            for (int i = 0; i < educationArray.length(); i++) {
                JSONObject eduObject = educationArray.getJSONObject(i);
                EducationOption option = new EducationOption();
                option.id = eduObject.getLong("id");
                option.name = eduObject.getString("name");
                educationList.add(option);
            }

            this.availableEducations = educationList;
        }

        if (!jsonObject.isNull("scoreProtocols")) {
            ArrayList<ScoreProtocol> scoreList = new ArrayList<>();
            JSONArray scoreArray = jsonObject.getJSONArray("scoreProtocols");

            for (int i = 0; i < scoreArray.length(); i++) {
                JSONObject scoreObject = scoreArray.getJSONObject(i);
                // Each protocol needs six numbers plus start and end dates in yyyy-MM-dd; any
                // missing key aborts the whole parse.
                ScoreProtocol protocol = new ScoreProtocol();
                protocol.score = scoreObject.getDouble("score");
                protocol.activity = scoreObject.getDouble("activity");
                protocol.commitment = scoreObject.getDouble("commitment");
                protocol.experience = scoreObject.getDouble("experience");
                protocol.quality = scoreObject.getDouble("quality");
                protocol.speediness = scoreObject.getDouble("speediness");

                String startString = scoreObject.getString("periodStart");
                protocol.periodStart = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(startString);

                String endString = scoreObject.getString("periodEnd");
                protocol.periodEnd = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(endString);

                scoreList.add(protocol);
            }

            this.scoreProtocols = scoreList;
        }

        if (!jsonObject.isNull("requiredProScores")) {
            JSONObject scoreObject = jsonObject.getJSONObject("requiredProScores");
            // Five scores are required here, without the overall score that ScoreProtocol carries.
            RequiredProScores scores = new RequiredProScores();
            scores.activity = scoreObject.getDouble("activity");
            scores.commitment = scoreObject.getDouble("commitment");
            scores.experience = scoreObject.getDouble("experience");
            scores.quality = scoreObject.getDouble("quality");
            scores.speediness = scoreObject.getDouble("speediness");

            this.requiredProScores = scores;
        }
    }

    /**
     * Null fields are skipped. firstName, lastName and gender come from the parent, while device
     * and the three nested fields are never written, so parsing this output does not restore them.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (this.firstName != null) {
            jsonObject.put("firstName", this.firstName);
        }

        if (this.lastName != null) {
            jsonObject.put("lastName", this.lastName);
        }

        if (this.gender != null) {
            jsonObject.put("gender", this.gender);
        }

        if (this.education != null) {
            jsonObject.put("education", this.education);
        }

        if (this.paypalEmail != null) {
            jsonObject.put("paypalEmail", this.paypalEmail);
        }

        if (this.birthday != null) {
            // Uses the same pattern as parsing, so a round trip keeps only the date part.
            jsonObject.put("birthday", this.birthday.toString("yyyy-MM-dd"));
        }

        if (this.city != null) {
            jsonObject.put("city", this.city);
        }

        if (this.street != null) {
            jsonObject.put("street", this.street);
        }

        if (this.postalCode != null) {
            jsonObject.put("postalCode", this.postalCode);
        }

        if (this.countryCode != null) {
            jsonObject.put("countryCode", this.countryCode);
        }

        if (this.lat != null) {
            jsonObject.put("lat", this.lat);
        }

        if (this.lng != null) {
            jsonObject.put("lng", this.lng);
        }

        return jsonObject;
    }

    /**
     * Null-safe on every field; the lists compare element by element through ArrayList.equals, so
     * element order matters.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UserProfile3)) return false;
        UserProfile3 other = (UserProfile3) obj;
        return this.contentEquals(other) &&
               Objects.equals(this.education, other.education) &&
               Objects.equals(this.paypalEmail, other.paypalEmail) &&
               Objects.equals(this.birthday, other.birthday) &&
               Objects.equals(this.device, other.device) &&
               Objects.equals(this.city, other.city) &&
               Objects.equals(this.street, other.street) &&
               Objects.equals(this.postalCode, other.postalCode) &&
               Objects.equals(this.countryCode, other.countryCode) &&
               Objects.equals(this.lat, other.lat) &&
               Objects.equals(this.lng, other.lng) &&
               Objects.equals(this.availableEducations, other.availableEducations) &&
               Objects.equals(this.scoreProtocols, other.scoreProtocols) &&
               Objects.equals(this.requiredProScores, other.requiredProScores);
    }

    /**
     * Each non-null field's hash is XORed into the parent's hash and a null field adds 0; for
     * example, education 5L flips the bits of 5.
     */
    @Override
    public final int hashCode() {
        int hash = super.hashCode();
        hash ^= this.education != null ? this.education.hashCode() : 0;
        hash ^= this.paypalEmail != null ? this.paypalEmail.hashCode() : 0;
        hash ^= this.birthday != null ? this.birthday.hashCode() : 0;
        hash ^= this.device != null ? this.device.hashCode() : 0;
        hash ^= this.city != null ? this.city.hashCode() : 0;
        hash ^= this.street != null ? this.street.hashCode() : 0;
        hash ^= this.postalCode != null ? this.postalCode.hashCode() : 0;
        hash ^= this.countryCode != null ? this.countryCode.hashCode() : 0;
        hash ^= this.lat != null ? this.lat.hashCode() : 0;
        hash ^= this.lng != null ? this.lng.hashCode() : 0;
        hash ^= this.availableEducations != null ? this.availableEducations.hashCode() : 0;
        hash ^= this.scoreProtocols != null ? this.scoreProtocols.hashCode() : 0;
        hash ^= this.requiredProScores != null ? this.requiredProScores.hashCode() : 0;
        return hash;
    }
}
