package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.PresentMediaActivity;

/**
 * Buttons of the media viewer. Capture review: 0 retry (take it again), 1 use, 2 use and capture
 * more (the capturing screen's answer callback, TypefaceHelper.sharedFontLoader, gets
 * false/true). 3 rotates the shown picture a quarter turn (TypefaceHelper.sharedFontCache does
 * the rotation). 4 asks where a replacement comes from (album or camera).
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
                Object accept = TypefaceHelper.sharedFontLoader;
                activity.finish();
                if (accept instanceof ContinuationSource) {
                    ((ContinuationSource) accept).map(Boolean.valueOf(kind == 2));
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
