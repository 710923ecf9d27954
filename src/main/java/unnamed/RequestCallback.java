/*
 * Maps two callback interfaces onto one pair of methods: successes go to handleResult, and both
 * Volley errors and RequestError failures go to handleFailure, so implementers only write those
 * two.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.melvelio.melvelio.util.ApiCallback;

/**
 * An API callback written as handleResult / handleFailure (the app's response handlers).
 */
public interface RequestCallback extends ApiCallback, ResponseCallback {
    void handleResult(Object result);

    void handleFailure(VolleyError error);

    @Override
    default void onSuccess(Object response) {
        handleResult(response);
    }

    @Override
    default void onError(VolleyError error) {
        handleFailure(error);
    }

    @Override
    default void onFailure(RequestError error) {
        handleFailure(error);
    }
}
