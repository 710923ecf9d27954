/*
 * Holds one period's six score values and its start and end, compared and hashed by value, so two
 * instances with the same numbers and dates are equal.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * The user's scores for one period, from periodStart to periodEnd.
 */
public final class ScoreProtocol implements Serializable {
    public double score;
    public double activity;
    public double commitment;
    public double experience;
    public double quality;
    public double speediness;
    public DateTime periodStart;
    public DateTime periodEnd;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ScoreProtocol)) return false;
        ScoreProtocol other = (ScoreProtocol) obj;
        // Doubles are compared with ==, and the two dates through Objects.equals, so two null
        // periods count as equal.
        return this.score == other.score && this.activity == other.activity && this.commitment == other.commitment
                && this.experience == other.experience && this.quality == other.quality && this.speediness == other.speediness
                && Objects.equals(this.periodStart, other.periodStart) && Objects.equals(this.periodEnd, other.periodEnd);
    }

    @Override
    public final int hashCode() {
        // The six score hashes are combined by XOR, so equal values cancel: score 2.0 and activity
        // 2.0 together add nothing to the hash.
        int hash = Double.valueOf(this.score).hashCode() ^ Double.valueOf(this.activity).hashCode() ^ Double.valueOf(this.commitment).hashCode()
                ^ Double.valueOf(this.experience).hashCode() ^ Double.valueOf(this.quality).hashCode() ^ Double.valueOf(this.speediness).hashCode();
        // A null date contributes 0, which fits equals treating two nulls as equal.
        hash ^= this.periodStart != null ? this.periodStart.hashCode() : 0;
        return hash ^ (this.periodEnd != null ? this.periodEnd.hashCode() : 0);
    }
}
