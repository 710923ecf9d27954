package unnamed;

import java.io.Serializable;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * When a spot was picked up (at) and until when the pick-up holds (until).
 */
public final class SpotStatus implements Serializable {
    public DateTime at;
    public DateTime until;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SpotStatus)) return false;
        SpotStatus other = (SpotStatus) obj;
        return Objects.equals(this.at, other.at) && Objects.equals(this.until, other.until);
    }

    @Override
    public final int hashCode() {
        return (this.at != null ? this.at.hashCode() : 0) ^ (this.until != null ? this.until.hashCode() : 0);
    }
}
