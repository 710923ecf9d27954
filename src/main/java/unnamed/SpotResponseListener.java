package unnamed;

import com.android.volley.Response;
import com.android.volley.ParseError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 1 (SpotActivity, the cancel button of an expired spot): result of ApiClient.requestSpot -
 * the spot is cancelled, so the account state is refreshed and the screen closes; on an error the
 * error is shown and the action buttons are enabled again.
 * Otherwise: reads a page of the user's spots with one status ("spots" array, "next" page address) into the
 * query and hands the query to the callback; a malformed page goes to the callback as a ParseError.
 */
public final class SpotResponseListener implements Response.Listener<JSONObject>, ResponseCallback {
    public final SpotsQuery query;
    public final int status;
    public final com.melvelio.melvelio.util.ApiCallback callback;
    public final int kind;
    public final com.melvelio.melvelio.ui.SpotActivity activity;

    public SpotResponseListener(int kind, com.melvelio.melvelio.ui.SpotActivity activity) {
        this.kind = kind;
        this.activity = activity;
        this.query = null;
        this.status = 0;
        this.callback = null;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.loadTask = null;
        TypeConverter.getMainCache().refresh();
        activity.finish();
    }

    @Override
    public final void onFailure(RequestError error) {
        activity.loadTask = null;
        TypeConverter.getMainCache().notifyError(error);
        if (activity.spot != null && activity.checkinButton != null) {
            activity.updateActionButtons();
        }
    }

    public SpotResponseListener(SpotsQuery query, int status, com.melvelio.melvelio.util.ApiCallback callback) {
        this.query = query;
        this.status = status;
        this.callback = callback;
        this.kind = 0;
        this.activity = null;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            java.util.ArrayList list = query.spotsByStatus.get(EnumUtils.ordinal(status));
            if (response != null) {
                JSONArray spots = response.optJSONArray("spots");
                if (spots != null) {
                    for (int i = 0; i < spots.length(); i++) {
                        list.add(Spot.fromJson(spots.getJSONObject(i)));
                    }
                }
                query.url = response.isNull("next") ? null : response.getString("next");
            } else {
                query.url = null;
            }
            callback.onSuccess(query);
        } catch (JSONException e) {
            callback.onError(new ParseError(e));
        }
    }
}
