package unnamed;

/** One check of the in-app review conditions. */
public interface ConditionFunction {
    Boolean evaluate();
}
