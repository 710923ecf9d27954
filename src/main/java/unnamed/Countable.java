package unnamed;

/**
 * Interface for objects that report an int count.
 */
public interface Countable {
    int count();
}
