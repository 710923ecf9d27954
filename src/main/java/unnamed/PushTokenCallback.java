/*
 * Acts as the completion listener for a push-token task and as a Volley error listener. On a
 * successful non-null token it first moves any legacy token out of the app preferences, then posts
 * the new token to profile/push_token when it differs from the one held in the no-backup
 * preferences. Error handling depends on type, fixed at construction.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushTokenCallback implements OnCompleteListener<String>, Response.ErrorListener {
    /**
     * Only 0 behaves differently in onErrorResponse; every other value forwards to notifyError.
     */
    public final int type;
    public final ApiClient owner;

    public PushTokenCallback(ApiClient owner) {
        this.type = 3;
        this.owner = owner;
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            String token = task.getResult();
            if (token != null) {
                MelvelioApplication application = TypeConverter.getApplication();
                SharedPreferences preferences = application.getPreferences();
                String oldToken = preferences.getString("gcm_registration_id", null);
                // The legacy key is passed to saveGcmToken and then removed, so this migration
                // runs only while the key still exists.
                if (oldToken != null) {
                    ApiClient.saveGcmToken(oldToken);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("gcm_registration_id");
                    editor.apply();
                }
                String savedToken = application.getSharedPreferences("melvelio-prefs-nobackup", 0).getString("gcm_registration_id", null);
                // Nothing stored gives null here, and token.equals(null) is false, so a first
                // token is always sent; an identical stored token sends nothing.
                if (!token.equals(savedToken)) {
                    JSONObject body = new JSONObject();
                    try {
                        body.put("token", token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    ApiClient owner = this.owner;
                    // Uses the owner's access token, user agent and queue;
                    // PushTokenResponseListener receives the token so the success path knows which
                    // value was sent.
                    ApiJsonRequest request = new ApiJsonRequest(owner.accessToken, ApiConfig.getBaseUrl().concat("profile/push_token"), body, new PushTokenResponseListener(owner, token), new NoopListener(24), owner.userAgent);
                    owner.requestQueue.add(request);
                }
            }
        } else {
            task.getException();
        }
    }

    @Override
    public void onErrorResponse(VolleyError errorResponse) {
        switch (this.type) {
            case 0:
                // For type 0 only an actual 404 shows the email-not-found toast; a missing network
                // response or any other status, e.g. 500, goes to notifyError.
                if (errorResponse.networkResponse == null || errorResponse.networkResponse.statusCode != 404) {
                    this.owner.notifyError(errorResponse);
                    return;
                }
                Toast.makeText(TypeConverter.getApplication(), TypeConverter.getApplication().getString(R.string.error_email_not_found), Toast.LENGTH_LONG).show();
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                this.owner.notifyError(errorResponse);
                return;
        }
    }

    /**
     * Lets callers pick the error behaviour; the one-argument constructor fixes type 3, which
     * takes the plain notifyError path.
     */
    public PushTokenCallback(ApiClient owner, Object tag, int type) {
        this.type = type;
        this.owner = owner;
    }
}
