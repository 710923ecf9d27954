package unnamed;

/**
 * Review checks on the stored review state: 0 significant events, 1 feature flag (rateApp),
 * 2 this minor version not rated, 3 number of uses.
 */
public final class StateCondition implements ConditionFunction {
    public final int kind;

    public StateCondition(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean evaluate() {
        PreferenceGroup uses = AppReviewManager.state.uses;
        switch (this.kind) {
            case 0:
                return ((Number) uses.eventCount.value).longValue() >= AppReviewManager.minSignificantEvents;
            case 1: {
                MapHost host = TypeConverter.getApplication().theme;
                TileSource features = host != null && host.appConfig != null ? host.appConfig.features : null;
                return features != null && features.rateApp != null && features.rateApp.enabled;
            }
            case 2:
                return ((Number) uses.ratedAt.value).longValue() == 0L;
            default:
                return ((Number) uses.useCount.value).longValue() >= AppReviewManager.minUses;
        }
    }
}
