package unnamed;

import android.content.SharedPreferences;

/**
 * Stored state of the in-app review prompt (AppReviewManager): the last seen app version and four
 * counter groups: uses (reset on every version change), minor (minor or major change), major
 * (major change) and usedDays (never reset).
 */
public final class ReviewState {
    public final SharedPreferences prefs;
    public final PreferenceValue versionField;
    public final PreferenceGroup uses;
    public final PreferenceGroup minor;
    public final PreferenceGroup major;
    public final PreferenceGroup usedDays;

    public ReviewState(SharedPreferences prefs) {
        this.prefs = prefs;
        this.versionField = new PreferenceValue(prefs, "review_app_version", "");
        this.uses = new PreferenceGroup(prefs, "review_patch_");
        this.minor = new PreferenceGroup(prefs, "review_minor_");
        this.major = new PreferenceGroup(prefs, "review_major_");
        this.usedDays = new PreferenceGroup(prefs, "review_all_");
    }

    public PreferenceGroup[] groups() {
        return new PreferenceGroup[]{uses, minor, major, usedDays};
    }

    /** Values are read when the state is built; a group that has no first use yet starts now. */
    public void load() {
        for (PreferenceGroup group : groups()) {
            if (((Number) group.firstUsedAt.value).longValue() <= 0) {
                group.firstUsedAt.value = System.currentTimeMillis();
            }
        }
    }

    /** Writes all values to the preferences. */
    public void save() {
        SharedPreferences.Editor editor = this.prefs.edit();
        this.versionField.write(editor);
        for (PreferenceGroup group : groups()) {
            for (PreferenceValue value : group.values()) {
                value.write(editor);
            }
        }
        editor.apply();
    }

    /** Reads all values from the preferences again (after save). */
    public void update() {
        this.versionField.load();
        for (PreferenceGroup group : groups()) {
            for (PreferenceValue value : group.values()) {
                value.load();
            }
        }
    }
}
