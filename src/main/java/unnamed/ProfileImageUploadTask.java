/*
 * Compresses the given bitmap to JPEG off the main thread, posts it with the session's token and
 * user agent, and reports whether the server answered with success. Back on the main thread, a
 * success refreshes the session data. A failure rebinds the avatar view to the stored profile and
 * shows an error toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.EditProfileActivity;
import com.melvelio.melvelio.util.UrlManager;

import java.io.ByteArrayOutputStream;

/**
 * Kind 1: uploads the profile screen's new avatar (JPEG, POST profile/upload_profile_image with the
 * user's token). On success the status and profile are re-read, which hands the new avatarUrl to the
 * screen (EditProfileActivity.refresh); on failure the old avatar is shown again with an error toast.
 */
public final class ProfileImageUploadTask extends AsyncTask<Bitmap, Void, Boolean> {
    public final int kind;
    public final EditProfileActivity activity;

    public ProfileImageUploadTask(int kind, EditProfileActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Bitmap... bitmaps) {
        // A missing bitmap or a logged-out session fails without sending any request, which leads
        // to the failure branch in onPostExecute.
        Bitmap bitmap = bitmaps.length > 0 ? bitmaps[0] : null;
        ApiClient api = TypeConverter.getMainCache();
        if (bitmap == null || !api.isLoggedIn()) {
            return Boolean.FALSE;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Uses quality 90 of 100. The whole image is held in memory, so the body reports an exact
        // length and writes the same bytes each time.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] data = jpeg.toByteArray();
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("image/jpeg");
            }

            @Override
            public long contentLength() {
                return data.length;
            }

            @Override
            public void writeTo(java.io.OutputStream out) throws java.io.IOException {
                out.write(data);
            }
        };
        RequestBuilder request = new RequestBuilder().url(UrlManager.uploadProfileImageUrl()).method("POST", body)
                .header("Authorization", "Token " + api.accessToken).header("User-Agent", api.userAgent).build();
        // try-with-resources closes the response. An IOException from the network counts as a
        // failed upload, the same as an answer that is not successful.
        try (HttpResponse response = new RemoteCall(api.httpClient, request).execute()) {
            return Boolean.valueOf(response.isSuccessful());
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }

    @Override
    protected void onPostExecute(Boolean uploaded) {
        if (uploaded.booleanValue()) {
            TypeConverter.getMainCache().refresh();
        } else {
            // Rebinds the avatar from the stored profile, so the view shows the old image again.
            this.activity.profileImageView.bindProfile(this.activity.profile, false);
            Toast.makeText(this.activity, this.activity.getString(R.string.edit_profile_image_error), Toast.LENGTH_LONG).show();
        }
    }
}
