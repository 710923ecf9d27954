package unnamed;

import java.io.Serializable;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * One step of a spot's status history: the status code and when it was set.
 */
public final class ProtocolEntry implements Serializable {
    public int status;
    public DateTime createdAt;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ProtocolEntry)) return false;
        ProtocolEntry other = (ProtocolEntry) obj;
        return this.status == other.status && Objects.equals(this.createdAt, other.createdAt);
    }

    @Override
    public final int hashCode() {
        return this.status ^ (this.createdAt != null ? this.createdAt.hashCode() : 0);
    }
}
