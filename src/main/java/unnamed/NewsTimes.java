package unnamed;

import org.joda.time.DateTime;

/** The time a street news row shows. */
public final class NewsTimes {
    /**
     * The creation time, or the edit time labelled as an edit when it is later; null when the
     * entry has neither.
     */
    public static TypeSwitchHolder updatedAt(NewsItem news, boolean autoCreated) {
        DateTime timestamp = news.createdAt;
        NewsTimeKind label = NewsTimeKind.Created;
        if (news.updatedAt != null && (timestamp == null || news.updatedAt.getMillis() > timestamp.getMillis())) {
            timestamp = news.updatedAt;
            label = NewsTimeKind.Edited;
        }
        return timestamp != null ? new TypeSwitchHolder(17, timestamp, label, autoCreated) : null;
    }
}
