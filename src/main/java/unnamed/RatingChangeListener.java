/*
 * Passes every rating bar change to the rating task activity, whether or not the user made it, so
 * the activity can decide again whether submitting is allowed.
 */
package unnamed;

import android.widget.RatingBar;

import com.melvelio.melvelio.ui.tasks.RatingTaskActivity;

/** A changed rating re-checks the rating task's answers. */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingTaskActivity activity;

    public RatingChangeListener(RatingTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        activity.updateSubmitState();
    }
}
