/*
 * Shows a list dialog with a capture row, for photo or video depending on mediaType, followed by a
 * gallery row, and routes clicks to itemClickListener. The choices list receives an integer code
 * for each entry. mediaType and the task answer are read from the arguments bundle, so
 * setArguments must run before onCreateDialog. When the dialog is cancelled inside
 * PartnerSurveyActivity, the activity's pending file-path callback gets null and is then cleared.
 */
package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.melvelio.melvelio.ui.tasks.PartnerSurveyActivity;

import java.util.ArrayList;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.DialogFragment;

public class MediaPickerDialog extends DialogFragment {
    private static final int CHOOSE_FROM_GALLERY = 1;
    public MediaType mediaType;
    public final MediaItemClickListener itemClickListener = new MediaItemClickListener(this, 1);
    public final ArrayList choices = new ArrayList();
    public SyncableImage than;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(requireActivity());
        ArrayList arrayList = new ArrayList();
        if (this.mediaType == MediaType.PHOTO) {
            arrayList.add(getString(com.melvelio.melvelio.R.string.media_dialog_item_take_photo));
        } else if (this.mediaType == MediaType.VIDEO) {
            arrayList.add(getString(com.melvelio.melvelio.R.string.media_dialog_item_take_video));
        }
        this.choices.add(Integer.valueOf(0));
        arrayList.add(getString(com.melvelio.melvelio.R.string.media_dialog_item_gallery));
        this.choices.add(Integer.valueOf(CHOOSE_FROM_GALLERY));
        // The labels are copied into an array because setItems takes CharSequence[]; array order
        // is the row order the click listener sees.
        CharSequence[] charSequenceArr = new CharSequence[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            charSequenceArr[i] = (CharSequence) arrayList.get(i);
        }
        // Items and their click listener go straight into the builder's parameters.
        alertBuilder.setItems(charSequenceArr, this.itemClickListener);
        return alertBuilder.create();
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (getActivity() instanceof PartnerSurveyActivity) {
            PartnerSurveyActivity activity = (PartnerSurveyActivity) getActivity();
            ValueCallback filePathCallback = activity.filePathCallback;
            // Passing null tells the WebView file chooser that nothing was picked; clearing the
            // field afterwards stops the callback from being answered a second time.
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                activity.filePathCallback = null;
            }
        }
    }

    @Override
    public final void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // BundleCompat.getSerializable yields null when the key is missing or holds another class;
        // a null mediaType adds no capture row.
        this.mediaType = BundleCompat.getSerializable(bundle, "media_type", MediaType.class);
        this.than = BundleCompat.getSerializable(bundle, "task_answer", SyncableImage.class);
    }
}
