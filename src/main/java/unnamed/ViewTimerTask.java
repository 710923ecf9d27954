package unnamed;

import com.melvelio.melvelio.ui.views.DateView;

import java.util.TimerTask;

/** Timer work of views. 0: a DateView's text is due to change -> its main-thread handler refreshes it. */
public final class ViewTimerTask extends TimerTask {
    public final int kind;
    public final Object target;

    public ViewTimerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            ((DateView) this.target).handler.sendEmptyMessage(0);
        }
    }
}
