package unnamed;

import com.melvelio.melvelio.objects.Feed;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One entry of the user's feed as a feed row shows it; type is the code (ordinal + 1, 0 = none) of
 * objects.Feed.FeedType, attributes the entry's attributes (ids of the spot, news or user it is about).
 */
public final class FeedItem implements Serializable {
    public long id;
    public int type;
    public String iconUrl;
    public String message;
    public HashMap<String, String> attributes = new HashMap<>();
    public DateTime createdAt;

    public static FeedItem fromFeed(Feed feed) {
        FeedItem item = new FeedItem();
        item.id = feed.getId();
        item.type = feed.getType() != null ? feed.getType().ordinal() + 1 : 0;
        item.iconUrl = feed.getIconUrl();
        item.message = feed.getMessage();
        if (feed.getAttributes() != null) {
            item.attributes = feed.getAttributes();
        }
        item.createdAt = feed.getCreatedAt();
        return item;
    }

    /** The first of these attributes that holds a number, else -1. */
    public final long idAttribute(String... names) {
        for (String name : names) {
            try {
                String value = attributes.get(name);
                if (value != null) {
                    return Long.parseLong(value.trim());
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return -1L;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FeedItem && ((FeedItem) obj).id == id;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(id);
    }
}
