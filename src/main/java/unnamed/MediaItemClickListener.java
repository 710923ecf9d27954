package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

/**
 * Item click of MediaPickerDialog (kind 1): the chosen action code (dialog.choices: 0 capture,
 * 1 gallery) goes to the hosting screen with the dialog's answer (argument "task_answer"):
 * a PhotoSourceListener (partner survey) or an ImagePickerListener (profile picture).
 */
public final class MediaItemClickListener implements DialogInterface.OnClickListener {
    public final MediaPickerDialog dialog;
    public final int kind;

    public MediaItemClickListener(MediaPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (which < 0 || which >= dialog.choices.size()) {
            return;
        }
        boolean capture = ((Integer) dialog.choices.get(which)).intValue() == 0;
        FragmentActivity host = dialog.getActivity();
        SyncableImage answer = dialog.than;
        if (host instanceof PhotoSourceListener) {
            if (capture) ((PhotoSourceListener) host).startCamera(answer);
            else ((PhotoSourceListener) host).launchGalleryPicker(answer);
        } else if (host instanceof ImagePickerListener) {
            if (capture) ((ImagePickerListener) host).onTakePhotoRequested(answer);
            else ((ImagePickerListener) host).onPickImageRequested(answer);
        }
    }
}
