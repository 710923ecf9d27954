package com.melvelio.melvelio.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user: BasicUser plus name, email, gender and verification. Every key besides id is
 * optional.
 */
public class User extends BasicUser {
    private String firstName;
    private String lastName;
    private String email;
    private String gender;
    private boolean verified;

    public static User fromJson(JSONObject json) throws JSONException {
        User user = new User();
        user.loadFromJson(json);
        return user;
    }

    protected void loadFromJson(JSONObject json) throws JSONException {
        populateFromJson(json);
        if (!json.isNull("firstName")) firstName = json.getString("firstName");
        if (!json.isNull("lastName")) lastName = json.getString("lastName");
        if (!json.isNull("email")) email = json.getString("email");
        if (!json.isNull("gender")) gender = json.getString("gender");
        if (!json.isNull("verified")) verified = json.getBoolean("verified");
    }

    /**
     * The editable fields, for sending back to the server. Null fields are left out; email and
     * verified are never written.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (firstName != null) json.put("firstName", firstName);
        if (lastName != null) json.put("lastName", lastName);
        if (gender != null) json.put("gender", gender);
        return json;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public boolean isVerified() {
        return verified;
    }
}
