/*
 * Routes the photo picker's result to the edit-profile screen: both callback entry points end in
 * onResult, which sets the profile image from a non-null Uri and ignores a null one.
 */
package unnamed;

import android.net.Uri;

import com.melvelio.melvelio.ui.EditProfileActivity;

public final class AvatarPickCallback implements ResultListener, androidx.activity.result.ActivityResultCallback<Uri> {
    public final EditProfileActivity activity;

    public AvatarPickCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object resultObj) {
        final Uri uri = (Uri) resultObj;
        if (uri != null) {
            activity.setProfileImageFromUri(false, uri);
        }
    }

    /** The photo picker's answer (null when nothing was picked). */
    @Override
    public void onActivityResult(Uri uri) {
        onResult(uri);
    }
}
