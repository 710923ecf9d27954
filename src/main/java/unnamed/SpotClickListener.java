package unnamed;

import android.content.Intent;
import android.view.View;

import com.melvelio.melvelio.ui.MySpotDetailActivity;
import com.melvelio.melvelio.ui.MySpotFeedbackActivity;
import com.melvelio.melvelio.ui.SpotActivity;
import com.melvelio.melvelio.ui.UserFeedbackActivity;

/**
 * Buttons and rows of the spot detail screen (MySpotDetailActivity), by kind: 0 cancel an expired
 * improvable spot and 1 improve it (both open the spot screen, which offers cancelling in its
 * menu), 2 company feedback, 3 results of a spot whose tasks depend on answers (the loaded spot is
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
            case 1:
                intent = new Intent(this.activity, SpotActivity.class);
                intent.putExtra("spot_id", spot.id);
                this.activity.startActivity(intent);
                return;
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
