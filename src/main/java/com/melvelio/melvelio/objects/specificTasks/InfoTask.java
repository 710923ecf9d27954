package com.melvelio.melvelio.objects.specificTasks;

import com.melvelio.melvelio.objects.Task;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows html and is done once acknowledged. The spot's first primary one is its info task.
 */
public class InfoTask extends Task {
    private String html;
    private boolean primary;

    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        if (!json.isNull("html")) html = json.getString("html");
        if (!json.isNull("primary")) primary = json.getBoolean("primary");
    }

    public String getHtml() {
        return html;
    }

    public boolean isPrimary() {
        return primary;
    }
}
