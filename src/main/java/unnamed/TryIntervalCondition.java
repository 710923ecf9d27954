package unnamed;

/** Review check: the last try lies at least one day (86400000 ms) back. */
public final class TryIntervalCondition implements ConditionFunction {
    public final long sinceLastTryMillis;

    public TryIntervalCondition(long sinceLastTryMillis) {
        this.sinceLastTryMillis = sinceLastTryMillis;
    }

    @Override
    public Boolean evaluate() {
        return this.sinceLastTryMillis >= 86400000L;
    }
}
