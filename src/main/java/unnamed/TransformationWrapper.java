/*
 * Wraps an optional TransformationMethod and runs its output through EmojiCompat. Focus changes
 * are forwarded to the wrapped method when there is one.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class TransformationWrapper implements TransformationMethod {
    public final TransformationMethod delegate;

    public TransformationWrapper(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public final CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor the text is returned untouched, skipping both the delegate and
        // EmojiCompat.
        if (view.isInEditMode()) {
            return source;
        }
        TransformationMethod wrapped = this.delegate;
        if (wrapped != null) {
            source = wrapped.getTransformation(source, view);
        }
        // Emoji processing runs only when the text is non-null and the load state is 1,
        // EmojiCompat.LOAD_STATE_SUCCEEDED. Otherwise the delegate's result is returned as it is.
        return (source == null || EmojiCompat.get().getLoadState() != 1) ? source : EmojiCompat.get().process(source);
    }

    @Override
    public final void onFocusChanged(View view, CharSequence source, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod wrapped = this.delegate;
        if (wrapped != null) {
            wrapped.onFocusChanged(view, source, focused, direction, previouslyFocusedRect);
        }
    }
}
