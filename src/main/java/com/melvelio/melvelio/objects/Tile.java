package com.melvelio.melvelio.objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tile of the start screen. fromJson picks the subclass from "tileType".
 */
public abstract class Tile {

    /**
     * Decoded by ordinal, so the order must match the server numbering.
     */
    public enum TileType {Map, Announcement, Spots, HTML}

    private TileType tileType;

    /**
     * A tileType past the last constant throws ArrayIndexOutOfBoundsException.
     */
    public static Tile fromJson(JSONObject json) throws JSONException {
        Tile tile;
        switch (TileType.values()[json.getInt("tileType")]) {
            case Map: tile = new MapTile(); break;
            case Announcement: tile = new AnnouncementTile(); break;
            case Spots: tile = new SpotsTile(); break;
            default: tile = new HTMLTile(); break;
        }
        tile.populateFromJson(json);
        return tile;
    }

    protected void populateFromJson(JSONObject json) throws JSONException {
        tileType = TileType.values()[json.getInt("tileType")];
    }

    public TileType getTileType() {
        return tileType;
    }
}
