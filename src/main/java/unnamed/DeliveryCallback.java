package unnamed;

import com.android.volley.VolleyError;

/** Receives the parsed result of a request (deliver), or the error that ended it (clearPending). */
public interface DeliveryCallback extends ResponseCallback {
    void deliver(Object result);

    void clearPending(VolleyError error);

    /** As an ApiClient ResponseCallback (e.g. getProfile): success delivers, failure clears the pending state. (finish) */
    @Override
    default void onSuccess(Object result) { deliver(result); }

    @Override
    default void onFailure(RequestError error) { clearPending(error); }
}
