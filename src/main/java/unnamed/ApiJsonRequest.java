package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/** An ApiRequest (authorized JSON request); without a method it is POST with a body, else GET. */
public class ApiJsonRequest extends ApiRequest {
    public ApiJsonRequest(String authToken, int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String userAgent) {
        super(authToken, method, url, body, listener, errorListener, userAgent);
    }

    public ApiJsonRequest(String authToken, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String userAgent) {
        super(authToken, url, body, listener, errorListener, userAgent);
    }
}
