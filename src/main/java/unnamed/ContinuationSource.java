package unnamed;

/**
 * A one-argument step: map is called with the step's input and returns its result.
 */
public interface ContinuationSource {
    Object map(Object e);
}
