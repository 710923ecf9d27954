package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.volley.Request;

import com.melvelio.melvelio.ui.MySpotDetailActivity;
import com.melvelio.melvelio.ui.MySpotFeedbackActivity;
import com.melvelio.melvelio.ui.SpotActivity;
import com.melvelio.melvelio.ui.UserFeedbackActivity;
import com.melvelio.melvelio.util.UrlManager;

/**
 * Buttons and rows of the spot detail screen (MySpotDetailActivity), by kind: 0 cancel an expired
 * improvable spot (DELETE spots/<id>) and 1 improve it (POST spots/<id>/improve), 2 company feedback, 3 results of a spot whose tasks depend on answers (the loaded spot is
 * passed along), 4 results (by id), 5 the user feedback survey (request code 10: the survey row is
 * removed once it was sent).
 */
public final class SpotClickListener implements View.OnClickListener {
    public final MySpotDetailActivity activity;
    public final int kind;

    public SpotClickListener(MySpotDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Spot spot = this.activity.spot;
        if (spot == null) {
            return;
        }
        Intent intent;
        switch (this.kind) {
            case 0:
                // The button stays disabled while the request runs; VariantHolder 24 closes the
                // detail, or enables the button again on an error.
                this.activity.improveButton.setEnabled(false);
                this.activity.loadRequest = TypeConverter.getMainCache().fetchRecord(spot.id, new VariantHolder(24, this.activity));
                return;
            case 1: {
                // TaggedCallbackHolder 22 opens the spot that the server gives back in work.
                ApiClient client = TypeConverter.getMainCache();
                TaggedCallbackHolder callback = new TaggedCallbackHolder(22, this.activity);
                if (!client.isLoggedIn()) {
                    client.handleLoginRequired();
                    callback.onLoadFailed(new NoNetworkError());
                    return;
                }
                this.activity.improveButton.setEnabled(false);
                JsonTokenRequest request = new JsonTokenRequest(client.accessToken, Request.Method.POST, UrlManager.spotImproveUrl(spot.id), null,
                        new JsonResponseHandler(6, callback), new ErrorListener(client, callback, 6), client.userAgent);
                client.requestQueue.add(request);
                this.activity.loadRequest = request;
                return;
            }
            case 2:
                intent = new Intent(this.activity, MySpotFeedbackActivity.class);
                intent.putExtra("spot_id", spot.id);
                this.activity.startActivity(intent);
                return;
            case 3:
                intent = new Intent(this.activity, SpotActivity.class);
                intent.putExtra("spot", spot);
                intent.putExtra("review_only", true);
                intent.putExtra("uploaded", true);
                this.activity.startActivity(intent);
                return;
            case 4:
                intent = new Intent(this.activity, SpotActivity.class);
                intent.putExtra("spot_id", spot.id);
                intent.putExtra("review_only", true);
                intent.putExtra("uploaded", true);
                this.activity.startActivity(intent);
                return;
            default:
                intent = new Intent(this.activity, UserFeedbackActivity.class);
                intent.putExtra("spot_id", spot.id);
                this.activity.startActivityForResult(intent, 10);
        }
    }
}
