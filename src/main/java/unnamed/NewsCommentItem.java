/*
 * Renders one comment as a list row. It reuses or inflates the row view, then fills in the avatar,
 * author, highlighted body and a relative date. Avatar taps, swiping, the dog-ear and an edit
 * button are wired from the comment's isOwn and isEditable flags. The date view is hidden when the
 * comment has neither a creation nor an edit time, and equality depends on the comment alone.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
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

import org.joda.time.DateTime;

public final class NewsCommentItem extends ListItem {
    public final Comment comment;
    public final String searchText;

    public NewsCommentItem(Comment comment, String searchText) {
        this.comment = comment;
        this.searchText = searchText;
    }

    @Override
    public final View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        View rowView;
        if (convertView == null) {
            // false gives the row the parent's layout params without attaching it to the parent.
            rowView = inflater.inflate(R.layout.listitem_news_comments, parent, false);
        } else {
            rowView = convertView;
        }

        int contentColor = ThemeColors.primaryTextColor();
        int subtitleColor = ThemeColors.secondaryTextColor();

        // The row's root must be a SwipeMenuLayout, so a recycled convertView from any other
        // layout would fail this cast.
        SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rowView;
        ProfileImageView avatar = rowView.findViewById(R.id.news_comments_profile_image);
        TextView author = rowView.findViewById(R.id.news_comments_author);
        TextView content = rowView.findViewById(R.id.news_comments_body);
        UpdatingDateTextView date = rowView.findViewById(R.id.news_comments_created_at);
        ImageButton editButton = rowView.findViewById(R.id.news_comment_edit_button);

        Comment comment = this.comment;

        avatar.bindProfile(comment.author, true);

        author.setText(comment.author.displayName);
        author.setTextColor(subtitleColor);

        content.setText(ListItem.highlightText(comment.body, this.searchText));
        content.setTextColor(contentColor);

        date.setTextColor(subtitleColor);

        // Show the edit time only when it is later than the creation time.
        DateTime timestamp = comment.createdAt;
        DateTime edited = comment.updatedAt;
        NewsTimeKind label;
        if (edited != null) {
            if (timestamp != null) {
                long createdMillis = timestamp.getMillis();
                // Example: created at 1000 ms and updated at 1000 ms keeps Created with the
                // creation time; updated at 2000 ms switches to Edited and shows 2000.
                if (edited.getMillis() <= createdMillis) {
                    label = NewsTimeKind.Created;
                } else {
                    label = NewsTimeKind.Edited;
                    timestamp = edited;
                }
            } else {
                // With no creation time, any edit time is shown as Edited.
                label = NewsTimeKind.Edited;
                timestamp = edited;
            }
        } else {
            label = NewsTimeKind.Created;
        }
        // A null timestamp, which means both times are absent, yields no description.
        TypeSwitchHolder description = timestamp != null ? new TypeSwitchHolder(17, timestamp, label, false) : null;

        if (description != null) {
            date.setUpdatingDateFormatter(description.buildRelativeTimeSpan(context));
            // 0 and 8 are View.VISIBLE and View.GONE; clearing the formatter keeps a recycled row
            // from showing the previous comment's date.
            date.setVisibility(0);
        } else {
            date.setUpdatingDateFormatter(null);
            date.setVisibility(8);
        }

        // The avatar click listener is attached only when isOwn is false.
        if (!comment.isOwn) {
            avatar.setOnClickListener(new ClickListener(this, 3, context));
        } else {
            // Cleared explicitly because a recycled row may still hold a listener from an earlier
            // item.
            avatar.setOnClickListener(null);
        }

        // isEditable drives the dog-ear, swiping and the edit button together.
        boolean editable = comment.isEditable;

        View dogeear = rowView.findViewById(R.id.dog_ear);
        dogeear.setVisibility(editable ? View.VISIBLE : View.GONE);

        swipeLayout.setSwipeEnabled(editable);

        Drawable buttonIcon = editButton.getDrawable();
        int iconTint = ThemeColors.iconTintColor();
        // Tinting happens before the editable check, so every row gets it.
        buttonIcon.setColorFilter(iconTint, PorterDuff.Mode.SRC_IN);

        if (!editable) {
            return rowView;
        }

        // The listener receives this item, the swipe layout and the context.
        editButton.setOnClickListener(new StreetnewsClickListener(this, swipeLayout, context, 0));

        return rowView;
    }

    @Override
    public final int getViewType() {
        return 5;
    }

    @Override
    public final boolean equals(Object o) {
        // Only the comment is compared; searchText does not affect equality.
        if (!(o instanceof NewsCommentItem)) {
            return false;
        } else {
            NewsCommentItem that = (NewsCommentItem) o;
            return this.comment.equals(that.comment);
        }
    }
}
