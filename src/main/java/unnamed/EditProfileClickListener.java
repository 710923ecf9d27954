/*
 * Routes a click on the profile-editing screen to one of four actions, chosen by the action code
 * fixed at construction. Code 0 opens the region picker for a result, 1 and 2 show the email and
 * password dialogs, and any other code shows a photo picker dialog. Each branch works through the
 * activity passed in and returns as soon as its screen or dialog is started.
 */
package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.ui.EditProfileActivity;
import com.melvelio.melvelio.ui.PushRegionsActivity;
import com.melvelio.melvelio.ui.fragments.dialogs.ChangeEmailDialog;

public final class EditProfileClickListener implements View.OnClickListener {

    public final int action;
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity editProfileActivity, int action) {
        this.action = action;
        this.activity = editProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        EditProfileActivity profileActivity = this.activity;
        switch (action) {
            case 0: {
                int i = EditProfileActivity.NO_RESULT_CODE;
                Intent intent = new Intent(profileActivity, PushRegionsActivity.class);
                intent.putExtra("with_radius", false);
                UserProfile3 profile = profileActivity.profile;
                Double lat = profile.lat;
                LatLng pos = null;
                // A location is built only when both latitude and longitude are set; for example,
                // lat 48.1 with lng null gives null, and then no origin extra is sent.
                LatLng location = lat != null && profile.lng != null ? new LatLng(lat.doubleValue(), profile.lng.doubleValue())
                        : null;
                if (location != null) {
                    UserProfile3 currentProfile = profileActivity.profile;
                    Double currentLat = currentProfile.lat;
                    // The same two coordinates are read again from the profile, so pos holds the
                    // same values as location.
                    if (currentLat != null && currentProfile.lng != null) {
                        pos = new LatLng(currentLat.doubleValue(), currentProfile.lng.doubleValue());
                    }
                    intent.putExtra("origin_location", pos);
                }
                // The chosen region comes back to the activity's onActivityResult tagged with
                // request code 6.
                profileActivity.startActivityForResult(intent, 6);
                return;
            }
            case 1: {
                int i = EditProfileActivity.NO_RESULT_CODE;
                ChangeEmailDialog dialog = new ChangeEmailDialog();
                // Each dialog is shown under its own tag string in the activity's fragment
                // manager, so it can be looked up again by that tag.
                dialog.show(profileActivity.getSupportFragmentManager(), "change email");
                return;
            }
            case 2: {
                int i = EditProfileActivity.NO_RESULT_CODE;
                ChangePasswordDialog dialog = new ChangePasswordDialog();
                dialog.show(profileActivity.getSupportFragmentManager(), "change password");
                return;
            }
            default: {
                int i = EditProfileActivity.NO_RESULT_CODE;
                MediaPickerDialog dialog = new MediaPickerDialog();
                Bundle args = new Bundle();
                args.putSerializable("media_type", MediaType.PHOTO);
                dialog.setArguments(args);
                dialog.show(profileActivity.getSupportFragmentManager(), "media dialog");
                return;
            }
        }
    }
}
