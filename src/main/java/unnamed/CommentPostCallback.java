/*
 * Relays a comment request's outcome: a success goes only to the submit callback, if one is set,
 * and a failure goes to the main cache's error notice.
 */
package unnamed;

import com.android.volley.VolleyError;

/** The edited comment (JsonResponseHandler 23) goes to the dialog's SubmitCallback; errors are shown. */
public final class CommentPostCallback implements RequestCallback {
    public final SubmitCallback callback;

    public CommentPostCallback(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleResult(Object result) {
        // A null callback silently drops the result; failures still reach the error notice either
        // way.
        if (callback != null) {
            callback.onSubmitted(result);
        }
    }

    @Override
    public final void handleFailure(VolleyError error) {
        TypeConverter.getMainCache().notifyError(error);
    }
}
