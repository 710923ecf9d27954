/*
 * Holds the crowd's branding colours as hex strings and its feature set, and equality needs both
 * colours and the features to match.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * The crowd's app configuration: theme colors as hex strings and the feature set.
 */
public final class TileLayer implements Serializable {
    public String primaryColor;
    public String secondaryColor;
    public TileSource features;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TileLayer)) return false;
        TileLayer other = (TileLayer) obj;
        // Objects.equals counts two null fields as equal, so two configurations that both lack a
        // colour still match.
        return Objects.equals(this.primaryColor, other.primaryColor) && Objects.equals(this.secondaryColor, other.secondaryColor) && Objects.equals(this.features, other.features);
    }

    @Override
    public int hashCode() {
        // XORs the same three fields that equals compares, with null counted as 0, so equal layers
        // hash alike.
        return (primaryColor != null ? primaryColor.hashCode() : 0) ^ (secondaryColor != null ? secondaryColor.hashCode() : 0) ^ (features != null ? features.hashCode() : 0);
    }
}
