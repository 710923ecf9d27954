/*
 * Checks that Profile, Settings and LoginInformation read the API's JSON and that Profile and
 * Settings write back the keys the server takes. Each test parses a literal string and needs
 * neither the app nor a server. The same notification object fills both the e-mail and the push
 * group.
 */
package com.melvelio.melvelio.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** The models read the API's JSON as the server sends it and write back what the server takes. */
public class ModelsJsonTest
{
    /**
     * The four notification keys mix true and false, so a round trip that swapped or defaulted any
     * flag would fail.
     */
    private static final String NOTIFICATIONS = "{\"streetnewsComment\":true,\"spotExpires\":false,\"newSpot\":true,\"spotAccepted\":false}";

    @Test
    public void profileReadsTheApiKeysAndWritesBackOnlyEditableFields() throws JSONException
    {
        // paypalEmail is sent as JSON null and must read back as Java null.
        Profile profile = Profile.fromJson(new JSONObject("{\"id\":7,\"firstName\":\"Max\",\"lastName\":\"M\",\"email\":\"max@example.com\","
                + "\"verified\":true,\"birthday\":\"1990-04-02\",\"joinedAt\":\"2025-11-11T10:00:00Z\",\"city\":\"Berlin\","
                + "\"paypalEmail\":null,\"lat\":52.5,\"lng\":13.4,\"education\":3}"));

        assertTrue(profile.isVerified());
        assertEquals("Berlin", profile.getCity());
        assertNull(profile.getPaypalEmail());
        assertEquals(52.5, profile.getLatitude(), 0);

        // toJson must keep birthday as a plain day, education as a number and the name, and leave
        // out email and paypalEmail.
        JSONObject sent = profile.toJson();
        assertEquals("1990-04-02", sent.getString("birthday"));
        assertEquals(3, sent.getLong("education"));
        assertEquals("Max", sent.getString("firstName"));
        assertFalse(sent.has("email"));
        assertFalse(sent.has("paypalEmail"));
    }

    @Test
    public void settingsRoundTripKeepsEachNotificationFlag() throws JSONException
    {
        JSONObject json = new JSONObject("{\"publishStreetnews\":true,\"publishBadges\":false,\"abbreviateName\":true,"
                + "\"enableCommunity\":false,\"emailNotifications\":" + NOTIFICATIONS + ",\"pushNotifications\":" + NOTIFICATIONS + "}");

        JSONObject sent = Settings.fromJson(json).toJson();

        // trackingAllowed is not in the input, yet it must be written, and written as false.
        assertFalse(sent.getBoolean("trackingAllowed"));
        assertFalse(sent.getBoolean("publishBadges"));
        JSONObject push = sent.getJSONObject("pushNotifications");
        assertTrue(push.getBoolean("streetnewsComment"));
        assertFalse(push.getBoolean("spotExpires"));
        assertTrue(push.getBoolean("newSpot"));
        assertFalse(push.getBoolean("spotAccepted"));
    }

    @Test
    public void settingsWithoutARequiredFlagAreRefused() throws JSONException
    {
        // fromJson must throw JSONException when publishBadges is missing; the empty catch is the
        // passing path.
        try
        {
            Settings.fromJson(new JSONObject("{\"publishStreetnews\":true}"));
            fail("a settings object without publishBadges was accepted");
        }
        catch (JSONException expected)
        {
        }
    }

    @Test
    public void loginNeedsATokenAndKeepsTheWelcomePage() throws JSONException
    {
        LoginInformation login = LoginInformation.fromJson(new JSONObject("{\"token\":\"abc\",\"welcome_info_url\":\"http://x/welcome\"}"));
        assertEquals("abc", login.getToken());
        assertEquals("http://x/welcome", login.getWelcomeInfoUrl());
        // welcome_info_url is optional, and without it the getter must give null.
        assertNull(LoginInformation.fromJson(new JSONObject("{\"token\":\"abc\"}")).getWelcomeInfoUrl());
    }
}
