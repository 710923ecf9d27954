package unnamed;

import android.widget.TextView;

/**
 * Writes each relative date text of a spot's status into its TextView, in the status colour.
 */
public final class StatusTextUpdater implements DateTextListener {
    public final TextView textView;
    public final int color;

    public StatusTextUpdater(TextView textView, int color) {
        this.textView = textView;
        this.color = color;
    }

    @Override
    public void onText(String text, Boolean isNow, long elapsed, long refresh) {
        this.textView.setText(text);
        this.textView.setTextColor(this.color);
    }
}
