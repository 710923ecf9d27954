/*
 * Lets the user write a news post with a title and body for one channel and sends it through the
 * application's API. The channel id and an optional observer come from the argument bundle. The id
 * is also kept in saved instance state and restored from it in onCreateDialog. A successful post
 * is handed to the observer, and a failure goes to the API's notifyError.
 */
package com.melvelio.melvelio.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.objects.News;
import com.melvelio.melvelio.util.ApiCallback;

import java.io.Serializable;

public class NewNewsDialog extends DialogFragment {
    long channelId;
    NewNewsObserver observer;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        // Bundle.getLong returns 0 when the key is missing, so a bundle without "channel_id"
        // leaves the channel id at 0.
        channelId = args.getLong("channel_id");
        observer = (NewNewsObserver) args.getSerializable("new_news_observer");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the channel id is written to the saved state; the observer is not kept here.
        outState.putLong("channel_id", channelId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_new_news, null);
        assert view != null;
        final EditText titleField = (EditText) view.findViewById(R.id.new_news_title);
        final EditText bodyField = (EditText) view.findViewById(R.id.new_news_body);

        // When the dialog is restored, the saved id replaces whatever setArguments put in the
        // field.
        if(savedInstanceState!=null)
            channelId = savedInstanceState.getLong("channel_id");

        builder.setView(view)
                .setTitle(R.string.new_streetnews)
                .setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the body is required: an empty title is still sent, as an empty
                        // string.
                        if (bodyField.length() > 0) {

                            MelvelioApplication app = (MelvelioApplication) NewNewsDialog.this.getActivity().getApplication();

                            app.getApi().postNews(channelId, titleField.getText().toString(),
                                    bodyField.getText().toString(), new ApiCallback<News>() {
                                        @Override
                                        public void onSuccess(News response) {
                                            // The observer is optional and receives the News
                                            // object the API callback returns, not the text typed
                                            // here.
                                            if(observer!=null) {
                                                observer.onNewsPosted(response);
                                            }
                                        }

                                        @Override
                                        public void onError(VolleyError error) {
                                            // Errors go to the API's shared notifyError, and the
                                            // dialog takes no further action.
                                            app.getApi().notifyError(error);
                                        }
                                    });
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel() rather than dismiss(), so the dialog's cancel handling runs
                        // before it closes.
                        dialog.cancel();
                    }
                });

        return builder.create();
    }

    /**
     * Extends Serializable so an implementation can be stored in the argument Bundle.
     */
    public interface NewNewsObserver extends Serializable{
        void onNewsPosted(News postedNews);
    }
}
