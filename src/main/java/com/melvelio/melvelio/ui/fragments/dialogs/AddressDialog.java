/*
 * Shows a confirmation dialog for an address with three choices: accept, correct, or decline.
 * Accepting returns the address to the host activity and finishes it. Correcting goes to a
 * listener from the arguments when one is there, and otherwise to a fragment result. Both fields
 * are read from the argument bundle in setArguments, so that call has to come before the dialog is
 * created.
 */
package com.melvelio.melvelio.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.melvelio.melvelio.R;
import unnamed.CommonUtils;

import java.io.Serializable;

public class AddressDialog extends DialogFragment {
    Address address;
    OnCorrectionSelectedListener correctionListener;

    @Override
    public void setArguments(Bundle args) {
        // Both fields are filled only here, and a bundle without these keys leaves them null.
        address = args.getParcelable("address");
        correctionListener = (OnCorrectionSelectedListener) args.getSerializable("on_correction_listener");

        super.setArguments(args);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle(R.string.address_dialog_title);
        // The message is whatever formatAddress builds from the address, with a newline passed as
        // the separator.
        builder.setMessage(CommonUtils.formatAddress(address, true, "\n"));

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.putExtra("address", address);
                // The caller of the activity receives result code 1 with the address in the
                // "address" extra, and finishing the activity ends the whole screen, not just the
                // dialog.
                getActivity().setResult(1, intent);
                getActivity().finish();
            }
        });


        builder.setNeutralButton(R.string.action_correct_pos, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A listener from the arguments takes precedence, so the fragment result is only
                // sent when none was supplied.
                if (correctionListener != null) {
                    correctionListener.onCorrectionSelected();
                } else {
                    // the screens that show this dialog listen for its fragment result
                    getParentFragmentManager().setFragmentResult("AddressDialog.request.correction_selected", new Bundle());
                }
            }
        });

        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismiss();
            }
        });


        return builder.create();
    }


    /**
     * Extends Serializable so an implementation can be stored in the argument Bundle and read back
     * with getSerializable.
     */
    public interface OnCorrectionSelectedListener extends Serializable {
        void onCorrectionSelected();
    }
}
