package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvelio.melvelio.ui.MySpotsStatusActivity;

/** Opens the list of the user's spots with one status (extra "spot_status"). */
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
        intent.putExtra("spot_status", EnumUtils.ordinal(status));
        activity.startActivity(intent);
    }
}
