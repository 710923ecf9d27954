package unnamed;

import com.android.volley.Response;

/** POST profile/invoices/<id>/send (InvoiceViewerActivity): no body; the listener gets the answer's text. */
public final class InvoiceSendRequest extends ApiRequest {
    public InvoiceSendRequest(String authToken, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userAgent) {
        super(authToken, method, url, listener, errorListener, userAgent);
    }
}
