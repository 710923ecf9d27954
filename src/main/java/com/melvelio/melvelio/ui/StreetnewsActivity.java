/*
 * Shows one street news channel and lets the user add or edit its entries. The base class builds
 * the screen and the refresh menu item. This subclass supplies a StreetnewsFragment set up from
 * the intent's channel extras, shows the new-news menu item unless read_only is set, and opens
 * NewNewsDialogFragment for new or edited entries. When the dialog answers through onSubmitted,
 * the fragment's list is reloaded.
 */
package com.melvelio.melvelio.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.fragments.StreetnewsFragment;

import unnamed.NewNewsDialogFragment;
import unnamed.NewsItem;
import unnamed.StreetnewsChannelFragment2;
import unnamed.SubmitCallback;

/**
 * The news of one channel (extras channel_id, channel_title, read_only): paged list, refresh,
 * writing a new entry and editing own entries (NewNewsDialogFragment; its answer refreshes the list).
 */
public class StreetnewsActivity extends StreetnewsChannelActivity implements SubmitCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate has already set the generic street news title; the channel title
        // replaces it only when the extra is present.
        String title = getIntent().getStringExtra("channel_title");
        if (title != null) {
            setTitle(title);
        }
    }

    @Override
    public StreetnewsChannelFragment2 createFragment() {
        StreetnewsFragment news = new StreetnewsFragment();
        // Without the extra the id is -1, and showNewsDialog passes this id on to the dialog
        // unchanged.
        news.channelId = getIntent().getLongExtra("channel_id", -1L);
        news.channelTitle = getIntent().getStringExtra("channel_title");
        return news;
    }

    @Override
    public void refresh() {
        ((StreetnewsFragment) fragment).refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Super inflates the menu and hides the new-news item; this override runs after that and
        // shows the item again for writable channels.
        boolean result = super.onCreateOptionsMenu(menu);
        MenuItem add = menu.findItem(R.id.action_new_news);
        if (add != null) {
            add.setVisible(!getIntent().getBooleanExtra("read_only", false));
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_new_news) {
            showNewsDialog(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the dialog for a new entry in this channel (news == null) or for editing news. */
    public final void showNewsDialog(NewsItem news) {
        NewNewsDialogFragment dialog = new NewNewsDialogFragment();
        Bundle args = new Bundle();
        // createFragment here returns a StreetnewsFragment, the same type refresh casts to.
        args.putLong("channel_id", ((StreetnewsFragment) fragment).channelId);
        if (news != null) {
            // An edit sends both the id and the whole item; a new entry sends only channel_id.
            args.putLong("news_id", news.id);
            args.putSerializable("news", news);
        }
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "new_news");
    }

    @Override
    public void onSubmitted(Object result) {
        // Any answer from the dialog reloads the list, whatever its result.
        refresh();
    }
}
