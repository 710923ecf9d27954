/*
 * Handles a click on a user profile screen according to the action code fixed at construction.
 * Code 0 opens the profile image full screen when an image URL is present. Any other code opens
 * the badges screen for the profile's user id. Both branches start their activity from the
 * listener's activity, cast to Context.
 */
package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melvelio.melvelio.ui.BadgesActivity;
import com.melvelio.melvelio.ui.PresentMediaActivity;
import com.melvelio.melvelio.ui.UserProfileActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class UserProfileClickListener implements View.OnClickListener {

    public final int action;
    public final UserProfileActivity activity;
    public final UserProfile2 item;

    public UserProfileClickListener(UserProfileActivity userProfileActivity, UserProfile2 profile, int action) {
        this.action = action;
        this.activity = userProfileActivity;
        this.item = profile;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        UserProfile2 profile = this.item;
        Context context = (Context) this.activity;
        switch (action) {
            case 0: {
                int value = UserProfileActivity.DEFAULT_VALUE;
                String avatarUrl = profile.profileImage;
                // A null or empty URL makes the click do nothing, since there is no image to show.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    Intent intent = new Intent(context, PresentMediaActivity.class);
                    TypefaceHelper.clearStaticFields();
                    // The viewer receives a one-element list holding only the avatar as a photo,
                    // opened with PresentMediaMode.VIEW.
                    intent.putExtra("parameters", new PresentMediaParameters(new ArrayList<>(Collections.singleton(new MediumKey(avatarUrl, MediaType.PHOTO, MediaType.PHOTO, false))), 0, PresentMediaMode.VIEW, false, false, null));
                    context.startActivity(intent);
                }
                return;
            }
            default: {
                int value = UserProfileActivity.DEFAULT_VALUE;
                Intent intent = new Intent(context, BadgesActivity.class);
                intent.putExtra("user_id", profile.id);
                context.startActivity(intent);
            }
        }
    }
}
