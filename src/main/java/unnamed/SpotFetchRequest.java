package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * GET of one page of the user's spots; keeps the query it fills and the page size asked for. The
 * page (a JSON array of spots) goes into the query's one list, the next page's address from the
 * Link header into its url; the listener then gets the filled query's answer (null).
 */
public final class SpotFetchRequest extends ApiRequest {
    public final SpotsQuery query;
    public final int pageKind;

    public SpotFetchRequest(String authToken, String url, Response.Listener listener, Response.ErrorListener errorListener,
            String userAgent, SpotsQuery query, int pageKind) {
        super(authToken, Method.GET, url, null, listener, errorListener, userAgent);
        this.query = query;
        this.pageKind = pageKind;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        try {
            JSONArray spots = new JSONArray(ApiClient.getBodyText(response));
            java.util.ArrayList list = query.spotsByStatus.valueAt(0);
            for (int i = 0; i < spots.length(); i++) {
                list.add(Spot.fromJson(spots.getJSONObject(i)));
            }
            query.url = PagedJsonRequest.nextLink(response);
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } catch (java.io.IOException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
