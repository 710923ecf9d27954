/*
 * Bundles an optional status, user and crowd from one server response. Each part is parsed by its
 * own fromJson only when its key is present and not null, and otherwise stays null, so callers
 * must check each getter's result.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponse implements Serializable {
    private Status status;
    private User user;
    private Crowd crowd;

    public static StatusResponse fromJson(JSONObject json) throws JSONException {
        StatusResponse s = new StatusResponse();
        s.parseJson(json);
        return s;
    }

    protected void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("status")) {
            this.status = Status.fromJson(json.getJSONObject("status"));
        }
        if (!json.isNull("user")) {
            this.user = User.fromJson(json.getJSONObject("user"));
        }
        if (!json.isNull("crowd")) {
            this.crowd = Crowd.fromJson(json.getJSONObject("crowd"));
        }
    }

    public Status getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public Crowd getCrowd() {
        return crowd;
    }
}
