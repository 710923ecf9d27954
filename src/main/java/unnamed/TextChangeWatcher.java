package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvelio.melvelio.ui.tasks.TextTaskActivity;

/**
 * Text watchers selected by kind. 3: TextTaskActivity enables Finish only while the answer is not
 * blank.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final Object owner;
    public final int kind;

    public TextChangeWatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (kind == 2) {
            // Street news comment field: the typed text is kept, and sending needs some text
            com.melvelio.melvelio.ui.StreetnewsDetailActivity activity = (com.melvelio.melvelio.ui.StreetnewsDetailActivity) owner;
            activity.pendingText = s.toString();
            activity.commentButton.setEnabled(!kotlin.text.StringsKt.isBlank(s));
        }
        if (kind == 3) {
            TextTaskActivity activity = (TextTaskActivity) owner;
            activity.finishButton.setEnabled(!kotlin.text.StringsKt.isBlank(s));
        }
    }
}
