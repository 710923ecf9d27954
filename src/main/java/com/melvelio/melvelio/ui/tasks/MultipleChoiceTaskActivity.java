/*
 * Shows a task's choices as radio buttons or check boxes, restores earlier picks, and saves the
 * picks as answers on submit. The task's allowMultiple flag selects both the row layout and the
 * container. Every later lookup goes through optionContainer or radioContainer, using each choice
 * id as its button's view id. updateSubmitState enables finish only when something is picked.
 * isSubmitAllowed cleans up the task's earlier answers, then saves one TaskDeleter per picked
 * choice into a fresh rules list.
 */
package com.melvelio.melvelio.ui.tasks;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.melvelio.melvelio.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.Checks2;
import unnamed.CheckedChangeDispatcher;
import unnamed.Choice;
import unnamed.ChoiceTaskCondition;
import unnamed.ClickDispatcher2;
import unnamed.CleanupTask;
import unnamed.SingleChoiceListener;
import unnamed.TaskActivity;
import unnamed.TaskDeleter;
import unnamed.ThemeColors;
import unnamed.ViewUtils2;

public class MultipleChoiceTaskActivity extends TaskActivity {

    public int itemLayoutRes;

    public RadioGroup radioContainer;

    public LinearLayout checkContainer;

    public LinearLayout optionContainer;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onContentReady(Bundle savedInstanceState) {
        radioContainer = findViewById(R.id.mc_task_radio_container);
        checkContainer = findViewById(R.id.mc_task_check_container);

        finishButton.setOnClickListener(new ClickDispatcher2(8, this));

        // In multiple mode, each check box reports its own changes through
        // CheckedChangeDispatcher. In single mode the RadioGroup gets one listener instead, so the
        // buttons need none.
        if (((ChoiceTaskCondition) this.task).allowMultiple) {
            itemLayoutRes = R.layout.listitem_mc_task_multiple;
            optionContainer = checkContainer;
        }
        else {
            itemLayoutRes = R.layout.listitem_mc_task_single;
            radioContainer.setOnCheckedChangeListener(new SingleChoiceListener(this));
            optionContainer = radioContainer;
        }

        optionContainer.setVisibility(View.VISIBLE);
        int index = 0;
        Iterator<Choice> iterator = ((ChoiceTaskCondition) this.task).choices.iterator();
        LayoutInflater inflater;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (;;) {
            if (!iterator.hasNext()) {
                break;
            }

            Choice taskChoice = iterator.next();

            // Inflating with a parent attaches the new row to optionContainer. getChildAt(index)
            // therefore finds that row only if the container held no children before this loop,
            // with index counting the rows added so far.
            inflater.inflate(itemLayoutRes, optionContainer);
            CompoundButton btn = (CompoundButton) optionContainer.getChildAt(index);
            if (((ChoiceTaskCondition) this.task).allowMultiple) {
                btn.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 1));
            }
            btn.setTextColor(ThemeColors.textColor());
            btn.setText(taskChoice.name);
            // The choice id, cast to int, becomes the button's view id. Ids must be distinct and
            // fit in an int, or the later findViewById lookups reach the wrong button.
            btn.setId((int) taskChoice.id);
            btn.setEnabled(!reviewOnly);

            btn.setBackgroundColor(Checks2.getColor(R.color.cellBackground));

            int accentColor = ThemeColors.accentColor();
            // The accent color and a 0.3 blend of it are combined into one ColorStateList for the
            // button tint.
            int disabledTintColor = Checks2.blendColor(ThemeColors.accentColor(), 0.3f);

            ColorStateList tintList = ViewUtils2.createColorStateList(
                    accentColor, disabledTintColor, null);
            btn.setButtonTintList(tintList);

            ++index;
        }

        // Each stored answer re-checks the button whose id equals its choiceId. In single mode
        // this also fires the RadioGroup listener set above.
        for (Iterator<CleanupTask> it = rules.iterator(); it.hasNext(); ) {
            TaskDeleter answer = (TaskDeleter) it.next();
            long choiceId = answer.choiceId;
            CompoundButton button = optionContainer.findViewById((int) choiceId);
            button.setChecked(true);
        }
    }

    @Override
    public final boolean isSubmitAllowed() {
        if (rules == null || reviewOnly) {
            return false;
        }

        // Earlier answers are cleaned up and rules is replaced before the new answers are built,
        // so afterwards rules holds only this submit's picks.
        ArrayList<CleanupTask> previousAnswers = this.task.getItems();
        for (CleanupTask taskAnswer : previousAnswers) {
            taskAnswer.cleanup();
        }
        rules = new ArrayList<>();

        ChoiceTaskCondition task = (ChoiceTaskCondition) this.task;
        if (task.allowMultiple) {
            boolean success = true;
            for (Iterator<Choice> it = task.choices.iterator(); it.hasNext(); ) {
                Choice option = it.next();
                long optionId = option.id;
                CompoundButton button = optionContainer.findViewById((int) optionId);
                if (button.isChecked()) {
                    long taskId = this.task.id;
                    TaskDeleter answer = new TaskDeleter();
                    answer.taskId = taskId;
                    answer.choiceId = optionId;
                    // save() is called first, so every checked box is saved even after an earlier
                    // save failed. success ends false if any save failed.
                    success = answer.save() && success;
                    rules.add(answer);
                }
            }
            return success;
        }
        else {
            int checkedId = radioContainer.getCheckedRadioButtonId();
            // RadioGroup reports -1 when nothing is checked. In that case no answer is saved and
            // true is returned.
            if (checkedId >= 0) {
                long taskId = this.task.id;
                TaskDeleter answer = new TaskDeleter();
                answer.taskId = taskId;
                answer.choiceId = checkedId;
                boolean saved = answer.save();
                rules.add(answer);
                return saved;
            }
            return true;
        }
    }

    /** A multiple-choice box changed (CheckedChangeDispatcher): the finish button follows the selection. */
    public final void onAnswerChanged() {
        updateSubmitState();
    }

    public final void updateSubmitState() {
        ChoiceTaskCondition task = (ChoiceTaskCondition) this.task;
        boolean enabled = true;
        if (task.allowMultiple) {
            Iterator<Choice> iterator = task.choices.iterator();
            // The loop stops at the first checked box with enabled still true. Running out of
            // choices means none is checked; for example, three unchecked boxes give false.
            for (;;) {
                if (!iterator.hasNext()) {
                    enabled = false;
                    break;
                }

                Choice option = iterator.next();
                long optionId = option.id;
                CompoundButton button = optionContainer.findViewById((int) optionId);
                if (button.isChecked()) {
                    break;
                }
            }
        }
        else {
            int checkedId = radioContainer.getCheckedRadioButtonId();
            if (checkedId < 0) {
                enabled = false;
            }
        }

        finishButton.setEnabled(enabled);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_choice_task);

        View root = findViewById(android.R.id.content);
        ViewUtils2.applyEdgeInsets(root);
    }
}
