package unnamed;

import com.melvelio.melvelio.ui.MySpotsStatusActivity;

import java.util.Observable;
import java.util.Observer;

/** Kind 1: the spot data changed ("invalidate spot model"), so the status list loads again from the first page. */
public final class InvalidateListener implements Observer {
    public final int kind;
    public final MySpotsStatusActivity activity;

    public InvalidateListener(int kind, MySpotsStatusActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void update(Observable observable, Object data) {
        activity.runOnUiThread(activity::reset);
    }
}
