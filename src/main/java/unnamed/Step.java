package unnamed;

/** Marker for one processing step of a pipeline (see Transformer). */
public interface Step {
}
