package unnamed;

import com.android.volley.ParseError;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley listener for a JSON object response; kind picks the parsing and the receiver.
 * Kind 2: a spot_fences response, parsed to a GeoFenceSnapshot for GeoFenceManager's lookup
 * handler (TaggedHolder2 kind 1). Kind 3: one spot, parsed to a Spot for a ResponseCallback.
 */
public final class JsonObjectResponseHandler implements Response.Listener<JSONObject> {
    public final int kind;
    public final Object target;

    public JsonObjectResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResponse(JSONObject json) {
        if (kind == 3) {
            ResponseCallback callback = (ResponseCallback) target;
            Spot spot;
            try {
                spot = Spot.fromJson(json);
            } catch (JSONException e) {
                callback.onFailure(new RequestError(e));
                return;
            }
            callback.onSuccess(spot);
            return;
        }
        TaggedHolder2 handler = (TaggedHolder2) target;
        GeoFenceSnapshot snapshot;
        try {
            snapshot = GeoFenceSnapshot.fromJson(json);
        } catch (JSONException e) {
            handler.onError(new ParseError(e));
            return;
        }
        handler.onResult(snapshot);
    }
}
