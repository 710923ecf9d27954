/*
 * Editor action listener for the destination field. It passes the typed text to
 * LocationChooser.choose on the search, done or go IME action, or when Enter is released.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** Enter/search/done in the destination field chooses the typed place. */
public final class ChooserEditorHandler implements TextView.OnEditorActionListener {
    public final LocationChooser chooser;

    public ChooserEditorHandler(LocationChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Enter counts only on ACTION_UP, so one key press chooses once rather than on both down
        // and up.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
            chooser.choose(view.getText().toString());
            return true;
        }
        return false;
    }
}
