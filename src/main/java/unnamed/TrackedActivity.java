package unnamed;

import android.app.Activity;

/** An activity AppReviewManager tracks, with how many uses hold it. */
public final class TrackedActivity {
    public final Activity activity;
    public int count;

    public TrackedActivity(Activity activity) {
        this.activity = activity;
    }
}
