package unnamed;

/**
 * Marker interface that extends f21 and adds no members.
 */
public interface ObjectEncoder extends f21 {
}
