/*
 * Moves a text-field end helper from its previous EditText to the one the layout currently holds.
 * The helper's shared text watcher is moved, and the delegate is re-attached and re-applied. If
 * the layout's field is already the helper's field, nothing happens.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextAttacher {
  public final TextFieldEndLayout helper;

  public EditTextAttacher(TextFieldEndLayout helper) {
    this.helper = helper;
  }

  public final void setEditText(TextInputLayout layout) {
    TextFieldEndLayout endLayout = this.helper;
    TextWatcherHolder textWatcherHolder = endLayout.textWatcher;
    if (endLayout.editText != layout.getEditText()) {
      TextView currentEditText = endLayout.editText;
      if (currentEditText != null) {
        currentEditText.removeTextChangedListener(textWatcherHolder);
        // The focus listener is cleared only when it belongs to the current delegate, so other
        // code's listeners stay.
        if (endLayout.editText.getOnFocusChangeListener() == endLayout.currentDelegate()
            .focusChangeListener()) {
          endLayout.editText.setOnFocusChangeListener(null);
        }
      }

      EditText newEditText = layout.getEditText();
      endLayout.editText = newEditText;
      if (newEditText != null) {
        newEditText.addTextChangedListener(textWatcherHolder);
      }

      // This runs after the field is swapped, so the delegate sees the new field, which may be
      // null.
      endLayout.currentDelegate().attachEditText(endLayout.editText);
      endLayout.applyDelegate(endLayout.currentDelegate());
    }

  }
}
