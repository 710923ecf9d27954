/*
 * Runs an e-mail sign-up form. onCreateView binds the fields and buttons. signUp posts the trimmed
 * e-mail and the password through LoginFragment.postCredentials and hands the answer to a
 * BufferedChannelConfig of kind 14. signUpRequest and sessionRequest hold the requests in flight:
 * while either is set, signUp does nothing and the inputs stay disabled. onDestroy cancels and
 * clears both.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.util.UrlManager;

/**
 * E-mail sign-up, opened from LoginFragment. POSTs users/ {email, password}; the LoginInformation answer
 * goes to BufferedChannelConfig kind 14 (stores the token, asks for the session), kind 13 applies the
 * session and opens the welcome page or the main screen. Errors show the server's errorMsg.
 */
public class SignUpFragment extends Fragment {
    public Request<?> signUpRequest;
    public Request<?> sessionRequest;
    public EditText emailView;
    public EditText passwordView;
    public View signUpButton;
    public View loginButton;
    public View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        this.emailView = view.findViewById(R.id.email);
        this.passwordView = view.findViewById(R.id.password);
        this.signUpButton = view.findViewById(R.id.sign_up_button);
        this.loginButton = view.findViewById(R.id.login_button);
        this.progressView = view.findViewById(R.id.progress);
        this.signUpButton.setOnClickListener(v -> signUp());
        // Back to the login screen below this one.
        this.loginButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        // A view rebuilt while a request is still running starts disabled, so the form cannot be
        // sent twice.
        setInputEnabled(this.signUpRequest == null && this.sessionRequest == null);
        return view;
    }

    public final void signUp() {
        // Guards against a second tap: a request already in flight makes this call a no-op.
        if (this.signUpRequest != null || this.sessionRequest != null) {
            return;
        }
        ApiClient api = TypeConverter.api();
        setInputEnabled(false);
        // On failure the callback clears signUpRequest/sessionRequest; the input comes back here.
        BufferedChannelConfig callback = new BufferedChannelConfig(this, 14, api);
        // Only the e-mail is trimmed; the password is sent exactly as typed.
        this.signUpRequest = LoginFragment.postCredentials(api, UrlManager.usersUrl(), this.emailView.getText().toString().trim(),
                this.passwordView.getText().toString(), new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess(result);
                        // The inputs come back only when the callback has left both request fields
                        // null. If either is still set, the form stays disabled.
                        if (SignUpFragment.this.sessionRequest == null && SignUpFragment.this.signUpRequest == null) {
                            setInputEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        callback.onFailure(error);
                        // Re-enabled after the callback has handled the failure, whatever state it
                        // left.
                        setInputEnabled(true);
                    }
                });
    }

    public final void setInputEnabled(boolean enabled) {
        // Before onCreateView has run there are no views to update, so the call is ignored.
        if (this.emailView == null) {
            return;
        }
        this.emailView.setEnabled(enabled);
        this.passwordView.setEnabled(enabled);
        this.signUpButton.setEnabled(enabled);
        this.loginButton.setEnabled(enabled);
        // The progress view is the inverse of the inputs: visible while they are disabled.
        this.progressView.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Each pending request is cancelled and set to null before the fragment is destroyed.
        if (this.signUpRequest != null) {
            this.signUpRequest.cancel();
            this.signUpRequest = null;
        }
        if (this.sessionRequest != null) {
            this.sessionRequest.cancel();
            this.sessionRequest = null;
        }
        super.onDestroy();
    }
}
