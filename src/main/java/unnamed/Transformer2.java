package unnamed;

/**
 * Single-method contract that maps one input to a result with a Processor.
 */
public interface Transformer2 {
    
    Object transform(Object input, Processor processor);
}
