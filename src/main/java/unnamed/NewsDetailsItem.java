/*
 * List row that shows one news entry with the search text highlighted in its title and body.
 * getView inflates the layout only when no recycled view is given, then sets or resets every child
 * so nothing from an earlier entry stays visible. The update time, sticky marker and title each
 * appear or hide depending on the entry. The profile picture takes a click only on news the user
 * does not own. Two rows are equal when their news entries are equal; the query text plays no
 * part.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;
import com.melvelio.melvelio.ui.views.ProfileImageView;
import com.melvelio.melvelio.ui.views.UpdatingDateTextView;

public final class NewsDetailsItem extends ListItem {

    public String text;
    public NewsItem news;

    @Override
    public final View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        String query = this.text;
        NewsItem news = this.news;
        // A recycled view is reused as is, so every branch below must set both the shown and the
        // hidden state.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_news_details, parent, false);
        }

        int primaryColor = ThemeColors.primaryTextColor();
        int secondaryColor = ThemeColors.secondaryTextColor();
        ProfileImageView newsProfileImage = convertView.findViewById(R.id.news_profile_image);
        TextView newsAuthor = convertView.findViewById(R.id.news_author);
        TextView newsBody = convertView.findViewById(R.id.news_body);
        UpdatingDateTextView newsUpdatedAt = convertView.findViewById(R.id.news_updated_at);
        TextView newsTitle = convertView.findViewById(R.id.news_title);
        // Each row binds the author of its own news, so a recycled image never keeps an earlier
        // author.
        newsProfileImage.bindProfile(news.author, true);
        newsAuthor.setText(news.author.displayName);
        newsBody.setText(highlightText(news.body, query));
        TypeSwitchHolder typeSwitchHolder = NewsTimes.updatedAt(news, false);
        // A null result means the entry has no update time; the formatter is cleared too, so a
        // recycled view stops updating an old date.
        if (typeSwitchHolder != null) {
            newsUpdatedAt.setUpdatingDateFormatter(typeSwitchHolder.buildRelativeTimeSpan(context));
            newsUpdatedAt.setVisibility(View.VISIBLE);
        } else {
            newsUpdatedAt.setUpdatingDateFormatter(null);
            newsUpdatedAt.setVisibility(View.GONE);
        }
        // The listener is cleared for own news, because a recycled view could still carry one from
        // another row.
        if (!news.own) {
            newsProfileImage.setOnClickListener(new ClickListener(this, 8, context));
        } else {
            newsProfileImage.setOnClickListener(null);
        }
        ImageView newsStickyIndicator = convertView.findViewById(R.id.news_sticky_indicator);
        if (news.sticky) {
            newsStickyIndicator.setVisibility(View.VISIBLE);
            newsStickyIndicator.setColorFilter(primaryColor);
        } else {
            newsStickyIndicator.setVisibility(View.GONE);
        }

        // The title is shown only if it contains a non-whitespace character
        String title = news.title;
        boolean titled = false;
        if (title != null) {
            // The loop steps by code point, so a surrogate pair is checked as one character.
            // Example: "  \n" leaves titled false, while " Hi" sets it at index 1.
            int j = 0;
            int l = title.length();
            while (j < l) {
                int codePoint = title.codePointAt(j);
                if (!Character.isWhitespace(codePoint)) {
                    titled = true;
                    break;
                }
                j += Character.charCount(codePoint);
            }
        }

        if (titled) {
            newsTitle.setVisibility(View.VISIBLE);
            newsTitle.setText(highlightText(news.title, query));
            // With a title shown, the body drops to the secondary color and the title takes the
            // primary one.
            newsBody.setTextColor(secondaryColor);
            newsTitle.setTextColor(primaryColor);
        } else {
            // Clearing the text keeps a recycled view from holding an old title while it is
            // hidden.
            newsTitle.setText("");
            newsTitle.setVisibility(View.GONE);
            newsBody.setTextColor(primaryColor);
            newsTitle.setTextColor(primaryColor);
        }

        return convertView;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof NewsDetailsItem && news.equals(((NewsDetailsItem) o).news);
    }

    @Override
    public final int getViewType() {
        return 4;
    }
}
