/*
 * Shows an info task's HTML, or the rules URL when rulesOnly is set, and records in the first
 * TaskAudioCleaner rule whether it was acknowledged. onCreate reads the return_instead_of_save
 * extra, which makes submitTask finish with RESULT_CANCELED instead of running the normal submit.
 * onContentReady loads the stored acknowledged flag and enables the finish button at once.
 * isSubmitAllowed writes the flag back to a rule and saves it.
 */
package com.melvelio.melvelio.ui.tasks;

import android.os.Bundle;
import android.webkit.WebView;

import com.melvelio.melvelio.R;

import unnamed.ClickDispatcher2;
import unnamed.TrackingTask;
import unnamed.LinkHandling;
import unnamed.InsetsListener;
import unnamed.TaskActivity;
import unnamed.TaskAudioCleaner;
import unnamed.WebContent;
import unnamed.WebContentLoader;

public class InfoTaskActivity extends TaskActivity {

    // rules
    public boolean acknowledged = false;

    /**
     * Set from the intent extra in onCreate; stays false when the extras or the key are absent.
     */
    public boolean returnInsteadOfSave = false;

    @Override
    public final boolean isSubmitAllowed() {

        // only allowed if we have rules
        if (rules == null || reviewOnly) {
            // Review mode and a null rules list never submit.
            return false;
        }

        // create rule object
        TaskAudioCleaner rule;
        if (!rules.isEmpty()) {
            rule = (TaskAudioCleaner) rules.get(0);
        }
        else {
            // A rule created here is saved but not added to rules, so a later call creates another
            // one.
            rule = new TaskAudioCleaner();
            rule.taskId = task.id;
        }

        // update result
        rule.acknowledged = acknowledged;
        return rule.save();
    }

    @Override
    public final void submitTask() {
        if(returnInsteadOfSave) {
            // Ends without saving any rule; the caller receives RESULT_CANCELED.
            setResult(RESULT_CANCELED);
            finish();
        }else{
            super.submitTask();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // set layout
        setContentView(R.layout.activity_info_task);

        // apply window insets to layout
        int padding = (int) getResources().getDimension(R.dimen.activity_padding);
        findViewById(R.id.btn_finish_task)
                .setOnApplyWindowInsetsListener(new InsetsListener(padding, true, true));

        final Bundle extras = getIntent().getExtras();
        if(extras != null) {
            returnInsteadOfSave = extras.getBoolean("return_instead_of_save");
        }
    }

    @Override
    public final void onContentReady(Bundle savedInstanceState) {

        // bind view
        WebView webView = findViewById(R.id.wv_info_task);
        finishButton.setOnClickListener(new ClickDispatcher2(6, this));

        // show content
        String html = rulesOnly ? rulesUrl : ((TrackingTask) task).html;
        // With rulesOnly set, the page shows rulesUrl and acknowledged keeps its current value;
        // otherwise it is read from the stored rule, or from a new rule when none exists.
        if (!rulesOnly) {
            TaskAudioCleaner rule;
            if (!rules.isEmpty()) {
                rule = (TaskAudioCleaner) rules.get(0);
            }
            else {
                rule = new TaskAudioCleaner();
            }

            // read values
            if (rule != null) {
                acknowledged = rule.acknowledged;
            }
        }

        // load content
        WebContentLoader textView = new WebContentLoader(webView, new WebContent(html, false, LinkHandling.AllExternal));
        textView.load();

        // enable 'finish task' button
        finishButton.setEnabled(true);
    }

}
