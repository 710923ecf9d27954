/*
 * Builds or reuses a street news row and fills every part of it from the NewsItem on each call.
 * Each visibility, text and listener is set in both cases, so a recycled row keeps nothing from an
 * earlier entry. Own entries turn on swiping, the dog ear and the edit listener. Rows are equal
 * when their news ids match.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;
import com.melvelio.melvelio.ui.views.ProfileImageView;
import com.melvelio.melvelio.ui.views.SwipeMenuLayout;
import com.melvelio.melvelio.ui.views.UpdatingDateTextView;

/**
 * A street news row (channel news and search results): author, channel name (search), title and
 * body with the search text highlighted, time and comment count. Tapping opens the entry; own
 * entries can be swiped open to edit them (StreetnewsClickListener 1).
 */
public final class NewsEntryItem extends ListItem {
    public final NewsItem news;
    public final String query;
    public final String channelName;

    public NewsEntryItem(NewsItem news, String query, String channelName) {
        this.news = news;
        this.query = query;
        this.channelName = channelName;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        // Each setter below runs whatever the entry's state, because a reused view still shows the
        // previous entry.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_news, parent, false);
        NewsItem news = this.news;
        ProfileImageView avatar = view.findViewById(R.id.news_profile_image);
        TextView author = view.findViewById(R.id.news_author);
        TextView channel = view.findViewById(R.id.news_channel);
        TextView title = view.findViewById(R.id.news_title);
        TextView body = view.findViewById(R.id.news_body);
        TextView comments = view.findViewById(R.id.news_comments_count);
        UpdatingDateTextView date = view.findViewById(R.id.news_updated_at);
        View sticky = view.findViewById(R.id.news_sticky_indicator);
        avatar.bindProfile(news.author, news.own);
        author.setText(news.author != null ? news.author.displayName : null);
        author.setTextColor(ThemeColors.secondaryTextColor());
        channel.setText(channelName);
        channel.setVisibility(channelName != null ? View.VISIBLE : View.GONE);
        channel.setTextColor(ThemeColors.secondaryTextColor());
        // A title that is only whitespace counts as missing. The body then becomes the main text
        // and takes the primary colour.
        boolean titled = news.title != null && !news.title.trim().isEmpty();
        title.setText(titled ? highlightText(news.title, query) : "");
        title.setVisibility(titled ? View.VISIBLE : View.GONE);
        title.setTextColor(ThemeColors.primaryTextColor());
        body.setText(highlightText(news.body, query));
        body.setTextColor(titled ? ThemeColors.secondaryTextColor() : ThemeColors.primaryTextColor());
        // getQuantityString picks the plural form for commentCount and also formats that count
        // into the text.
        comments.setText(context.getResources().getQuantityString(R.plurals.comments_count, news.commentCount, news.commentCount));
        comments.setTextColor(ThemeColors.secondaryTextColor());
        sticky.setVisibility(news.sticky ? View.VISIBLE : View.GONE);
        // Without an update time the date view is hidden and its formatter set to null.
        TypeSwitchHolder time = NewsTimes.updatedAt(news, false);
        date.setTextColor(ThemeColors.secondaryTextColor());
        date.setUpdatingDateFormatter(time != null ? time.buildRelativeTimeSpan(context) : null);
        date.setVisibility(time != null ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.news_content).setOnClickListener(new StreetnewsClickListener(this, null, context, 3));
        // The swipe parts are set up only when the row's root is a SwipeMenuLayout.
        if (view instanceof SwipeMenuLayout) {
            SwipeMenuLayout swipe = (SwipeMenuLayout) view;
            swipe.setSwipeEnabled(news.own);
            view.findViewById(R.id.dog_ear).setVisibility(news.own ? View.VISIBLE : View.GONE);
            ImageButton edit = view.findViewById(R.id.news_edit_button);
            edit.setColorFilter(ThemeColors.iconTintColor());
            // For other users' entries the listener is null, so the button does nothing even if it
            // is revealed.
            edit.setOnClickListener(news.own ? new StreetnewsClickListener(this, swipe, context, 1) : null);
        }
        return view;
    }

    @Override
    public int getViewType() {
        return ItemTypes.NEWS.ordinal();
    }

    @Override
    public boolean equals(Object o) {
        // Only the news id counts, so rows for the same entry with a different query or channel
        // name are equal, and hashCode matches this.
        return o instanceof NewsEntryItem && ((NewsEntryItem) o).news.id == news.id;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(news.id).hashCode();
    }
}
