/*
 * A serializable holder for one rated item with field-by-field value equality: equals and hashCode
 * cover the same eight fields, so equal items also get equal hashes.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * One rated item of a rating task. displayStartIndex is the label of the first scale point, null
 * when the scale shows no index labels.
 */
public final class RatingItem implements Serializable {
    public long id;
    public String title;
    public int stars;
    public boolean commentRequired;
    public RatingShape shape;
    public Integer displayStartIndex;
    public String minimumLabel;
    public String maximumLabel;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RatingItem)) return false;
        RatingItem other = (RatingItem) obj;
        // The shape is compared by identity, which is enough for enum constants. The nullable
        // fields go through Objects.equals, so two nulls count as equal.
        return this.id == other.id && this.stars == other.stars && this.commentRequired == other.commentRequired && this.shape == other.shape
                && Objects.equals(this.title, other.title) && Objects.equals(this.displayStartIndex, other.displayStartIndex)
                && Objects.equals(this.minimumLabel, other.minimumLabel) && Objects.equals(this.maximumLabel, other.maximumLabel);
    }

    @Override
    public final int hashCode() {
        // The fields are combined by XOR, and a null field adds 0, in line with equals, where two
        // nulls match.
        int hash = Long.valueOf(this.id).hashCode() ^ this.stars ^ Boolean.valueOf(this.commentRequired).hashCode();
        hash ^= this.shape != null ? this.shape.hashCode() : 0;
        hash ^= this.title != null ? this.title.hashCode() : 0;
        hash ^= this.displayStartIndex != null ? this.displayStartIndex.hashCode() : 0;
        hash ^= this.minimumLabel != null ? this.minimumLabel.hashCode() : 0;
        return hash ^ (this.maximumLabel != null ? this.maximumLabel.hashCode() : 0);
    }
}
