package unnamed;

import com.android.volley.Response;

/** An ApiRequest without a body (for example DELETE of a spot). */
public class TokenRequest extends ApiRequest {
    public TokenRequest(String authToken, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userAgent) {
        super(authToken, method, url, null, listener, errorListener, userAgent);
    }
}
