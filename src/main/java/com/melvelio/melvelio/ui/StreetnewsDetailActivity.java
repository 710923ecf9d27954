/*
 * Shows one news post with its comments and a field for writing a new comment. onCreate reads the
 * highlight text and news item from the extras and finishes at once when there are no extras. When
 * the item arrives with its comments, the list is built right away; otherwise the post is
 * requested by id and the request is kept so onDestroy can cancel it. initViews fills a single
 * adapter with a details row, a comment count header and the comment rows, then wires the scroll
 * listener, text watcher and send button.
 */
package com.melvelio.melvelio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.melvelio.melvelio.R;

import java.util.ArrayList;

import unnamed.ErrorListener;
import unnamed.TypeConverter;
import unnamed.ThemeColors;
import unnamed.Checks2;
import unnamed.ListScrollHandler;
import unnamed.BaseThemedActivity;
import unnamed.SpotsRequest;
import unnamed.ApiRequest;
import androidx.core.os.BundleCompat;
import unnamed.NoNetworkError;
import unnamed.JsonResponseHandler;
import unnamed.FileConsumer;
import unnamed.NewsItem;
import unnamed.NewsComments;
import unnamed.Comment;
import unnamed.NewsCommentItem;
import unnamed.NewsDetailsItem;
import unnamed.TextChangeWatcher;
import unnamed.MultiCallback;
import unnamed.ApiClient;
import unnamed.ClickDispatcher2;
import unnamed.ViewUtils2;
import unnamed.ApiUrls;
import unnamed.ProfileListAdapter;

public class StreetnewsDetailActivity extends BaseThemedActivity {
    /**
     * Taken from the "highlight_text" extra and passed to the details row and to every comment
     * row.
     */
    public String highlightText;
    public NewsItem newsItem;

    public ApiRequest detailRequest;
    /**
     * ListScrollHandler selector 2 bound to this activity; set on the list in initViews.
     */
    public final ListScrollHandler scrollListener = new ListScrollHandler(2, this);
    public boolean autoScroll = true;

    public ProfileListAdapter commentAdapter;
    public ListView newsDetailList;

    public Button commentButton;
    public EditText commentField;

    public String pendingText;
    /**
     * The header row, added second to the adapter and built from the comments_header string with
     * the item's comment count.
     */
    public NewsComments pendingComments;

    public static final int INITIAL_TAB = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_streetnews_details);

        // Get params
        Bundle b = this.getIntent().getExtras();
        if (b != null) {
            this.highlightText = b.getString("highlight_text");
            this.newsItem = (NewsItem) BundleCompat.getSerializable(b, "news", NewsItem.class);
        } else {
            this.finish();
            return;
        }

        // A fragment result sent under the comment_edited request key is delivered to FileConsumer
        // 14 wrapping FileConsumer 29 for this activity, and only while this activity is at least
        // started.
        FileConsumer callback = new FileConsumer(14, new FileConsumer(29, this));
        this.getSupportFragmentManager().setFragmentResultListener("EditNewsOrCommentsDialog.request.comment_edited", this, callback);

        // If we have no initial data, fetch it first. An item from a list comes without its
        // comments, so it is fetched too.
        if (this.newsItem != null && this.newsItem.comments != null) {
            this.initViews();
        } else {
            // An item that lacks comments still supplies its id. With no item, the "news_id" extra
            // is used instead, and it reads as 0 when absent.
            long id = this.newsItem != null ? this.newsItem.id : b.getLong("news_id");
            ApiClient client = TypeConverter.getApiClient();
            MultiCallback callback2 = new MultiCallback(4, this);
            SpotsRequest request;
            // When not logged in, the client's login handler runs, the callback receives a
            // NoNetworkError, and nothing is queued. Otherwise a SpotsRequest for news/<id> under
            // the base URL is sent with the access token and user agent.
            if (!client.isLoggedIn()) {
                client.handleLoginRequired();
                callback2.clearActivityRef(new NoNetworkError());
                request = null;
            } else {
                request = new SpotsRequest(client.accessToken, ApiUrls.getBaseUrl() + "news/" + id, null, new JsonResponseHandler(21, callback2), new ErrorListener(client, callback2, 24), client.userAgent);
                client.requestQueue.add(request);
            }
            // Kept so onDestroy can cancel the request and drop the reference.
            this.detailRequest = request;
        }
    }

    /**
     * Requires newsItem and its comments list to be non-null, because both are read without
     * checks.
     */
    public final void initViews() {
        this.commentAdapter = new ProfileListAdapter(this, new ArrayList<>());

        this.newsDetailList = this.findViewById(R.id.news_detail_list);
        View bottomContainer = this.findViewById(R.id.new_comment_container);
        this.commentButton = this.findViewById(R.id.new_comment_button);
        this.commentField = this.findViewById(R.id.new_comment_field);

        bottomContainer.setBackgroundColor(Checks2.color(R.color.cellBackground));

        this.commentField.setTextColor(ThemeColors.textColor());
        int color = ThemeColors.accentColor();
        // The button tint list is built from the accent color and its shades at 0.3 and 0.4.
        this.commentButton.setBackgroundTintList(ViewUtils2.tintList(color, Checks2.shade(color, 0.3f), Checks2.shade(color, 0.4f)));

        // The post, the comment count and the comments, newest first: a new comment goes in at 2.
        NewsDetailsItem details = new NewsDetailsItem();
        details.news = this.newsItem;
        details.text = this.highlightText;
        this.commentAdapter.add(details);
        this.pendingComments = new NewsComments(this.getString(R.string.comments_header, this.newsItem.commentCount));
        this.commentAdapter.add(this.pendingComments);
        // Inserting each comment at position 2 reverses the given order: comments a, b and c end
        // up as c, b and a below the header.
        for (Comment comment : this.newsItem.comments) {
            this.commentAdapter.insert(new NewsCommentItem(comment, this.highlightText), 2);
        }
        this.newsDetailList.setAdapter(this.commentAdapter);
        this.newsDetailList.setOnScrollListener(this.scrollListener);
        this.commentField.addTextChangedListener(new TextChangeWatcher(this, 2));
        this.commentButton.setOnClickListener(new ClickDispatcher2(18, this));
        ViewUtils2.setWindowInsetsListener(bottomContainer, 0, 7);
    }

    /**
     * The request is cancelled before super.onDestroy. It is null when no fetch was needed or when
     * the user was not logged in, and the check skips it then.
     */
    @Override
    public final void onDestroy() {
        if (this.detailRequest != null) {
            this.detailRequest.cancel();
            this.detailRequest = null;
        }
        super.onDestroy();
    }
}
