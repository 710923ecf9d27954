/*
 * Forwards focus changes to its target by kind; only kind 3 is handled, and any other kind ignores
 * the event.
 */
package unnamed;

import android.view.View;

/** kind 3: the toolbar destination field switches the chooser into and out of editing. */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 3) {
            LocationChooser chooser = (LocationChooser) target;
            chooser.setEditing(hasFocus);
            // Losing focus with non-empty pending text shows the destination, while null or empty
            // text leaves the chooser as setEditing(false) left it.
            if (!hasFocus && chooser.pendingText != null && !chooser.pendingText.isEmpty()) {
                chooser.showDestination();
            }
        }
    }
}
