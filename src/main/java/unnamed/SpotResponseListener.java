package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Kind 1 (SpotActivity, the cancel button of an expired spot): result of ApiClient.requestSpot -
 * the spot is cancelled, so the account state is refreshed and the screen closes; on an error the
 * error is shown and the action buttons are enabled again.
 * Otherwise: hands the query, filled with a page of the user's spots with one status, to the callback.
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

    /** The page is already in the query (SpotFetchRequest reads it); the callback gets the query. */
    @Override
    public final void onResponse(JSONObject response) {
        callback.onSuccess(query);
    }
}
