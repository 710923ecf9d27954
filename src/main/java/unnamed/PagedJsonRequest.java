package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GET of one page of a paged list (authorized like ApiRequest). The items (a JSON array, or the
 * "news" array of an object) go into the given page, parsed by kind (1 = news entries); the next
 * page's address comes from the Link header. The listener receives the page.
 */
public final class PagedJsonRequest extends JsonRequest<Object> {
    public final String authToken;
    public final String userAgent;
    public final ResultPage page;
    public final int kind;

    public PagedJsonRequest(String authToken, String url, Response.Listener listener, Response.ErrorListener errorListener, String userAgent, ResultPage page, int kind) {
        super(Method.GET, url, null, listener, errorListener);
        this.authToken = authToken;
        this.userAgent = userAgent;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        headers.put("Accept-Encoding", "gzip");
        if (authToken != null) {
            headers.put("Authorization", "Token " + authToken);
        }
        return headers;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            String text = ApiClient.getBodyText(response);
            JSONArray array = null;
            if (text != null && text.trim().startsWith("[")) {
                array = new JSONArray(text);
            } else if (text != null && !text.trim().isEmpty()) {
                JSONObject json = new JSONObject(text);
                page.refreshNeeded = json.optBoolean("refreshNeeded", false);
                array = json.optJSONArray("news");
            }
            page.items.addAll(parseItems(array, kind));
            page.nextUrl = nextLink(response);
            return Response.success(page, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    /** The items of a list answer: news entries (kind 1 and others). */
    public static java.util.ArrayList parseItems(JSONArray array, int kind) throws JSONException {
        java.util.ArrayList items = new java.util.ArrayList();
        for (int i = 0; array != null && i < array.length(); i++) {
            items.add(NewsItem.fromJson(array.getJSONObject(i)));
        }
        return items;
    }

    /** The next page's address from the Link header (ApiClient.extractLink), null when there is none or it cannot be read. */
    public static String nextLink(NetworkResponse response) {
        try {
            return response == null ? null : ApiClient.extractLink(response);
        } catch (RuntimeException e) {
            // extractLink's pattern is blanked in the code; without a group it cannot give the address
            return null;
        }
    }
}
