package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.melvelio.melvelio.ui.tasks.PartnerSurveyActivity;

import java.util.ArrayList;

/**
 * Offers a capture item matching mediaType plus a gallery item. Both mediaType and than come from
 * the arguments bundle.
 */
public class MediaPickerDialog extends cu0 {
    private static final int CHOOSE_FROM_GALLERY = 1;
    public MediaType mediaType;
    public final MediaItemClickListener itemClickListener = new MediaItemClickListener(this, 1);
    public final ArrayList choices = new ArrayList();
    public All than;

    @Override
    public final Dialog b0(Bundle bundle) {
        e8 alertBuilder = new e8(f());
        ArrayList arrayList = new ArrayList();
        if (this.mediaType == MediaType.PHOTO) {
            arrayList.add(o(com.melvelio.melvelio.R.string.media_dialog_item_take_photo));
        } else if (this.mediaType == MediaType.VIDEO) {
            arrayList.add(o(com.melvelio.melvelio.R.string.media_dialog_item_take_video));
        }
        // Action code 0 stands for the capture item and 1 for the gallery item.
        this.choices.add(Integer.valueOf(0));
        arrayList.add(o(com.melvelio.melvelio.R.string.media_dialog_item_gallery));
        this.choices.add(Integer.valueOf(CHOOSE_FROM_GALLERY));
        // The builder takes the item labels as a CharSequence array, so the list is copied.
        CharSequence[] charSequenceArr = new CharSequence[arrayList.size()];
        for (int i = 0; i < arrayList.size(); i++) {
            charSequenceArr[i] = (CharSequence) arrayList.get(i);
        }
        // Items and their click listener go straight into the builder's parameters.
        a8 params = (a8) alertBuilder.o;
        params.q = charSequenceArr;
        params.s = this.itemClickListener;
        return DialogUtils.buildDialog(alertBuilder);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Answers the pending file-path callback with null so the waiting side gets no selection.
        // Clearing it afterwards means it is answered only once.
        if (f() instanceof PartnerSurveyActivity) {
            PartnerSurveyActivity activity = (PartnerSurveyActivity) f();
            ValueCallback filePathCallback = activity.filePathCallback;
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                activity.filePathCallback = null;
            }
        }
    }

    @Override
    public final void V(Bundle bundle) {
        super.V(bundle);
        // b0 picks the capture label from the mediaType read here.
        this.mediaType = (MediaType) kj.g(bundle, "media_type", MediaType.class);
        this.than = (All) kj.g(bundle, "task_answer", All.class);
    }
}
