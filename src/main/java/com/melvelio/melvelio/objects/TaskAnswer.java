package com.melvelio.melvelio.objects;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One answer the user gave to a task. toJson gives the entry sent for it in the spot's answers.
 */
public abstract class TaskAnswer implements Serializable {

    public abstract JSONObject toJson() throws JSONException;
}
