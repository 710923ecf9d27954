package unnamed;

import android.net.Uri;

import com.melvelio.melvelio.ui.EditProfileActivity;

public final class AvatarPickCallback implements ResultListener {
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
}
