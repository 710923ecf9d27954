package unnamed;

import android.view.View;

import com.melvelio.melvelio.ui.SpotsPreviewActivity;

/**
 * Shared by the tasks title row and the expand button of the spot preview: toggles the task list
 * and turns the expand arrow to match. kind is kept for the caller's tag (4 = spot preview).
 */
public final class ExpandTasksListener implements View.OnClickListener {
    public final int kind;
    public final SpotsPreviewActivity activity;

    public ExpandTasksListener(int kind, SpotsPreviewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean expand = activity.tasksList.getVisibility() != View.VISIBLE;
        activity.tasksList.setVisibility(expand ? View.VISIBLE : View.GONE);
        activity.expandTasksButton.animate().rotation(expand ? 180F : 0F).start();
    }
}
