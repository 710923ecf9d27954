package unnamed;

/**
 * Resolves a ResolvedValue from an ActiveJob and redeclares hashCode.
 */
public interface Resolver2 {
    @Override
    public int hashCode();

    public ResolvedValue resolve(ActiveJob job);
}
