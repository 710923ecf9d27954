package unnamed;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.melvelio.melvelio.ui.tasks.MultipleChoiceTaskActivity;

/**
 * One listener serving two targets, chosen by kind. 0 forwards to the chip's own listener in u;
 * any other value casts the target to MultipleChoiceTaskActivity. A mismatched kind and target
 * fails with ClassCastException.
 */
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public CheckedChangeDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            /* STAYS OUT (material): kind 0 is the Chip's own internal forwarding listener (Chip.onCheckedChangeListenerInternal, private); no app caller
            case 0: {
                Chip chip = (Chip) target;
                CompoundButton.OnCheckedChangeListener listener = chip.u;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                }
                break;
            }
            */
            default: {
                MultipleChoiceTaskActivity activity = (MultipleChoiceTaskActivity) target;
                int defaultIndex = MultipleChoiceTaskActivity.DEFAULT_INDEX;
                activity.updateSubmitState();
                activity.onAnswerChanged();
                break;
            }
        }
    }
}
