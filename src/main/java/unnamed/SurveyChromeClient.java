package unnamed;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.tasks.PartnerSurveyActivity;

/**
 * Chrome client of the partner survey: the page may ask for the position, and its file inputs are
 * served by a photo from the gallery or the camera (the choice is asked first; cancelling answers
 * with no file).
 */
public final class SurveyChromeClient extends WebChromeClient {
    public final PartnerSurveyActivity activity;

    public SurveyChromeClient(PartnerSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, true, false);
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        String[] items = {activity.getString(R.string.media_dialog_item_take_photo), activity.getString(R.string.media_dialog_item_choose_photo)};
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        activity.startCamera(null);
                    } else {
                        activity.launchGalleryPicker(null);
                    }
                })
                .setOnCancelListener(dialog -> activity.onFileSelected(null))
                .create().show();
        return true;
    }
}
