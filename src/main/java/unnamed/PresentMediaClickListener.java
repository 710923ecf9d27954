package unnamed;

import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.PresentMediaActivity;

import java.io.File;

/**
 * Buttons of the media viewer. Capture review: 0 retry (take it again), 1 use, 2 use and capture
 * more (the camera's result receiver, TypefaceHelper.sharedFontRequestCache, gets the shown file
 * and its capture location). 3 rotates the shown picture a quarter turn
 * (TypefaceHelper.sharedFontCache does the rotation). 4 asks where a replacement comes from (album
 * or camera).
 */
public final class PresentMediaClickListener implements View.OnClickListener {
    public final PresentMediaActivity activity;
    public final int kind;

    public PresentMediaClickListener(PresentMediaActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onCaptureChosen(null);
                return;
            case 1:
            case 2: {
                // Read before finish(), which clears TypefaceHelper's fields.
                FontRequestCache receiver = TypefaceHelper.sharedFontRequestCache;
                File file = new File(TagMatcher.getFilePathFromUri(activity, Uri.parse(activity.getCurrentMedia().uri)));
                LocationBox box = activity.parameters.location;
                activity.finish();
                if (receiver != null) {
                    receiver.onMediaCaptured(file, box != null ? box.location : null, kind == 2);
                }
                return;
            }
            case 3: {
                ContinuationSource rotate = TypefaceHelper.sharedFontCache;
                if (rotate != null) {
                    int position = activity.getCurrentPosition();
                    rotate.map(Integer.valueOf(position));
                    activity.pagerAdapter.notifyItemChanged(position);
                }
                return;
            }
            default: {
                String[] sources = {activity.getString(R.string.media_dialog_item_choose_photo), activity.getString(R.string.media_dialog_item_take_photo)};
                new AlertDialog.Builder(activity)
                        .setItems(sources, (dialog, which) -> {
                            if (which == 0) {
                                activity.onAlbumChosen(null);
                            } else {
                                activity.onCaptureChosen(null);
                            }
                        })
                        .create().show();
            }
        }
    }
}
