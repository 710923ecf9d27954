package unnamed;

import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Answer of a news post (kind 0 new entry, 1 edited entry): the entry as NewsItem for the callback. */
public final class NewsPostListener implements Response.Listener<JSONObject> {
    public final RequestCallback callback;
    public final int kind;

    public NewsPostListener(RequestCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            callback.handleResult(response != null ? NewsItem.fromJson(response) : null);
        } catch (JSONException e) {
            callback.handleFailure(new ParseError(e));
        }
    }
}
