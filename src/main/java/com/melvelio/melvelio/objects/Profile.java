/*
 * Extends the user record with account, address and location details plus score data sent by the
 * server. loadFromJson first lets User fill its own fields, then reads each optional key only when
 * it is present and non-null. It builds the nested Education, ScoreProtocol and RequiredProScores
 * objects through their fromJson methods. toJson starts from User's JSON and adds only the
 * editable fields that are set; joinedAt, device and the nested lists and scores are read but not
 * written back. toLatLng turns the stored coordinates into a Google Maps point.
 */
package com.melvelio.melvelio.objects;

import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.util.DateParser;
import com.melvelio.melvelio.util.DateFormatter;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Profile extends User {
    private Long educationId;
    private String paypalEmail;
    private DateTime birthday;
    private DateTime joinedAt;
    private String device;

    private String city;
    private String street;
    private String postalCode;
    private String countryCode;
    private Double latitude;
    private Double longitude;

    private ArrayList<Education> availableEducations;
    private ArrayList<ScoreProtocol> scoreProtocols;
    private RequiredProScores requiredProScores;

    public static Profile fromJson(JSONObject json) throws JSONException {
        Profile user = new Profile();
        user.loadFromJson(json);
        return user;
    }

    @Override
    protected void loadFromJson(JSONObject json) throws JSONException {
        // Must run first so the User fields are filled before the subclass reads its own keys.
        super.loadFromJson(json);

        // isNull is true both for an absent key and for JSON null, so a missing value leaves the
        // field at its previous value, which is null on a fresh instance.
        if (!json.isNull("education")) {
            educationId = json.getLong("education");
        }

        if (!json.isNull("paypalEmail")) {
            paypalEmail = json.getString("paypalEmail");
        }

        // birthday is a date-only value, parsed with parseDate and written back with formatDate.
        // joinedAt below uses the date-time parser instead.
        if (!json.isNull("birthday")) {
            birthday = DateParser.parseDate(json.getString("birthday"));
        }

        if (!json.isNull("joinedAt")) {
            joinedAt = DateParser.parseDateTime(json.getString("joinedAt"));
        }

        if (!json.isNull("device")) {
            device = json.getString("device");
        }

        if (!json.isNull("city")) {
            city = json.getString("city");
        }

        if (!json.isNull("street")) {
            street = json.getString("street");
        }

        if (!json.isNull("postalCode")) {
            postalCode = json.getString("postalCode");
        }

        if (!json.isNull("countryCode")) {
            countryCode = json.getString("countryCode");
        }

        // lat and lng are independent keys, so one can be set without the other; toLatLng checks
        // both.
        if (!json.isNull("lat")) {
            latitude = json.getDouble("lat");
        }

        if (!json.isNull("lng")) {
            longitude = json.getDouble("lng");
        }

        if (!json.isNull("availableEducations")) {
            // The list is built in a temporary and assigned only once every element has parsed, so
            // a JSONException from one entry leaves availableEducations unchanged rather than half
            // filled.
            ArrayList<Education> tmpEducations = new ArrayList<>();
            JSONArray jsonArray = json.getJSONArray("availableEducations");

            for (int i = 0; i < jsonArray.length(); i++) {
                tmpEducations.add(Education.fromJson(jsonArray.getJSONObject(i)));
            }

            availableEducations = tmpEducations;
        }

        if (!json.isNull("scoreProtocols")) {
            ArrayList<ScoreProtocol> tmpProtocols = new ArrayList<>();
            JSONArray jsonArray = json.getJSONArray("scoreProtocols");

            for (int i = 0; i < jsonArray.length(); i++) {
                tmpProtocols.add(ScoreProtocol.fromJson(jsonArray.getJSONObject(i)));
            }

            scoreProtocols = tmpProtocols;
        }

        if (!json.isNull("requiredProScores")) {
            // Unlike the optional top-level keys, this nested object must be complete, because
            // RequiredProScores throws if any of its keys is missing.
            requiredProScores = RequiredProScores.fromJson(json.getJSONObject("requiredProScores"));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Null fields are left out of the object entirely rather than sent as JSON null.
        JSONObject json = super.toJson();

        if (educationId != null) {
            json.put("education", educationId);
        }

        if (paypalEmail != null) {
            json.put("paypalEmail", paypalEmail);
        }

        if (birthday != null) {
            json.put("birthday", DateFormatter.formatDate(birthday));
        }

        if (city != null) {
            json.put("city", city);
        }

        if (street != null) {
            json.put("street", street);
        }

        if (postalCode != null) {
            json.put("postalCode", postalCode);
        }

        if (countryCode != null) {
            json.put("countryCode", countryCode);
        }

        if (latitude != null) {
            json.put("lat", latitude);
        }

        if (longitude != null) {
            json.put("lng", longitude);
        }

        return json;
    }

    public Long getEducationId() {
        return educationId;
    }

    public void setEducationId(Long educationId) {
        this.educationId = educationId;
    }

    public String getPaypalEmail() {
        return paypalEmail;
    }

    public void setPaypalEmail(String paypalEmail) {
        this.paypalEmail = paypalEmail;
    }

    public DateTime getBirthday() {
        return birthday;
    }

    public void setBirthday(DateTime birthday) {
        this.birthday = birthday;
    }

    public DateTime getJoinedAt() {
        return joinedAt;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStreet(String street) { this.street = street; }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public ArrayList<Education> getAvailableEducations() {
        return availableEducations;
    }

    public ArrayList<ScoreProtocol> getScoreProtocols() {
        return scoreProtocols;
    }

    public RequiredProScores getRequiredProScores() {
        return requiredProScores;
    }

    /**
     * Returns null unless both latitude and longitude are set; e.g. a profile with lat 52.5 and no
     * lng has no map point.
     */
    public LatLng toLatLng() {
        LatLng latLng = null;

        if (getLatitude() != null && getLongitude() != null) {
            latLng = new LatLng(getLatitude(), getLongitude());
        }

        return latLng;
    }
}
