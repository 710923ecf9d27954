package unnamed;

/** Marks an IdKey whose string id carries the "auto_" prefix. */
public interface AutoIdKey {
}
