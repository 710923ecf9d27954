package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of ApiClient's requests: a 401 answer means the login is gone
 * (handleLoginRequired); the error is passed on to the callback as a RequestError.
 */
public final class FailureCallback implements Response.ErrorListener {
    public final ApiClient client;
    public final ResponseCallback callback;
    public final int kind;

    public FailureCallback(ApiClient client, ResponseCallback callback, int kind) {
        this.client = client;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
            this.client.handleLoginRequired();
        }
        RequestError failure;
        if (error instanceof RequestError) {
            failure = (RequestError) error;
        } else if (error.networkResponse != null) {
            failure = new RequestError(error.networkResponse);
        } else {
            failure = new RequestError(error);
        }
        this.callback.onFailure(failure);
    }
}
