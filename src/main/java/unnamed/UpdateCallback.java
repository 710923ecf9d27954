/*
 * Passes on a refreshed relative-date text. Kind 3 casts its target to TextView and sets the text,
 * other kinds do nothing, and the timing arguments are not read.
 */
package unnamed;

import android.widget.TextView;

/** Receiver of a RelativeDate's refreshed text. 3: an UpdatingDateTextView shows it. */
public final class UpdateCallback implements DateTextListener {
    public final int kind;
    public final Object target;

    public UpdateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onText(String text, Boolean isNow, long elapsed, long refresh) {
        if (this.kind == 3) {
            ((TextView) this.target).setText(text);
        }
    }
}
