package unnamed;

import android.content.SharedPreferences;

/**
 * Review counters of one version scope (prefix): when the app was rated, first used and last asked
 * for a review, how often it was used and how many significant events happened.
 */
public final class PreferenceGroup {
    public final PreferenceValue ratedAt;
    public final PreferenceValue firstUsedAt;
    public final PreferenceValue lastTriedAt;
    public final PreferenceValue useCount;
    public final PreferenceValue eventCount;

    public PreferenceGroup(SharedPreferences prefs, String prefix) {
        this.ratedAt = new PreferenceValue(prefs, prefix + "rated_at", 0L);
        this.firstUsedAt = new PreferenceValue(prefs, prefix + "first_used_at", System.currentTimeMillis());
        this.lastTriedAt = new PreferenceValue(prefs, prefix + "last_tried_at", 0L);
        this.useCount = new PreferenceValue(prefs, prefix + "use_count", 0L);
        this.eventCount = new PreferenceValue(prefs, prefix + "event_count", 0L);
    }

    public PreferenceValue[] values() {
        return new PreferenceValue[]{ratedAt, firstUsedAt, lastTriedAt, useCount, eventCount};
    }

    /** A new version starts: nothing rated, tried, used or counted yet, first used now. */
    public void resetCounters(long timestamp) {
        this.ratedAt.value = 0L;
        this.firstUsedAt.value = timestamp;
        this.lastTriedAt.value = 0L;
        this.useCount.value = 0L;
        this.eventCount.value = 0L;
    }

    public void incrementUseCounter() {
        this.useCount.value = ((Number) this.useCount.value).longValue() + 1;
    }

    public void incrementSignificantEvents() {
        this.eventCount.value = ((Number) this.eventCount.value).longValue() + 1;
    }
}
