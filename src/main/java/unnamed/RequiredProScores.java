/*
 * A serializable holder of five pro-status score thresholds, with value equality over all five.
 */
package unnamed;

import java.io.Serializable;

/**
 * The scores a user needs to become pro.
 */
public final class RequiredProScores implements Serializable {
    public double activity;
    public double commitment;
    public double experience;
    public double quality;
    public double speediness;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RequiredProScores)) return false;
        RequiredProScores other = (RequiredProScores) obj;
        // The doubles are compared exactly, with no tolerance, so any difference in the last digit
        // makes two objects unequal.
        return this.activity == other.activity && this.commitment == other.commitment && this.experience == other.experience
                && this.quality == other.quality && this.speediness == other.speediness;
    }

    @Override
    public final int hashCode() {
        // Combines the Double.hashCode of each score by XOR, so the order of the fields does not
        // affect the hash.
        return Double.valueOf(this.activity).hashCode() ^ Double.valueOf(this.commitment).hashCode() ^ Double.valueOf(this.experience).hashCode()
                ^ Double.valueOf(this.quality).hashCode() ^ Double.valueOf(this.speediness).hashCode();
    }
}
