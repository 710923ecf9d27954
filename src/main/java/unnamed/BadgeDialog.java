/*
 * Builds a plain alert dialog from the fragment arguments: each badge contributes its name, plus
 * its description on the next line when it has one, and a single OK button closes it.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/** Shows the badges the user has newly earned (argument "badges": list of Badge) with their descriptions. */
public class BadgeDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws if the fragment was shown without an arguments bundle; a bundle
        // lacking "badges" yields null instead.
        ArrayList badges = (ArrayList) requireArguments().getSerializable("badges");
        StringBuilder text = new StringBuilder();
        // A null list gives a dialog with an empty message rather than a crash.
        if (badges != null) {
            for (Object item : badges) {
                Badge badge = (Badge) item;
                // Only badges after the first get a blank line before them, so two badges read
                // "A\ndescA\n\nB".
                if (text.length() > 0) {
                    text.append("\n\n");
                }
                text.append(badge.name);
                if (badge.description != null) {
                    text.append("\n").append(badge.description);
                }
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setMessage(text.toString())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
