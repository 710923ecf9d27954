package unnamed;

/**
 * Review checks on elapsed time: mode 0 "rate again" (the major version was never rated, or it
 * was longer ago than the threshold), mode 1 "used long enough" (elapsed at least the threshold).
 */
public final class ElapsedCondition implements ConditionFunction {
    public final long elapsedMillis;
    public final long thresholdMillis;
    public final int mode;

    public ElapsedCondition(long elapsedMillis, long thresholdMillis, int mode) {
        this.elapsedMillis = elapsedMillis;
        this.thresholdMillis = thresholdMillis;
        this.mode = mode;
    }

    @Override
    public Boolean evaluate() {
        if (this.mode == 0) {
            double ratedAt = ((Number) AppReviewManager.state.major.ratedAt.value).doubleValue();
            return ratedAt <= 0.01 || this.elapsedMillis > this.thresholdMillis;
        }
        return this.elapsedMillis >= this.thresholdMillis;
    }
}
