package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.util.UrlManager;

import java.util.ArrayList;

/**
 * Tab 4 of the main screen: the user's activity feed (GET feeds), one FeedItemDelegate row per
 * entry under a header. TaggedHolder kind 14 receives the parsed entries (FeedItem) or the error.
 */
public class FeedFragment extends androidx.fragment.app.Fragment {

    public ListView listView;

    public ProfileListAdapter feedAdapter;

    /** The loader shown in place of the list while a load runs; hidden when it ends either way. */
    public View emptyView;

    public TokenJsonRequest loadRequest;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feed, container, false);
        CommonUtils.setEmptyTexts(view, R.string.feed_empty_title, R.string.feed_empty_message);
        this.listView = view.findViewById(R.id.list_view);
        this.emptyView = view.findViewById(R.id.loader);
        this.listView.setEmptyView(view.findViewById(R.id.empty));
        this.feedAdapter = new ProfileListAdapter(getContext(), new ArrayList<>());
        this.listView.setAdapter(this.feedAdapter);
        ViewUtils2.applyEdgeInsets(this.listView);
        loadFeed();
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Cancelled so a late answer does not fill a destroyed list.
        if (this.loadRequest != null) {
            this.loadRequest.cancel();
            this.loadRequest = null;
        }
        super.onDestroyView();
    }

    /** Loads the feed unless a load is running; when logged out the holder ends it at once. */
    public final void loadFeed() {
        if (this.loadRequest != null) {
            return;
        }
        this.emptyView.setVisibility(View.VISIBLE);
        ApiClient client = TypeConverter.getMainCache();
        TaggedHolder holder = new TaggedHolder(14, this);
        if (!client.isLoggedIn()) {
            client.handleLoginRequired();
            holder.onError(new NoNetworkError());
            return;
        }
        TokenJsonRequest request = new TokenJsonRequest(client.accessToken, UrlManager.feedsUrl(),
                new JsonResponseHandler(29, holder), new ErrorListener(client, holder, 29), client.userAgent);
        this.loadRequest = request;
        client.requestQueue.add(request);
    }
}
