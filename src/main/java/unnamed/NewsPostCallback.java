package unnamed;

import com.android.volley.VolleyError;

/** The new or edited news entry (NewsPostListener) goes to the dialog's SubmitCallback; errors are shown. */
public final class NewsPostCallback implements RequestCallback {
    public final SubmitCallback callback;

    public NewsPostCallback(SubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void handleResult(Object result) {
        if (callback != null) {
            callback.onSubmitted(result);
        }
    }

    @Override
    public final void handleFailure(VolleyError error) {
        TypeConverter.getMainCache().notifyError(error);
    }
}
