package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvelio.melvelio.ui.MySpotsStatusActivity;

/**
 * Opens the list of the user's spots with one status. The overview's keys are the server's status
 * values, which are the indexes into the status codes that "spot_status" selects.
 */
public final class StatusClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int status;

    public StatusClickListener(Activity activity, int status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, MySpotsStatusActivity.class);
        intent.putExtra("spot_status", status);
        activity.startActivity(intent);
    }
}
