package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Authorized JSON request of the API (Volley): sends the body as JSON and the headers User-Agent,
 * Accept-Encoding gzip and Authorization "Token <token>"; the answer is unpacked (gzip) and parsed
 * as an object. An empty answer (204/201) is delivered as null. A request built without a body
 * argument (DELETE of a notification region, sending an invoice) hands on the answer's text.
 */
public class ApiRequest extends JsonRequest<JSONObject> {
    public final String authToken;
    public final String userAgent;
    public boolean textAnswer;

    public ApiRequest(String authToken, int method, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String userAgent) {
        super(method, url, body == null ? null : body.toString(), listener, errorListener);
        this.authToken = authToken;
        this.userAgent = userAgent;
    }

    /** No body; the listener gets the answer as text (a String). */
    public ApiRequest(String authToken, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userAgent) {
        this(authToken, method, url, null, listener, errorListener, userAgent);
        this.textAnswer = true;
    }

    /** Without a method, like Volley's JsonObjectRequest: POST when there is a body, else GET. */
    public ApiRequest(String authToken, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener, String userAgent) {
        this(authToken, body == null ? Method.GET : Method.POST, url, body, listener, errorListener, userAgent);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", this.userAgent);
        headers.put("Accept-Encoding", "gzip");
        if (this.authToken != null) {
            headers.put("Authorization", "Token " + this.authToken);
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = ApiClient.getBodyText(response);
            if (textAnswer) {
                return (Response) Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
            }
            JSONObject json = text == null || text.isEmpty() ? null : new JSONObject(text);
            return Response.success(json, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
