package unnamed;

import android.widget.TextView;

import com.melvelio.melvelio.ui.SpotActivity;

/** Writes how long the user has been working on the spot. */
public final class WorkingSinceUpdater implements DateTextListener {
    public final SpotActivity activity;
    public final TextView textView;

    public WorkingSinceUpdater(SpotActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onText(String text, Boolean isNow, long elapsed, long refresh) {
        textView.setText(text);
    }
}
