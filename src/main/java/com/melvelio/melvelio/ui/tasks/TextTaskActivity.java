/*
 * Lets the user answer a task with free text kept in one answer record, the first element of the
 * inherited rules list. onCreate keeps any text from a saved instance in savedText. onContentReady
 * binds the editor, loads the stored answer or adds a new empty record, and then lets savedText
 * override what it loaded. isSubmitAllowed writes the editor's text into that record and saves it,
 * or deletes the record when the text is empty.
 */
package com.melvelio.melvelio.ui.tasks;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.melvelio.melvelio.R;

import unnamed.CleanupTask;
import unnamed.ClickDispatcher2;
import unnamed.LatLngBoundsFactory;
import unnamed.TaskActivity;
import unnamed.TaskCacheCleaner;
import unnamed.TextChangeWatcher;
import unnamed.ThemeColors;
import unnamed.ViewUtils2;

public class TextTaskActivity extends TaskActivity
{
    public EditText bodyEditText;

    // String to hold the current text after it has
    // been retrieved from the savedInstanceState
    public String savedText = null;

    @Override
    public final void onContentReady(Bundle savedInstanceState)
    {
        bodyEditText = findViewById(R.id.et_text_task_body);
        bodyEditText.setTextColor(ThemeColors.primaryTextColor());
        finishButton.setOnClickListener(new ClickDispatcher2(20, this));
        // In review-only mode the text cannot be edited, and isSubmitAllowed then refuses as well.
        bodyEditText.setEnabled(!reviewOnly);
        bodyEditText.addTextChangedListener(new TextChangeWatcher(this, 3));

        // An existing answer is shown as it is; otherwise a record tied to this task's id is
        // added, so that rules.get(FIRST_INDEX) in isSubmitAllowed finds an element.
        if (!rules.isEmpty())
        {
            TaskCacheCleaner answer = (TaskCacheCleaner) rules.get(FIRST_INDEX);
            bodyEditText.setText(answer.value);
        }
        else
        {
            long taskId = task.id;
            CleanupTask answer = new TaskCacheCleaner();
            answer.taskId = taskId;
            rules.add(answer);
        }

        // if the text was saved in the savedInstanceState, then set it
        if (savedText != null)
            bodyEditText.setText(savedText);

        // This check runs after savedText is applied, so the button matches the text actually
        // shown.
        finishButton.setEnabled(!LatLngBoundsFactory.isBlank(bodyEditText.getText()));
    } // onContentReady()

    @Override
    public final boolean isSubmitAllowed()
    {
        if (rules == null || reviewOnly)
            return false;

        boolean submitable;
        TaskCacheCleaner answerArtifact = (TaskCacheCleaner) rules.get(FIRST_INDEX);

        // An empty body deletes the stored answer instead of saving an empty value, and the result
        // of delete or save is what the caller gets.
        if (TextUtils.isEmpty(bodyEditText.getText()))
            submitable = answerArtifact.delete();
        else
        {
            answerArtifact.value = bodyEditText.getText().toString();
            submitable = answerArtifact.save();
        }

        return submitable;
    } // isSubmitAllowed()

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_task);

        ViewUtils2.applyEdgeInsets(findViewById(android.R.id.content));

        // restore the text of a previous instance, if any
        if (savedInstanceState != null)
            savedText = savedInstanceState.getString("current_text");
    } // onCreate()

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // Uses the same "current_text" key that onCreate reads back.
        outState.putString("current_text", bodyEditText.getText().toString());
        super.onSaveInstanceState(outState);
    } // onSaveInstanceState()

    public static final int FIRST_INDEX = 0;
} // class TextTaskActivity
