package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentResultListener;

import com.melvelio.melvelio.ui.ReportLocationActivity;
import com.melvelio.melvelio.ui.tasks.PartnerSurveyActivity;

/**
 * Result consumers of the app's screens, by kind. 20: fragment result of the map type dialog
 * ("MapTypeDialog.result.map_type" int, ClickActionHandler 5) handed on to the inner consumer.
 * 25: ReportLocationActivity shows the chosen map type. 23: PartnerSurveyActivity gets the picked image Uri. 14: the comment edited on the street
 * news detail screen handed on to the inner consumer; 29: that screen shows it in its row.
 */
public final class FileConsumer implements FragmentResultListener, ActivityResultCallback, Consumer<Object> {
    public final int kind;
    public final Object target;

    public FileConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (kind) {
            case 20:
                if (result.containsKey("MapTypeDialog.result.map_type")) {
                    deliver(target, Integer.valueOf(result.getInt("MapTypeDialog.result.map_type")));
                }
                return;
            case 14: {
                // The street news detail screen: the comment edited in NewNewsDialogFragment.
                Comment comment = androidx.core.os.BundleCompat.getSerializable(result, "news_comment", Comment.class);
                if (comment != null) {
                    deliver(target, comment);
                }
                return;
            }
            case 7: {
                // The profile screen's e-mail change dialog answered: show and keep the new address.
                String email = result.getString("email");
                if (email != null) {
                    com.melvelio.melvelio.ui.EditProfileActivity activity = ((AvatarPickCallback) target).activity;
                    activity.profile.email = email;
                    activity.emailButton.setText(email);
                }
                return;
            }
            default:
                accept(result);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        accept(result);
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 25: {
                ReportLocationActivity activity = (ReportLocationActivity) target;
                if (activity.googleMap != null) {
                    activity.googleMap.setMapType(((Integer) value).intValue());
                }
                return;
            }
            case 19:
                // (tiles) LocationSpotsActivity: map type chosen in the map type dialog
                ((com.melvelio.melvelio.ui.LocationSpotsActivity) target).mapController.setMapType(((Integer) value).intValue());
                return;
            case 23:
                // Picked image (null when the picker was cancelled) answers the survey's file chooser.
                ((PartnerSurveyActivity) target).onFileSelected((android.net.Uri) value);
                return;
            case 29: {
                // The edited comment takes the place of its row.
                com.melvelio.melvelio.ui.StreetnewsDetailActivity activity = (com.melvelio.melvelio.ui.StreetnewsDetailActivity) target;
                Comment comment = (Comment) value;
                for (int i = 0; i < activity.commentAdapter.getCount(); i++) {
                    Object row = activity.commentAdapter.getItem(i);
                    if (row instanceof NewsCommentItem && ((NewsCommentItem) row).comment.id == comment.id) {
                        activity.commentAdapter.setNotifyOnChange(false);
                        activity.commentAdapter.remove((NewsCommentItem) row);
                        activity.commentAdapter.insert(new NewsCommentItem(comment, activity.highlightText), i);
                        activity.commentAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                return;
            }
            default:
                ErrorLogger.log("FileConsumer kind " + kind + " has no action");
        }
    }

    /** Passes value on to a consumer (a FileConsumer, a MapTypeDialog listener). */
    public static void deliver(Object consumer, Object value) {
        if (consumer instanceof Consumer) {
            ((Consumer<Object>) consumer).accept(value);
        } else if (consumer instanceof com.melvelio.melvelio.ui.fragments.dialogs.MapTypeDialog.MapTypeListener) {
            ((com.melvelio.melvelio.ui.fragments.dialogs.MapTypeDialog.MapTypeListener) consumer).onMapTypeChanged(((Integer) value).intValue());
        }
    }
}
