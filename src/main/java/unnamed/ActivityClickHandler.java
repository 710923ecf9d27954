package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melvelio.melvelio.ui.SpotActivity;

/** Dialog button handler bound to an activity; kind selects the action. */
public final class ActivityClickHandler implements DialogInterface.OnClickListener {
    public final Object activity;
    public final int kind;

    public ActivityClickHandler(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // kind 0: "navigate" button of the check-in failure dialog, opens a maps app at the spot.
        SpotActivity spotActivity = (SpotActivity) activity;
        Spot spot = spotActivity.spot;
        if (spot == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + spot.lat + "," + spot.lng + "?q=" + spot.lat + "," + spot.lng));
        try {
            spotActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log("No maps app for navigation");
        }
    }
}
