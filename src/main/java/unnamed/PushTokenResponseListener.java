package unnamed;

import com.android.volley.Response;

/** The server took the push token: remember it so it is sent again only when it changes. */
public final class PushTokenResponseListener implements Response.Listener {
    public final ApiClient owner;
    public final String token;

    public PushTokenResponseListener(ApiClient owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void onResponse(Object response) {
        ApiClient.saveGcmToken(this.token);
    }
}
