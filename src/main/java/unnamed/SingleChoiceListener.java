package unnamed;

import android.widget.RadioGroup;

import com.melvelio.melvelio.ui.tasks.MultipleChoiceTaskActivity;

/** Single choice mode: a changed selection re-checks whether the task can be finished. */
public final class SingleChoiceListener implements RadioGroup.OnCheckedChangeListener {
    public final MultipleChoiceTaskActivity activity;

    public SingleChoiceListener(MultipleChoiceTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.updateSubmitState();
    }
}
