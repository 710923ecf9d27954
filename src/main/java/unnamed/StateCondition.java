package unnamed;

/**
 * The review checks on the app's own state, by kind: 0 significant events, 1 the rateApp feature
 * flag, 2 this minor version not rated yet, 3 uses. DefaultValueProvider holds them (kinds 0 to 3).
 */
public final class StateCondition implements ConditionFunction {
    public final int kind;

    public StateCondition(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean evaluate() {
        return (Boolean) new DefaultValueProvider(this.kind).invoke();
    }
}
