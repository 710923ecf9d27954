/*
 * Holds a login result: a required token and an optional welcome URL.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginInformation implements Serializable {

    private String token;
    private String welcomeInfoUrl;

    public static LoginInformation fromJson(JSONObject jsonObject) throws JSONException {
        LoginInformation object = new LoginInformation();
        object.populateFromJson(jsonObject);
        return object;
    }

    /**
     * A missing "token" throws JSONException, so no LoginInformation is built without a token.
     */
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        this.token = jsonObject.getString("token");
        // This key is snake_case, unlike the camelCase keys used elsewhere in these objects.
        if (!jsonObject.isNull("welcome_info_url")) {
            this.welcomeInfoUrl = jsonObject.getString("welcome_info_url");
        }
    }

    public String getToken() {
        return this.token;
    }

    public String getWelcomeInfoUrl() {
        return this.welcomeInfoUrl;
    }
}
