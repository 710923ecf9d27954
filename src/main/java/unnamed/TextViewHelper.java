/*
 * Wraps a TextView and the EmojiFilterState held by a TaggedCallbackHolder built from the same
 * view. loadAttributes reads one styled boolean to set emoji support, and the other methods
 * forward enabling and input-filter calls to that state.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewHelper {
    public final TaggedCallbackHolder helper;
    public final TextView view;

    public TextViewHelper(TextView textView) {
        this.view = textView;
        this.helper = new TaggedCallbackHolder(textView);
    }

    public final void loadAttributes(AttributeSet attributeSet, int defaultStyleAttr) {
        // Style resource 0 means only the attribute set and the default style attribute supply
        // values.
        TypedArray array = this.view.getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.textView, defaultStyleAttr, 0);
        boolean value;
        try {
            boolean hasValue = array.hasValue(14);
            // When attribute 14 is absent, emoji support stays enabled.
            value = true;
            if (hasValue) {
                value = array.getBoolean(14, true);
            }
        } finally {
            // Recycling in finally returns the array even if reading throws, before the state is
            // changed.
            array.recycle();
        }
        setEmojiEnabled(value);
    }

    public final void setEnabled(boolean enabled) {
        EmojiFilterState state = (EmojiFilterState) helper.target;
        state.setEnabled(enabled);
    }

    public final void setEmojiEnabled(boolean enabled) {
        EmojiFilterState state = (EmojiFilterState) helper.target;
        state.setEmojiEnabled(enabled);
    }

    public final InputFilter[] getFilters(InputFilter[] filters) {
        EmojiFilterState state = (EmojiFilterState) helper.target;
        return state.getFilters(filters);
    }
}
