package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The "status" part of the crowd status: count of new company feedback and newly earned badges.
 */
public final class FeedbackStatus implements Serializable {
    public int count;
    public ArrayList badges;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FeedbackStatus)) return false;
        FeedbackStatus other = (FeedbackStatus) obj;
        return this.count == other.count && Objects.equals(this.badges, other.badges);
    }

    @Override
    public int hashCode() {
        return this.count ^ (badges != null ? badges.hashCode() : 0);
    }
}
