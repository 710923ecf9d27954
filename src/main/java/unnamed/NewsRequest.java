package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * GET of a page of a channel's news. Keeps the raw answer in client.lastResponse, where
 * NewsResponseListener reads the next page's Link header.
 */
public final class NewsRequest extends ApiRequest {
    public final ApiClient client;

    public NewsRequest(ApiClient client, String authToken, String url, Response.Listener listener, Response.ErrorListener errorListener, String userAgent) {
        super(authToken, Method.GET, url, null, listener, errorListener, userAgent);
        this.client = client;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        client.lastResponse = response;
        return super.parseNetworkResponse(response);
    }
}
