/*
 * Fills the accessibility node for a TextInputLayout from its current state: the input text, hint,
 * error, placeholder and counter values are read first, then used to set traversal order, the
 * node's text, maximum length, error and label. After that the node and any accessibility event
 * are passed on to layout.o.b() for further handling.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends l4 {
    public final TextInputLayout textInputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        super();
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void d(View view, z4 info) {
        // platformInfo is the AccessibilityNodeInfo held in info.a; the platform setters below are
        // called on it directly.
        AccessibilityNodeInfo platformInfo = info.a;
        m.onInitializeAccessibilityNodeInfo(view, platformInfo);

        TextInputLayout layout = this.textInputLayout;
        EditText editText = layout.getEditText();
        CharSequence inputText = editText != null ? editText.getText() : null;
        CharSequence hintText = layout.getHint();
        CharSequence errorText = layout.getError();
        CharSequence placeholderText = layout.getPlaceholderText();
        int maxCounterLength = layout.getCounterMaxLength();
        CharSequence counterOverflow = layout.getCounterOverflowDescription();

        boolean hasInput = !TextUtils.isEmpty(inputText);
        boolean hasHint = !TextUtils.isEmpty(hintText);
        boolean hintVisible = !layout.H0;
        // An error is reported when either the error text or the counter overflow description is
        // non-empty.
        boolean hasError = !TextUtils.isEmpty(errorText) || !TextUtils.isEmpty(counterOverflow);
        // A null or empty hint becomes an empty string, so the later isEmpty checks cover both
        // cases.
        String hintDescription = !hasHint ? "" : hintText.toString();

        nr3 endLayout = layout.n;
        View endLayoutView = endLayout.n;
        // Visibility 0 is View.VISIBLE: a visible end view is labelled by this node and traversed
        // before it; otherwise traversal follows endLayout.p.
        if (endLayoutView.getVisibility() == 0) {
            platformInfo.setLabelFor(endLayoutView);
            platformInfo.setTraversalAfter(endLayoutView);
        } else {
            platformInfo.setTraversalAfter(endLayout.p);
        }

        // Input text takes precedence over the hint, and the hint over the placeholder. With a
        // visible hint "Name" and placeholder "Required", the text passed last is "Name,
        // Required".
        if (hasInput) {
            info.w(inputText);
        } else if (!TextUtils.isEmpty(hintDescription)) {
            info.w(hintDescription);
            if (hintVisible && placeholderText != null) {
                info.w(hintDescription + ", " + placeholderText);
            }
        } else if (placeholderText != null) {
            info.w(placeholderText);
        }

        if (!TextUtils.isEmpty(hintDescription)) {
            // From API 26 the hint goes through info.q; below that, it is merged into the text,
            // for example input "Ann" with hint "Name" gives "Ann, Name".
            if (Build.VERSION.SDK_INT >= 26) {
                info.q(hintDescription);
            } else {
                CharSequence combined = hasInput
                        ? inputText + ", " + hintDescription
                        : hintDescription;
                info.w(combined);
            }
            info.v(!hasInput);
        }

        // Only report a max length once the counter limit has been reached
        int inputLength = inputText != null ? inputText.length() : -1;
        int maxInputLength = maxCounterLength;
        platformInfo.setMaxTextLength(inputLength == maxInputLength ? maxInputLength : -1);
        if (hasError) {
            // errorText is preferred and the counter overflow description is the fallback.
            platformInfo.setError(!TextUtils.isEmpty(errorText) ? errorText : counterOverflow);
        }

        wi requiredLabel = layout.w.y;
        if (requiredLabel != null) {
            platformInfo.setLabelFor(requiredLabel);
        }

        // This runs after every field above is set, so the handler receives the completed node.
        layout.o.b().m(info);
    }

    @Override
    public final void e(View view, AccessibilityEvent event) {
        super.e(view, event);
        this.textInputLayout.o.b().n(event);
    }
}
