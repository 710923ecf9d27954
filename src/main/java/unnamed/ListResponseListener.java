package unnamed;

import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A list answer (JSON array of news entries) for the callback: kind 0 the user's own entries,
 * kind 1 the entries the user commented on.
 */
public final class ListResponseListener implements Response.Listener<JSONArray> {
    public final RequestCallback callback;
    public final int kind;

    public ListResponseListener(RequestCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONArray response) {
        try {
            callback.handleResult(PagedJsonRequest.parseItems(response, kind));
        } catch (JSONException e) {
            callback.handleFailure(new ParseError(e));
        }
    }
}
