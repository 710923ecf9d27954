/*
 * A click listener for Streetnews rows whose type picks the action; first, second and third hold
 * what each action needs. Types 0 and 1 close a row's swipe menu, then open a dialog for a comment
 * or a news entry when the context is the matching activity. Type 3 opens a news detail screen and
 * type 4 opens a channel's news list. Every other type, including 2, opens the search screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvelio.melvelio.ui.SearchStreetnewsActivity;
import com.melvelio.melvelio.ui.StreetnewsActivity;
import com.melvelio.melvelio.ui.StreetnewsDetailActivity;
import com.melvelio.melvelio.ui.fragments.StreetnewsChannelFragment;
import com.melvelio.melvelio.ui.views.SwipeMenuLayout;

public final class StreetnewsClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public StreetnewsClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                NewsCommentItem newsCommentItem = (NewsCommentItem) this.first;
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) this.second;
                Context context = (Context) this.third;
                // The menu closes before the context check, so it closes even when no dialog
                // follows.
                swipeMenuLayout.closeMenu(true);
                // The news id comes only from a StreetnewsDetailActivity; any other context gets
                // just the closed menu.
                if (context instanceof StreetnewsDetailActivity) {
                    StreetnewsDetailActivity activity = (StreetnewsDetailActivity) context;
                    Comment comment = newsCommentItem.comment;
                    long newsId = activity.newsItem.id;
                    NewNewsDialogFragment dialog = new NewNewsDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("news_id", newsId);
                    // putSerializable only accepts a Serializable, so Comment must stay
                    // Serializable for this line to compile.
                    bundle.putSerializable("news_comment", comment);
                    dialog.setArguments(bundle);
                    dialog.show(activity.getSupportFragmentManager(), "new_news");
                    return;
                }
                return;
            case 1:
                NewsEntryItem newsItemHolder = (NewsEntryItem) this.first;
                SwipeMenuLayout swipeMenuLayout2 = (SwipeMenuLayout) this.second;
                Context context2 = (Context) this.third;
                swipeMenuLayout2.closeMenu(true);
                // Any other context only gets the menu closed.
                if (context2 instanceof StreetnewsActivity) {
                    ((StreetnewsActivity) context2).showNewsDialog(newsItemHolder.news);
                    return;
                }
                return;
            case 3: {
                // a news row: open the entry (with the search text to highlight)
                NewsEntryItem row = (NewsEntryItem) this.first;
                // For this type, second is not read, and third is the context that starts the
                // activity.
                Context context3 = (Context) this.third;
                Intent detail = new Intent(context3, StreetnewsDetailActivity.class);
                detail.putExtra("news", row.news);
                // row.query travels as highlight_text; a null query is put as a null extra.
                detail.putExtra("highlight_text", row.query);
                context3.startActivity(detail);
                return;
            }
            case 4: {
                // a channel row: open the channel's news
                StreetnewsChannelFragment channelFragment = (StreetnewsChannelFragment) this.first;
                ChannelPreview preview = (ChannelPreview) this.second;
                Intent news = new Intent(channelFragment.getContext(), StreetnewsActivity.class);
                news.putExtra("channel_id", preview.id);
                news.putExtra("channel_title", preview.name);
                // The id, title and read-only flag go to the news screen as extras.
                news.putExtra("read_only", preview.readOnly);
                channelFragment.startActivity(news);
                return;
            }
            default:
                // first starts the activity, while the fragment in third travels as an extra.
                StreetnewsChannelFragment streetnewsChannelFragment = (StreetnewsChannelFragment) this.first;
                CommentScope commentScope = (CommentScope) this.second;
                StreetnewsChannelFragment streetnewsChannelFragment2 = (StreetnewsChannelFragment) this.third;
                Intent intent = new Intent(streetnewsChannelFragment.getContext(), SearchStreetnewsActivity.class);
                intent.putExtra("search_type", commentScope);
                // The cast picks the String overload of putExtra, so the search opens with no
                // text, limited by the CommentScope in search_type.
                intent.putExtra("search_string", (String) null);
                intent.putExtra("channel_fragment", streetnewsChannelFragment2);
                streetnewsChannelFragment.startActivity(intent);
                return;
        }
    }
}
