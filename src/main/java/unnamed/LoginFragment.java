package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.objects.LoginInformation;
import com.melvelio.melvelio.util.UrlManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * E-mail login, the first screen of LoginActivity. The login POST (users/login {email, password}) answers a
 * LoginInformation {token, welcome_info_url}; MapDelegate kind 7 then stores the token and asks for the
 * session (kind 6 applies it and opens the welcome page or the main screen). A failed request shows the
 * server's errorMsg and gives the input back.
 */
public class LoginFragment extends Fragment {
    public Request<?> pendingRequest;
    public EditText emailView;
    public EditText passwordView;
    public View loginButton;
    public View signUpButton;
    public View forgotPasswordButton;
    public View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        this.emailView = view.findViewById(R.id.email);
        this.passwordView = view.findViewById(R.id.password);
        this.loginButton = view.findViewById(R.id.login_button);
        this.signUpButton = view.findViewById(R.id.sign_up_button);
        this.progressView = view.findViewById(R.id.progress);
        this.forgotPasswordButton = view.findViewById(R.id.forgot_password_button);
        this.loginButton.setOnClickListener(v -> login());
        this.forgotPasswordButton.setOnClickListener(v -> showResetDialog());
        // Sign-up replaces this screen in the same container; back returns here.
        this.signUpButton.setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .replace(R.id.login_frame_container, new SignUpFragment()).addToBackStack(null).commit());
        setInputEnabled(this.pendingRequest == null);
        return view;
    }

    public final void login() {
        if (this.pendingRequest != null) {
            return;
        }
        ApiClient api = TypeConverter.api();
        setInputEnabled(false);
        this.pendingRequest = postCredentials(api, UrlManager.loginUrl(), this.emailView.getText().toString().trim(),
                this.passwordView.getText().toString(), new MapDelegate(7, this, api, false));
    }

    /** Asks for the account's address; DialogShowListener gives the dialog's send button its request. */
    public final void showResetDialog() {
        EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(R.string.reset_password_title)
                .setView(input).setPositiveButton(R.string.reset_password_send, null).setNegativeButton(R.string.cancel, null).create();
        dialog.setOnShowListener(new DialogShowListener(dialog, TypeConverter.api(), this, input));
        dialog.show();
    }

    /**
     * POSTs {email, password} to url without a token. The answer is parsed into a LoginInformation for
     * callback.onSuccess; an error is shown (the server's errorMsg) and passed to callback.onFailure.
     */
    public static Request<?> postCredentials(ApiClient api, String url, String email, String password, ResponseCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("email", email);
            body.put("password", password);
        } catch (JSONException e) {
            callback.onFailure(new RequestError(e));
            return null;
        }
        JsonTokenRequest request = new JsonTokenRequest(null, Request.Method.POST, url, body, response -> {
            try {
                callback.onSuccess(LoginInformation.fromJson((JSONObject) response));
            } catch (JSONException | NullPointerException e) {
                api.notifyError(new com.android.volley.ParseError(e));
                callback.onFailure(new RequestError(e));
            }
        }, error -> {
            api.notifyError(error);
            callback.onFailure(error instanceof RequestError ? (RequestError) error : new RequestError(error.networkResponse));
        }, api.userAgent);
        api.requestQueue.add(request);
        return request;
    }

    public final Activity hostActivity() {
        return getActivity();
    }

    public final void launch(Intent intent) {
        startActivity(intent);
    }

    public final void setInputEnabled(boolean enabled) {
        if (this.emailView == null) {
            return;
        }
        this.emailView.setEnabled(enabled);
        this.passwordView.setEnabled(enabled);
        this.loginButton.setEnabled(enabled);
        this.signUpButton.setEnabled(enabled);
        this.forgotPasswordButton.setEnabled(enabled);
        this.progressView.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // A request still running when the screen goes away is dropped.
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
            this.pendingRequest = null;
        }
        super.onDestroy();
    }
}
