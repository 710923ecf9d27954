/*
 * Wraps a Tile model in a view-side object that later renders into a TileView through the abstract
 * createView. The static factory create picks the concrete subclass from the tile's type. Where
 * the tile has spots, it builds SpotViewData against the given location for that subclass. The
 * nested Type enum pairs each view kind with a layout resource and a factory that builds the
 * TileView hosting it.
 */
package com.melvelio.melvelio.objects.viewTiles;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.objects.Announcement;
import com.melvelio.melvelio.objects.AnnouncementTile;
import com.melvelio.melvelio.objects.HTMLTile;
import com.melvelio.melvelio.objects.MapTile;
import com.melvelio.melvelio.objects.Spot;
import com.melvelio.melvelio.objects.SpotsTile;
import com.melvelio.melvelio.objects.Tile;
import com.melvelio.melvelio.ui.fragments.tileviews.FeaturedTileView;
import com.melvelio.melvelio.ui.fragments.tileviews.MapTileView;
import com.melvelio.melvelio.ui.fragments.tileviews.SpotsTileView;
import com.melvelio.melvelio.ui.fragments.tileviews.TileView;
import com.melvelio.melvelio.util.SpotViewData;

import java.util.ArrayList;

public abstract class ViewModelTile {

    private Tile tile;

    //region     getter, setter

    public final Tile getTile() {
        return tile;
    }

    ViewModelTile(Tile tile) {
        this.tile = tile;
    }

    /**
     * Dispatches on getTileType and casts to the matching model class, so a tile whose type
     * disagrees with its class throws ClassCastException. A Spots tile carrying an announcement
     * becomes an AnnouncementViewTile with spot data. One without an announcement becomes a
     * SpotsViewTile that never sees the location. Announcement tiles get null spot data. Unlisted
     * types return null, so callers must handle a null result.
     */
    public static final ViewModelTile create(Tile tile, LatLng location) {


        switch (tile.getTileType()) {
            case Map:
                MapTile mapTile = (MapTile) tile;
                ArrayList<Spot> spots = mapTile.getSpots();
                // SpotViewData is only built when the spot list exists; otherwise the map tile
                // receives null.
                SpotViewData spotViewData = (spots != null) ? new SpotViewData(spots, location) : null;
                return new MapViewTile(mapTile, spotViewData);
            case Spots:
                SpotsTile spotsTile = (SpotsTile) tile;
                Announcement sta = spotsTile.getAnnouncement();
                if (sta != null) {
                    ArrayList<Spot> spota = spotsTile.getSpots();
                    SpotViewData spotViewDataa = (spota != null) ? new SpotViewData(spota, location) : null;

                    return new AnnouncementViewTile(spotsTile, sta, spotViewDataa);
                } else {
                    return new SpotsViewTile(spotsTile);
                }
            case Announcement:
                AnnouncementTile at = (AnnouncementTile) tile;
                Announcement a = at.getAnnouncement();
                return new AnnouncementViewTile(at, a, null);
            case HTML:
                HTMLTile ht = (HTMLTile) tile;
                return new HtmlViewTile(ht);
            default:
                return null;
        }
    }

    public abstract void createView(Activity activity, TileView tileView);

    //endregion     getter, setter


    //region     types

    public abstract Type getType();

    /**
     * Each constant overrides createTileView; only Map passes the fragment and progress bar on to
     * its view, the others use just the inflated view.
     */
    public enum Type {
        Map(R.layout.fragment_tileview_map) {
            @Override
            public TileView createTileView(Fragment frag, View v, View progressBar) {
                return new MapTileView(frag, v, progressBar);
            }
        },
        Spots(R.layout.fragment_tileview_spots) {
            @Override
            public TileView createTileView(Fragment frag, View view, View progressBar) {
                return new SpotsTileView(view);
            }
        },
        Featured(R.layout.fragment_tileview_featured) {
            @Override
            public TileView createTileView(Fragment frag, View view, View progressBar) {
                return new FeaturedTileView(view);
            }
        },
        HTML(R.layout.fragment_tileview_html) {
            @Override
            public TileView createTileView(Fragment frag, View view, View progressBar) {
                return null;
            }
        };
        public abstract TileView createTileView(Fragment frag, View view, View progressBar);
        /**
         * Layout resource fixed per constant through the enum constructor and exposed by
         * getLayoutId.
         */
        private int layoutId;
        Type(int layoutId) {
            this.layoutId = layoutId;
        }
        public int getLayoutId() {
            return layoutId;
        }

    }

    //endregion     types

}
