package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.melvelio.melvelio.util.UrlManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Send button of the password reset dialog: the typed address goes to users/reset_password
 * {email}. JsonResponseHandler 7 reads "sent" and TaskHolder 16 tells the user; PushTokenCallback 0
 * tells of an unknown address (404) or shows the server's error.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ApiClient session;
    public final LoginFragment host;
    public final EditText input;

    public SubmitClickListener(AlertDialog dialog, ApiClient session, LoginFragment host, EditText input) {
        this.dialog = dialog;
        this.session = session;
        this.host = host;
        this.input = input;
    }

    @Override
    public void onClick(View view) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", this.input.getText().toString().trim());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        ApiClient session = this.session;
        session.requestQueue.add(new ApiJsonRequest(null, 1, UrlManager.resetPasswordUrl(), body,
                new JsonResponseHandler(7, new TaskHolder(16, this.host)), new PushTokenCallback(session, null, 0), session.userAgent));
        this.dialog.dismiss();
    }
}
