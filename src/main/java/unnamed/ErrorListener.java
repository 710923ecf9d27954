/*
 * Adapts one Volley request to whichever callback type it was given. onErrorResponse and deliver
 * each test the callback against a list of interfaces in a fixed order and use only the first
 * match. For kind 14, onResponse first fills the FeedbackCollector from the JSON array and
 * delivers that collector instead of the raw response.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of the screens' API requests (kind = the caller's request). A 401 answer means
 * the login is gone (client.handleLoginRequired when the first argument is the ApiClient); the error
 * goes on to the callback: ResponseCallback.onFailure(RequestError), RequestCallback.handleFailure,
 * util.ApiCallback.onError or Response.ErrorListener.onErrorResponse.
 * Kind 14 is the success listener of the company feedback list: the spots (JSON array) go into
 * the FeedbackCollector (first argument), which is handed to the callback.
 */
public final class ErrorListener implements Response.ErrorListener, Response.Listener {
    public final Object client;
    public final Object callback;
    public final int kind;

    public ErrorListener(Object client, Object callback, int kind) {
        this.client = client;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The 401 handling runs before any callback and only when the first argument is an
        // ApiClient. For kind 14 that argument is a FeedbackCollector, so the check is skipped.
        if (client instanceof ApiClient && error.networkResponse != null && error.networkResponse.statusCode == 401) {
            ((ApiClient) client).handleLoginRequired();
        }
        // RequestCallback is tested first, so an object that also implements ResponseCallback
        // receives only handleFailure.
        if (callback instanceof RequestCallback) {
            ((RequestCallback) callback).handleFailure(error);
        } else if (callback instanceof ResponseCallback) {
            RequestError failure;
            // A RequestError passes through unchanged. Otherwise it is wrapped from the network
            // response when there was one, else from the error itself, as for an error that
            // carries no response.
            if (error instanceof RequestError) {
                failure = (RequestError) error;
            } else if (error.networkResponse != null) {
                failure = new RequestError(error.networkResponse);
            } else {
                failure = new RequestError(error);
            }
            ((ResponseCallback) callback).onFailure(failure);
        } else if (callback instanceof com.melvelio.melvelio.util.ApiCallback) {
            ((com.melvelio.melvelio.util.ApiCallback) callback).onError(error);
        } else if (callback instanceof Response.ErrorListener) {
            ((Response.ErrorListener) callback).onErrorResponse(error);
        } else if (callback instanceof ProtoWriter) {
            ((ProtoWriter) callback).onError(error);
        } else {
            // No callback type matched, so the failure is only logged, tagged with the request
            // kind.
            ErrorLogger.log("request " + kind + " failed: " + error);
        }
    }

    @Override
    public void onResponse(Object response) {
        if (kind == 14) {
            FeedbackCollector collector = (FeedbackCollector) client;
            try {
                org.json.JSONArray spots = (org.json.JSONArray) response;
                // A null array skips the loop, and the empty collector is still delivered.
                for (int i = 0; spots != null && i < spots.length(); i++) {
                    collector.add(Spot.fromJson(spots.getJSONObject(i)));
                }
            } catch (org.json.JSONException e) {
                // One malformed entry sends the whole answer down the error path as a ParseError.
                // The return keeps the partly filled collector from also being delivered.
                onErrorResponse(new com.android.volley.ParseError(e));
                return;
            }
            deliver(collector);
        } else {
            deliver(response);
        }
    }

    /**
     * Uses the same type order as onErrorResponse. Unlike a failure, a result for which no type
     * matches is neither passed on nor logged.
     */
    public final void deliver(Object result) {
        if (callback instanceof RequestCallback) {
            ((RequestCallback) callback).handleResult(result);
        } else if (callback instanceof ResponseCallback) {
            ((ResponseCallback) callback).onSuccess(result);
        } else if (callback instanceof com.melvelio.melvelio.util.ApiCallback) {
            ((com.melvelio.melvelio.util.ApiCallback) callback).onSuccess(result);
        } else if (callback instanceof Response.Listener) {
            ((Response.Listener) callback).onResponse(result);
        } else if (callback instanceof ProtoWriter) {
            ((ProtoWriter) callback).onResult(result);
        }
    }
}
