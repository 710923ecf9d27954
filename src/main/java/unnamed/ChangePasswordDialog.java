/*
 * Builds an alert dialog around the change password layout and checks the three fields when Apply
 * is pressed. If they pass, it sends the old and new password to the API and shows a toast on
 * success. Any empty field makes Apply do nothing further. If the new password and its
 * confirmation differ, a toast appears and no request is sent. The dialog is dismissed when the
 * request returns, whether it succeeded or failed.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.android.volley.VolleyError;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.util.ApiCallback;

/**
 * Asks for the current password and the new one twice (settings "change password", edit profile), then
 * sends them through ApiClient.changePassword; built like ChangeEmailDialog.
 */
public class ChangePasswordDialog extends DialogFragment {
    /**
     * Set in onCreateDialog and read by the Apply handler, so they are null before the dialog is
     * created.
     */
    EditText oldPasswordField;
    EditText passwordField;
    EditText passwordConfirmationField;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // The parent is null because setView places the view into the dialog, so no root layout
        // params apply.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_change_password, null);
        oldPasswordField = view.findViewById(R.id.old_password);
        passwordField = view.findViewById(R.id.password);
        passwordConfirmationField = view.findViewById(R.id.password_confirmation);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.change_password_title);
        builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
        builder.setPositiveButton(R.string.apply, (di, i) -> {
            // Any empty field ends the handler with no message and no request.
            if (oldPasswordField.length() <= 0 || passwordField.length() <= 0 || passwordConfirmationField.length() <= 0) {
                return;
            }
            String oldPassword = oldPasswordField.getText().toString();
            String password = passwordField.getText().toString();
            // Only the new password is checked against its confirmation; the old one is sent as
            // typed.
            if (!password.equals(passwordConfirmationField.getText().toString())) {
                Toast.makeText(getActivity(), getString(R.string.password_missmatch), Toast.LENGTH_LONG).show();
                return;
            }
            MelvelioApplication app = (MelvelioApplication) requireActivity().getApplication();
            // Taken now: the dialog is gone from its activity when the answer comes.
            final android.app.Activity activity = requireActivity();
            app.getApi().changePassword(oldPassword, password, new ApiCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    Toast.makeText(activity, activity.getString(R.string.password_changed), Toast.LENGTH_LONG).show();
                    di.dismiss();
                }

                @Override
                public void onError(VolleyError error) {
                    // The error is not shown to the user; the dialog just closes.
                    di.dismiss();
                }
            });
        });
        return builder.setView(view).create();
    }
}
