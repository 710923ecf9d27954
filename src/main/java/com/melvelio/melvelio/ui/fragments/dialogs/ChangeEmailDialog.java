/*
 * Collects a new email address twice plus the current password, and on Apply sends a change
 * request through the application's API object. A change the server confirms is reported to an
 * optional listener from the arguments. It is also reported as a fragment result carrying the new
 * email. Empty fields or mismatched addresses stop the request before anything is sent.
 */
package com.melvelio.melvelio.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.util.ApiCallback;

import java.io.Serializable;

public class ChangeEmailDialog extends DialogFragment {
    EmailChangedListener listener;
    EditText emailField;
    EditText emailConfirmationField;
    EditText passwordField;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_change_email, null);
        assert view != null;

        emailField = ((EditText) view.findViewById(R.id.email));
        emailConfirmationField = ((EditText) view.findViewById(R.id.email_confirmation));
        passwordField = ((EditText) view.findViewById(R.id.password));

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.change_email_title);

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.setPositiveButton(R.string.apply, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface di, int i) {
                // All three fields must be non-empty, otherwise the click sends nothing and shows
                // no message.
                if(emailField.length()<=0||emailConfirmationField.length()<=0||passwordField.length()<=0)
                    return;

                final String email = emailField.getText().toString();
                final String emailConfirmation = emailConfirmationField.getText().toString();
                final String password = passwordField.getText().toString();

                if(!email.equals(emailConfirmation)) {
                    Toast.makeText(getActivity(), getString(R.string.email_missmatch), Toast.LENGTH_LONG).show();
                    return;
                }

                MelvelioApplication app = (MelvelioApplication)ChangeEmailDialog.this.getActivity().getApplication();
                // Taken now: the dialog is gone from its fragment manager when the answer comes.
                final androidx.fragment.app.FragmentManager fragmentManager = getParentFragmentManager();

                // The email, password and dialog interface are final locals so the asynchronous
                // callback can still use them after this click handler has returned.
                app.getApi().changeEmail(email, password, new ApiCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        // A false response sends no listener call and no fragment result, and the
                        // dialog is not dismissed from this callback.
                        if(response){
                            // Both notifications fire when a listener exists; the fragment result
                            // is sent whether or not one does.
                            if (listener != null) listener.onEmailChanged(email);
                            // gen-A screens (EditProfileActivity) listen for this fragment result (community)
                            Bundle result = new Bundle();
                            result.putString("email", email);
                            fragmentManager.setFragmentResult("ChangeEmailDialog.request.email_changed", result);
                            di.dismiss();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // On a network or server error the dialog is only closed: no message is
                        // shown here and the listener is not told.
                        di.dismiss();
                    }
                });
            }
        });

        return builder.setView(view).create();
    }

    @Override
    public void setArguments(Bundle args) {
        // The listener is null when the bundle has no such key, which the null check in onSuccess
        // allows for.
        listener = (EmailChangedListener) args.getSerializable("email_changed_listener");

        super.setArguments(args);
    }

    /**
     * Extends Serializable so an implementation can travel in the argument Bundle.
     */
    public interface EmailChangedListener extends Serializable{
        void onEmailChanged(String email);
    }
}
