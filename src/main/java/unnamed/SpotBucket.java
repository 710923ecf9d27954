package unnamed;

import java.util.ArrayList;

/**
 * One node of the "my spots" tree of a status screen: the status itself (root, id 0), a year
 * (id yyyy99) or a month (id yyyymm). Holds its own spots, its child buckets and, after
 * updateVisibility, the totals shown in its header row.
 */
public final class SpotBucket {
    public final int id;
    public final String title;
    public final ArrayList children = new ArrayList();
    public final SpotGroup spotGroup = new SpotGroup();
    /** Reward totals per currency (a kind-17 TaggedHolder2: addAmount/joinLabels), null when none. */
    public TaggedHolder2 details;
    public boolean expanded;
    public boolean hasMore;
    public int count;

    public SpotBucket(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public void addChild(SpotBucket child) {
        this.children.add(child);
    }

    /**
     * Recomputes count and reward totals of this bucket and its children. With more pages still to
     * load, the counts may be incomplete, which hasMore marks.
     */
    public void updateVisibility(boolean morePages) {
        this.hasMore = morePages;
        this.count = this.spotGroup.spots.size();
        TaggedHolder2 totals = new TaggedHolder2(17);
        boolean anyAmount = false;
        for (Object item : this.spotGroup.spots) {
            Spot spot = (Spot) item;
            Double reward = TypeConverter.rewardValue(spot);
            if (spot.currencyCode != null && reward != null) {
                totals.addAmount(spot.currencyCode, reward);
                anyAmount = true;
            }
        }
        for (Object item : this.children) {
            SpotBucket child = (SpotBucket) item;
            child.updateVisibility(morePages);
            this.count += child.count;
            if (child.details != null) {
                totals.addAll(child.details);
                anyAmount = true;
            }
        }
        this.details = anyAmount ? totals : null;
    }
}
