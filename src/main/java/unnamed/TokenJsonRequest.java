/*
 * Builds a Volley GET request that sends a token Authorization header and parses the response body
 * into a JSONArray. The constructor fixes the header values and the retry policy. Volley calls
 * getHeaders when sending and parseNetworkResponse on the reply, then delivers the result to the
 * listener or the error listener.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;

public class TokenJsonRequest extends JsonRequest<JSONArray> {
    public final String userAgent;
    public final String authToken;

    public TokenJsonRequest(String authToken, String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener, String userAgent) {
        // Method 0 is Volley's GET, and the null request body means no body is sent.
        super(0, url, null, listener, errorListener);
        this.userAgent = userAgent;
        this.authToken = authToken;
        // 0x7530 is a 30000 ms timeout; a maximum retry count of -1 and a multiplier of 1.0 keep
        // the timeout from growing.
        setRetryPolicy(new DefaultRetryPolicy(0x7530, -1, 1.0F));
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map baseHeaders = Collections.EMPTY_MAP;
        // The empty map always equals itself, so merged is always a fresh HashMap. After the two
        // puts it no longer equals the empty map, so headers is that same map, returned with
        // User-Agent, Accept-Encoding and Authorization "Token " plus authToken.
        Map<String, String> merged = (baseHeaders != null && !baseHeaders.equals(baseHeaders)) ? baseHeaders : new HashMap<>();

        merged.put("User-Agent", this.userAgent);
        merged.put("Accept-Encoding", "gzip");

        Map<String, String> headers = merged.equals(baseHeaders) ? new HashMap<>() : merged;
        headers.put("Authorization", "Token " + this.authToken);
        return headers;
    }

    @Override
    public Response<JSONArray> parseNetworkResponse(NetworkResponse raw) {
        try {
            // IO and JSON failures become ParseError responses instead of thrown exceptions; on
            // success the cache entry comes from the response headers.
            String jsonString = ApiClient.getBodyText(raw);
            JSONArray array = new JSONArray(jsonString);
            com.android.volley.Cache.Entry cache = HttpHeaderParser.parseCacheHeaders(raw);

            return Response.success(array, cache);
        } catch (IOException e) {
            ParseError error = new ParseError(e);
            return Response.error(error);
        } catch (JSONException e) {
            ParseError error = new ParseError(e);
            return Response.error(error);
        }
    }
}
