package unnamed;

import com.android.volley.Response;

/** GET of the user's spots that have company feedback (a JSON array of spots), collected into collector. */
public final class SpotFeedbackRequest extends TokenJsonRequest {
    public final FeedbackCollector collector;

    public SpotFeedbackRequest(String authToken, String url, Response.Listener listener, Response.ErrorListener errorListener,
            String userAgent, FeedbackCollector collector) {
        super(authToken, url, listener, errorListener, userAgent);
        this.collector = collector;
    }
}
