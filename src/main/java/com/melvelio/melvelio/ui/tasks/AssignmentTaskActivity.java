/*
 * Lets the worker fill in numbered key/value pairs and saves them as the task's answers.
 * onContentReady builds one row for each stored answer, adds empty rows up to the minimum, and
 * wires the add and finish buttons. addRow keeps the rows list and the on-screen container in
 * step. isSubmitAllowed checks the filled rows against the count limits and, if they pass,
 * replaces the stored answers with new ones. In review mode the fields and the add button are
 * disabled and submission is refused.
 */
package com.melvelio.melvelio.ui.tasks;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melvelio.melvelio.R;

import java.util.ArrayList;

import unnamed.CounterStepDefinition;
import unnamed.TaskActivity;
import unnamed.TaskFileCleaner;
import unnamed.ThemeColors;
import unnamed.ViewUtils2;

/**
 * Assignment task (type 6, CounterStepDefinition): the worker enters between minCount and maxCount
 * pairs of key (assignmentKeyTitle) and value (assignmentValueTitle). Rows are numbered from
 * counterStart; each filled row is stored as a TaskFileCleaner answer (orderId, key, value).
 */
public class AssignmentTaskActivity extends TaskActivity {
    public LinearLayout rowsContainer;
    /**
     * Each entry is a [key field, value field] pair, in the same order as the rows in
     * rowsContainer.
     */
    public final ArrayList<EditText[]> rows = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment_task);
        ViewUtils2.applyEdgeInsets(findViewById(android.R.id.content));
    }

    @Override
    public final void onContentReady(Bundle savedInstanceState) {
        CounterStepDefinition definition = (CounterStepDefinition) task;
        rowsContainer = findViewById(R.id.assignment_rows);
        findViewById(R.id.btn_add_assignment).setOnClickListener(v -> {
            // Taps are ignored once there are maxCount rows.
            if (rows.size() < definition.maxCount) addRow(null, null);
        });
        findViewById(R.id.btn_add_assignment).setEnabled(!reviewOnly);
        finishButton.setOnClickListener(v -> {
            if (canFinish()) setResultAndFinish();
        });
        // Stored answers come back in list order, each as one filled row.
        for (Object answer : rules) {
            addRow(((TaskFileCleaner) answer).key, ((TaskFileCleaner) answer).value);
        }
        // At least one empty row is shown even when minCount is 0; with minCount 3 and one stored
        // answer, two empty rows are added.
        while (rows.size() < Math.max(1, definition.minCount)) {
            addRow(null, null);
        }
    }

    public final void addRow(String key, String value) {
        CounterStepDefinition definition = (CounterStepDefinition) task;
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        EditText keyField = new EditText(this);
        // The number is counterStart plus the row's position. With counterStart 1, the third row
        // reads "3. " followed by the key title, or just "3. " when there is no key title.
        keyField.setHint((definition.counterStart + rows.size()) + ". " + (definition.assignmentKeyTitle != null ? definition.assignmentKeyTitle : ""));
        EditText valueField = new EditText(this);
        valueField.setHint(definition.assignmentValueTitle);
        for (EditText field : new EditText[] {keyField, valueField}) {
            field.setTextColor(ThemeColors.primaryTextColor());
            field.setEnabled(!reviewOnly);
            row.addView(field, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        keyField.setText(key);
        valueField.setText(value);
        rows.add(new EditText[] {keyField, valueField});
        rowsContainer.addView(row);
    }

    /** Stores the filled rows (replacing the earlier answers) once at least minCount are filled. */
    @Override
    public final boolean isSubmitAllowed() {
        if (rules == null || reviewOnly) return false;
        CounterStepDefinition definition = (CounterStepDefinition) task;
        ArrayList<EditText[]> filled = new ArrayList<>();
        for (EditText[] row : rows) {
            // A row counts as filled if either field has text; fully empty rows are skipped.
            if (!TextUtils.isEmpty(row[0].getText()) || !TextUtils.isEmpty(row[1].getText())) filled.add(row);
        }
        // Example: with minCount 2 and maxCount 4, filling rows 1 and 3 gives two filled rows,
        // which passes.
        if (filled.size() < definition.minCount || filled.size() > definition.maxCount) return false;
        // All earlier answers are deleted before any new one is saved.
        for (Object old : rules) {
            ((TaskFileCleaner) old).delete();
        }
        rules.clear();
        boolean saved = true;
        for (int i = 0; i < filled.size(); i++) {
            TaskFileCleaner answer = new TaskFileCleaner();
            answer.taskId = task.id;
            // Order ids follow the filled rows without gaps: in the example, the rows numbered 1
            // and 3 on screen are stored as counterStart and counterStart + 1.
            answer.orderId = definition.counterStart + i;
            answer.key = filled.get(i)[0].getText().toString();
            answer.value = filled.get(i)[1].getText().toString();
            // One failed save makes the result false, but the remaining answers are still saved
            // and all of them are added to rules.
            saved &= answer.save();
            rules.add(answer);
        }
        return saved;
    }
}
