/*
 * Wraps a list of news items and a server flag that says whether a refresh is needed. The label is
 * never read from JSON; only a caller sets it, through setLabel.
 */
package com.melvelio.melvelio.objects;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelNews implements Serializable {

    private boolean refreshNeeded;
    private ArrayList<News> news;
    private String label;

    public static ChannelNews fromJson(JSONObject jsonObject) throws JSONException {
        ChannelNews object = new ChannelNews();
        object.populateFromJson(jsonObject);
        return object;
    }

    /**
     * "refreshNeeded" and "news" are both required. Items are parsed in array order with
     * News.fromJson, and one bad item throws and aborts the parse. The list is built locally and
     * assigned at the end, so this method never leaves the field half-filled.
     */
    protected void populateFromJson(JSONObject jsonObject) throws JSONException {
        this.refreshNeeded = jsonObject.getBoolean("refreshNeeded");
        ArrayList<News> array = new ArrayList<News>();
        JSONArray newsArray = jsonObject.getJSONArray("news");
        for (int i = 0; i < newsArray.length(); i++) {
            array.add(News.fromJson(newsArray.getJSONObject(i)));
        }
        this.news = array;
    }

    public boolean isRefreshNeeded() {
        return refreshNeeded;
    }

    public ArrayList<News> getNews() {
        return news;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
