/*
 * Holds the user fields shared by the subclass chain and parses them from JSON. Subclasses call
 * super.populateFromJson before reading their own keys. Only "id" is required; other ints fall
 * back to 0, booleans to false and objects to null. Profile image, points and score can be changed
 * later through setters.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicUser implements Serializable {

    private long id;
    private String profileImage;
    private int ranking;
    private int points;
    /**
     * Boxed Double rather than double, so a missing score stays null and can be told apart from a
     * real score of 0.
     */
    private Double score;
    private int spots;
    private int badgesCount;
    private boolean moderator;
    private boolean pro;

    /**
     * Protected and overridable; ForeignUser reaches it through super. getLong throws
     * JSONException when "id" is missing, which aborts every subclass parse as well.
     */
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getLong("id");
        if (!jsonObject.isNull("profileImage")) {
            this.profileImage = jsonObject.getString("profileImage");
        }
        // The int fields stay 0 when their key is absent or null, so 0 means either a real zero or
        // a value that was not sent.
        if (!jsonObject.isNull("ranking")) {
            this.ranking = jsonObject.getInt("ranking");
        }
        if (!jsonObject.isNull("points")) {
            this.points = jsonObject.getInt("points");
        }
        if (!jsonObject.isNull("score")) {
            this.score = jsonObject.getDouble("score");
        }
        if (!jsonObject.isNull("spots")) {
            this.spots = jsonObject.getInt("spots");
        }
        if (!jsonObject.isNull("badgesCount")) {
            this.badgesCount = jsonObject.getInt("badgesCount");
        }
        if (!jsonObject.isNull("moderator")) {
            this.moderator = jsonObject.getBoolean("moderator");
        }
        if (!jsonObject.isNull("pro")) {
            this.pro = jsonObject.getBoolean("pro");
        }
    }

    public long getId() {
        return this.id;
    }

    public String getProfileImage() {
        return this.profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public int getRanking() {
        return ranking;
    }

    public int getPoints() {
        return  this.points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public int getSpots() {
        return spots;
    }

    public int getBadgesCount() {
        return badgesCount;
    }

    public boolean isModerator() {
        return moderator;
    }

    public boolean isPro() {
        return pro;
    }
}
