package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvelio.melvelio.ui.tasks.RatingTaskActivity;

/**
 * Watches a comment field. On a rating task screen every edit re-checks the answers
 * (updateSubmitState); on a media item row the text becomes the item's description and is saved.
 */
public final class CommentWatcher implements TextWatcher {
    public final Object owner;
    public final Object target;

    public CommentWatcher(Object owner, Object target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (owner instanceof RatingTaskActivity) {
            ((RatingTaskActivity) owner).updateSubmitState();
        } else if (target instanceof SyncableImage) {
            SyncableImage item = (SyncableImage) target;
            String text = s.toString();
            if (!CommonUtils.equalsNullSafe(text, item.description)) {
                item.description = text;
                item.save();
            }
        }
    }
}
