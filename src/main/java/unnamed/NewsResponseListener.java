/*
 * Connects Volley to a RequestCallback for NewsRequest. The request stores the raw NetworkResponse
 * in client.lastResponse while parsing, and onResponse reads the Link header from it afterwards,
 * so parsing must come before onResponse.
 */
package unnamed;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener of NewsRequest: the answer {refreshNeeded, news:[...]} becomes a ResultPage (next page
 * from the Link header of client.lastResponse) for the callback; errors go there too (401 ends the login).
 */
public final class NewsResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final ApiClient client;
    public final RequestCallback callback;

    public NewsResponseListener(ApiClient client, RequestCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JSONObject response) {
        ResultPage page = new ResultPage();
        try {
            // A null body still gives a page: empty, refreshNeeded false, with nextUrl taken from
            // the header.
            if (response != null) {
                page.refreshNeeded = response.optBoolean("refreshNeeded", false);
                page.items.addAll(PagedJsonRequest.parseItems(response.optJSONArray("news"), 1));
            }
        } catch (JSONException e) {
            // On a parse failure the callback gets a ParseError and no page.
            callback.handleFailure(new ParseError(e));
            return;
        }
        page.nextUrl = PagedJsonRequest.nextLink(client.lastResponse);
        // Cleared after reading, so a later page never takes this page's link.
        client.lastResponse = null;
        callback.handleResult(page);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // networkResponse is null for timeouts and connection failures, so only a real 401 status
        // ends the login; the callback gets the error in every case.
        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
            client.handleLoginRequired();
        }
        callback.handleFailure(error);
    }
}
