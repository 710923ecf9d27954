/*
 * Builds the dialog for writing a new street news entry, editing one, or editing a comment, and
 * fills it from the fragment arguments. A non-null comment argument switches to comment mode with
 * the title field hidden; otherwise an existing news item pre-fills the title and body. The send
 * button passes both fields, both ids, the original items and the callback to PostSubmitListener,
 * and getCallback decides who receives the result.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.DialogFragment;

import com.melvelio.melvelio.R;

public class NewNewsDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        final Bundle bundle = requireArguments();
        final SubmitCallback callback = getCallback();
        long channelId, newsId;
        // An id that is missing from the arguments defaults to -1.
        channelId = bundle.getLong("channel_id", -1L);
        newsId = bundle.getLong("news_id", -1L);
        final NewsItem news = (NewsItem) BundleCompat.getSerializable(bundle, "news", NewsItem.class);
        final Comment comment = (Comment) BundleCompat.getSerializable(bundle, "news_comment", Comment.class);

        final Activity activity = requireActivity();

        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        final View v = activity.getLayoutInflater().inflate(R.layout.dialog_new_news, null);
        final EditText titleView = (EditText) v.findViewById(R.id.new_news_title);
        titleView.setTextColor(ThemeColors.textColor());
        final EditText bodyView = (EditText) v.findViewById(R.id.new_news_body);
        bodyView.setTextColor(ThemeColors.textColor());
        bodyView.setHintTextColor(ThemeColors.hintColor());

        // The comment takes precedence over news: when both are present, only the comment body is
        // shown.
        boolean isComment = (comment != null);
        if (isComment) {
            titleView.setVisibility(View.GONE);
            bodyView.setHint(getString(R.string.hint_write_comment));
            bodyView.setText(comment.body);
        }
        else {
            titleView.setVisibility(View.VISIBLE);
            bodyView.setHint(getString(R.string.hint_body));
            if (news != null) {
                titleView.setText(news.title);
                bodyView.setText(news.body);
            }
        }

        // The title follows the same precedence: comment edit first, then news edit, and otherwise
        // a new entry.
        int titleResId = (comment != null) ? R.string.edit_streetnews_comment :
                          ((news != null) ? R.string.edit_streetnews
                           : R.string.new_streetnews);

        b.setView(v);
        // The forum name fills the format argument of the chosen title string.
        b.setTitle(getString(titleResId, GeoFenceConfig.getForumName()));
        b.setPositiveButton(R.string.send, new PostSubmitListener(this, bodyView, titleView, comment, newsId, callback, news, channelId));
        b.setNegativeButton(R.string.cancel, new DismissListener(5));

        return b.create();
    }

    /** The screen that receives the posted entry or comment: the host activity, when it is one. */
    public final SubmitCallback getCallback() {
        Activity activity = getActivity();
        // other screens (StreetnewsDetailActivity) listen for the fragment result of the edit
        if (!(activity instanceof SubmitCallback) && activity instanceof androidx.fragment.app.FragmentActivity) {
            final androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager();
            return result -> {
                Bundle bundle = new Bundle();
                // The key follows the result type: a Comment goes under news_comment and anything
                // else under news, the same keys that are read from the arguments.
                bundle.putSerializable(result instanceof Comment ? "news_comment" : "news", (java.io.Serializable) result);
                fm.setFragmentResult("EditNewsOrCommentsDialog.request.comment_edited", bundle);
            };
        }
        // Gives null when the activity is neither kind of host, including when the fragment is not
        // attached.
        return activity instanceof SubmitCallback ? (SubmitCallback) activity : null;
    }
}
