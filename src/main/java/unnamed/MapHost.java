package unnamed;

import java.io.Serializable;
import java.util.Objects;

/**
 * The "crowd" part of the crowd status: the company the user works for and its app configuration.
 */
public final class MapHost implements Serializable {
    public String companyName;
    public String logo;
    public TileLayer appConfig;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MapHost)) return false;
        MapHost other = (MapHost) obj;
        return Objects.equals(this.companyName, other.companyName) && Objects.equals(this.logo, other.logo) && Objects.equals(this.appConfig, other.appConfig);
    }

    @Override
    public int hashCode() {
        return (companyName != null ? companyName.hashCode() : 0) ^ (logo != null ? logo.hashCode() : 0) ^ (appConfig != null ? appConfig.hashCode() : 0);
    }
}
