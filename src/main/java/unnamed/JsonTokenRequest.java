package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/** An ApiRequest (authorized JSON request); without a method it is POST with a body, else GET. */
public class JsonTokenRequest extends ApiRequest {
    public JsonTokenRequest(String authToken, int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String userAgent) {
        super(authToken, method, url, body, listener, errorListener, userAgent);
    }

    public JsonTokenRequest(String authToken, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String userAgent) {
        super(authToken, url, body, listener, errorListener, userAgent);
    }
}
