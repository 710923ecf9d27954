/*
 * Handles the dialog's submit button by sending the entered title and body through the main
 * cache's Volley request queue. The request is chosen in priority order: the comment's URL when a
 * target comment is set, otherwise the existing news item's URL, otherwise the channel's news
 * list. Responses and errors go to callback wrappers built around the supplied SubmitCallback.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostSubmitListener implements DialogInterface.OnClickListener {
    public final EditText bodyInput;
    public final EditText titleInput;
    public final Comment commentTarget;
    public final long newsId;
    public final SubmitCallback callback;
    public final NewsItem channel;
    public final long channelId;

    public PostSubmitListener(NewNewsDialogFragment host, EditText bodyInput, EditText titleInput, Comment commentTarget, long newsId, SubmitCallback callback, NewsItem channel, long channelId) {
        this.bodyInput = bodyInput;
        this.titleInput = titleInput;
        this.commentTarget = commentTarget;
        this.newsId = newsId;
        this.callback = callback;
        this.channel = channel;
        this.channelId = channelId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EditText editText = this.bodyInput;
        // Nothing is sent when the body field is empty. The title may be empty.
        if (editText.length() > 0) {
            String title = this.titleInput.getText().toString();
            String body = editText.getText().toString();
            ApiClient mainCache = TypeConverter.getMainCache();
            com.android.volley.RequestQueue requestQueue = mainCache.requestQueue;
            Comment comment = this.commentTarget;
            SubmitCallback submitCallback = this.callback;
            // A comment target takes precedence, and only the body is sent. For newsId 5 and
            // comment id 9, the path after the base URL is news/5/comments/9.
            if (comment != null) {
                long commentId = comment.id;
                CommentPostCallback commentCallback = new CommentPostCallback(submitCallback);
                // Each branch checks login before building its request. When logged out, it calls
                // handleLoginRequired and returns without queuing anything.
                if (!mainCache.isLoggedIn()) {
                    mainCache.handleLoginRequired();
                    new NoNetworkError();
                    return;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("body", body);
                    // Responses go to a JsonResponseHandler and errors to an ErrorListener, both
                    // wrapping the comment callback. The request carries the access token and user
                    // agent.
                    requestQueue.add(new SpotsRequest(mainCache.accessToken, 7, ApiUrls.baseUrl() + "news/" + this.newsId + "/comments/" + commentId, json, new JsonResponseHandler(23, commentCallback), new ErrorListener(mainCache, commentCallback, 4), mainCache.userAgent));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    new ErrorResult(e);
                    return;
                }
            }
            NewsPostCallback newsCallback = new NewsPostCallback(submitCallback);
            NewsItem post = this.channel;
            // With no comment target but an existing news item, title and body go to
            // news/{postId}, using the item's own id rather than newsId.
            if (post != null) {
                long postId = post.id;
                if (!mainCache.isLoggedIn()) {
                    mainCache.handleLoginRequired();
                    new NoNetworkError();
                    return;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("title", title);
                    json.put("body", body);
                    requestQueue.add(new SpotsRequest(mainCache.accessToken, 7, ApiUrls.baseUrl() + "news/" + postId, json, new NewsPostListener(newsCallback, 1), new ErrorListener(mainCache, newsCallback, 2), mainCache.userAgent));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    new ErrorResult(e);
                    return;
                }
            }
            // With neither target set, a new item is sent to channels/{channelId}/news through the
            // SpotsRequest constructor that takes no numeric argument.
            if (!mainCache.isLoggedIn()) {
                mainCache.handleLoginRequired();
                new NoNetworkError();
                return;
            }
            JSONObject json = new JSONObject();
            try {
                json.put("title", title);
                json.put("body", body);
            } catch (JSONException e) {
                e.printStackTrace();
                new ErrorResult(e);
                return;
            }
            // Unlike the other branches, this request is queued after the try block, so it runs
            // only once the JSON has been built.
            requestQueue.add(new SpotsRequest(mainCache.accessToken, ApiUrls.baseUrl() + "channels/" + this.channelId + "/news", json, new NewsPostListener(newsCallback, 0), new ErrorListener(mainCache, newsCallback, 1), mainCache.userAgent));
        }
    }
}
