/*
 * Groups the crowd's settings, one field per feature. equals and hashCode both go through
 * fields(), which lists every feature in a fixed order, so the two stay consistent.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The crowd's features, one per key of appConfig.features. A feature left null was not sent.
 */
public final class TileSource implements Serializable {
    public TileOptions autogeofence;
    public TileOptions badges;
    public TileOptions feed;
    public ForumConfig forum;
    public TileOptions geofence;
    public TileOptions partnerSpots;
    public TileOptions upcomingSpotsFilter;
    public TileOptions payments;
    public PointsConfig points;
    public TileOptions pushNotifications;
    public TileOptions ranking;
    public TileOptions rateApp;
    public ScoreConfig score;
    public WlanUploadConfig wlanUpload;
    public TextConfig spotInstructions;
    public TextConfig supportUrl;
    public TileOptions campaignFilter;

    /**
     * A new feature field must be added to this array too, otherwise equals and hashCode ignore
     * it.
     */
    private Object[] fields() {
        return new Object[]{autogeofence, badges, feed, forum, geofence, partnerSpots, upcomingSpotsFilter, payments, points, pushNotifications, ranking, rateApp, score, wlanUpload, spotInstructions, supportUrl, campaignFilter};
    }

    @Override
    public boolean equals(Object obj) {
        // Arrays.equals compares position by position with each element's own equals, so a feature
        // that is null on one side and set on the other makes the sources differ.
        return this == obj || (obj instanceof TileSource && Arrays.equals(fields(), ((TileSource) obj).fields()));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields());
    }
}
