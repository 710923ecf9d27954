package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.ui.ReportLocationActivity;
import com.melvelio.melvelio.ui.SpotActivity;
import com.melvelio.melvelio.ui.tasks.InfoTaskActivity;

/**
 * Click handlers of the app's screens, by kind (owner = the screen or adapter, arg = the clicked
 * item). 1: a media task row opens in the media viewer. 10: all offers of a partner tile. 11: PresentMediaActivity trash button (confirm, then delete the page). 13: ReportLocationActivity centres the map on the pin (while correcting) or the own
 * position. 15/19: the spot's important info task opens read-only. 16: SpotActivity opens the task.
 * 20: a task of the spot preview shows its title and description. 22: UserFeedbackActivity sends the rating.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public ClickListener(Object owner, int kind, Object arg) {
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                // Media task row: the item opens in the media viewer (editable unless read-only);
                // the viewer's delete, rotate and replace go back to this item.
                CameraTaskAdapter adapter = (CameraTaskAdapter) owner;
                SyncableImage image = (SyncableImage) arg;
                java.io.File original = MediaFiles.getOriginal(image);
                if (original == null) {
                    return;
                }
                com.melvelio.melvelio.util.CameraUtils.MediaType type = image.createRequest();
                java.util.ArrayList media = new java.util.ArrayList();
                media.add(new MediumKey(android.net.Uri.fromFile(original).toString(), type, type, !adapter.readOnly));
                TypefaceHelper.clearStaticFields();
                TypefaceHelper.sharedFontProvider = adapter.thumbnailSource;
                TypefaceHelper.mediaListener = position -> adapter.fullImageLoader.load(image);
                if (type == com.melvelio.melvelio.util.CameraUtils.MediaType.PHOTO) {
                    TypefaceHelper.sharedFontCache = new DispatchFunction(4, original);
                }
                Intent intent = new Intent(view.getContext(), com.melvelio.melvelio.ui.PresentMediaActivity.class);
                intent.putExtra("parameters", new PresentMediaParameters(media, 0, adapter.readOnly ? PresentMediaMode.VIEW : PresentMediaMode.EDIT, false, false, null));
                view.getContext().startActivity(intent);
                return;
            }
            case 10: {
                // (tiles) The partner tile's "more" row: all offers of the tile in the partner list.
                SpotsTileViewHolder holder = (SpotsTileViewHolder) owner;
                SpotGroup.startPartnerSpotList(view.getContext(), holder.titleView.getText().toString(), holder.spots);
                return;
            }
            case 11: {
                // Trash button of the media viewer: asks first, DialogClickHandler 3 removes the page.
                com.melvelio.melvelio.ui.PresentMediaActivity activity = (com.melvelio.melvelio.ui.PresentMediaActivity) owner;
                new AlertDialog.Builder(activity)
                        .setTitle(com.melvelio.melvelio.R.string.delete_media_title)
                        .setMessage(com.melvelio.melvelio.R.string.delete_media_message)
                        .setPositiveButton(com.melvelio.melvelio.R.string.delete, new DialogClickHandler(activity, 3, arg))
                        .setNegativeButton(com.melvelio.melvelio.R.string.cancel, null)
                        .create().show();
                return;
            }
            case 13: {
                ReportLocationActivity activity = (ReportLocationActivity) owner;
                if (activity.googleMap == null) {
                    return;
                }
                LatLng target = null;
                if (activity.correctingPosition && activity.pinMarker != null) {
                    target = activity.pinMarker.getPosition();
                } else if (activity.googleMap.getMyLocation() != null) {
                    target = new LatLng(activity.googleMap.getMyLocation().getLatitude(), activity.googleMap.getMyLocation().getLongitude());
                }
                if (target != null) {
                    activity.googleMap.animateCamera(CameraUpdateFactory.newLatLng(target));
                }
                return;
            }
            case 15:
            case 19: {
                Activity activity = (Activity) owner;
                Intent intent = new Intent(activity, InfoTaskActivity.class);
                intent.putExtra("task", (TaskItem) arg);
                intent.putExtra("review_only", true);
                activity.startActivity(intent);
                return;
            }
            case 16:
                ((SpotActivity) owner).openTask((TaskItem) arg);
                return;
            case 20: {
                TaskItem task = (TaskItem) arg;
                new AlertDialog.Builder((Activity) owner)
                        .setTitle(task.title)
                        .setMessage(task.description)
                        .setPositiveButton(android.R.string.ok, null)
                        .create().show();
                return;
            }
            case 3: {
                // News comment row (owner NewsCommentItem, arg Context): the author's profile
                NewsCommentItem row = (NewsCommentItem) owner;
                android.content.Context context = (android.content.Context) arg;
                Intent profile = new Intent(context, com.melvelio.melvelio.ui.UserProfileActivity.class);
                profile.putExtra("user_id", row.comment.author.id);
                context.startActivity(profile);
                return;
            }
            case 8: {
                // News details row (owner NewsDetailsItem, arg Context): the author's profile
                android.content.Context context = (android.content.Context) arg;
                Intent profile = new Intent(context, com.melvelio.melvelio.ui.UserProfileActivity.class);
                profile.putExtra("user_id", ((NewsDetailsItem) owner).news.author.id);
                context.startActivity(profile);
                return;
            }
            case 5: {
                // Invoice row (owner InvoiceListAdapter, arg Context): the invoice's PDF
                InvoiceListAdapter row = (InvoiceListAdapter) owner;
                android.content.Context context = (android.content.Context) arg;
                Intent pdf = new Intent(context, com.melvelio.melvelio.ui.InvoiceViewerActivity.class);
                pdf.putExtra("invoice", row.invoice);
                context.startActivity(pdf);
                return;
            }
            case 6: {
                // (tiles) My tab header: the user's picture opens the profile editor.
                android.content.Context context = (android.content.Context) arg;
                context.startActivity(new Intent(context, com.melvelio.melvelio.ui.EditProfileActivity.class));
                return;
            }
            case 7: {
                // (tiles) My tab header: earnings in several currencies, listed in a dialog.
                android.content.Context context = (android.content.Context) owner;
                java.util.Map<?, ?> income = (java.util.Map<?, ?>) arg;
                StringBuilder text = new StringBuilder();
                for (java.util.Map.Entry<?, ?> entry : income.entrySet()) {
                    double amount;
                    try {
                        amount = Double.parseDouble(String.valueOf(entry.getValue()));
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    text.append(text.length() > 0 ? "\n" : "").append(TagMatcher.formatCurrency(String.valueOf(entry.getKey()), amount));
                }
                new androidx.appcompat.app.AlertDialog.Builder(context).setMessage(text.toString()).setPositiveButton(android.R.string.ok, null).show();
                return;
            }
            case 22: {
                // UserFeedbackActivity's submit button: the rating (0-100) and the comment go to
                // the spot's user feedback; MultiTypeHolder 11 then shows the thanks.
                com.melvelio.melvelio.ui.UserFeedbackActivity activity = (com.melvelio.melvelio.ui.UserFeedbackActivity) owner;
                ApiClient client = TypeConverter.getMainCache();
                int rating = activity.ratingBar.getProgress();
                MultiTypeHolder callback = new MultiTypeHolder(activity, rating, activity);
                if (activity.request != null) {
                    return;
                }
                if (!client.isLoggedIn()) {
                    client.handleLoginRequired();
                    callback.onError(new NoNetworkError());
                    return;
                }
                org.json.JSONObject body = new org.json.JSONObject();
                try {
                    body.put("rating", rating);
                    body.put("comment", activity.commentField.getText().toString());
                } catch (org.json.JSONException e) {
                    throw new IllegalStateException(e);
                }
                activity.submitButton.setEnabled(false);
                activity.request = new SpotsRequest(client.accessToken, com.android.volley.Request.Method.POST,
                        ApiUrls.getBaseUrl() + "profile/spots/" + activity.spotId + "/user_feedback", body,
                        new JsonResponseHandler(17, callback), new ErrorListener(client, callback, 30), client.userAgent);
                client.requestQueue.add(activity.request);
                return;
            }
            default:
                ErrorLogger.log("ClickListener kind " + kind + " has no action");
        }
    }
}
