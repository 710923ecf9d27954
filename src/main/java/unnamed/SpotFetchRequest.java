package unnamed;

import com.android.volley.Response;

/** GET of one page of the user's spots; keeps the query it fills and the page size asked for. */
public final class SpotFetchRequest extends ApiRequest {
    public final SpotsQuery query;
    public final int pageKind;

    public SpotFetchRequest(String authToken, String url, Response.Listener listener, Response.ErrorListener errorListener,
            String userAgent, SpotsQuery query, int pageKind) {
        super(authToken, Method.GET, url, null, listener, errorListener, userAgent);
        this.query = query;
        this.pageKind = pageKind;
    }
}
