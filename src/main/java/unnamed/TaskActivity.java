/*
 * Base screen that shows a task's description with a finish button, or only rules to accept when
 * no task is passed. onCreate reads the task, the review flag and the rules URL from the intent
 * extras and registers a back-press callback. onPostCreate then sets up the views and calls the
 * subclass's onContentReady. Subclasses decide through isSubmitAllowed whether finishing is
 * allowed, and setResultAndFinish returns the task to the caller.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.CustomButton;
import com.melvelio.melvelio.ui.views.ExpandableTextView;

import java.util.ArrayList;

import androidx.core.os.BundleCompat;

public abstract class TaskActivity extends BaseActivity {

    public TaskItem task;
    public boolean reviewOnly;
    public ExpandableTextView descriptionView;
    public CustomButton finishButton;
    public transient ArrayList rules;
    public boolean rulesOnly;

    public String rulesUrl;

    public CallbackHolder loadingState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // With no extras the activity finishes at once, and none of the fields below are set.
        if (extras == null) {
            finish();
            return;
        }

        task = BundleCompat.getSerializable(extras, "task", TaskItem.class);
        reviewOnly = extras.getBoolean("review_only", false);
        rulesUrl = extras.getString("rules_url");
        // A missing task means rules-only mode, where rules stays null.
        if(task == null){
            rulesOnly = true;
            rules = null;
        }else{
            rulesOnly = false;
            rules = task.getItems();
        }

        loadingState = new CallbackHolder(3, this);
        // This activity is passed as the lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, loadingState);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        descriptionView = findViewById(R.id.tv_task_description);
        descriptionView.setBackground(ViewUtils2.createCellBackground(1));
        // Collapsible only when a task exists and has at least one item; rulesOnly is checked
        // first, so task is not dereferenced when it is null.
        boolean isCollapsible = !rulesOnly && !task.getItems().isEmpty();
        descriptionView.setCollapsed(isCollapsible);

        finishButton = findViewById(R.id.btn_finish_task);
        finishButton.applyThemePrimary();

        descriptionView.setTextColor(ThemeColors.textColor());
        descriptionView.setText(rulesOnly ? getString(R.string.accept_rules_description): task.getDescription());
        if(rulesOnly)
            finishButton.setText(R.string.accept_rules_button);

        // Review mode hides the finish button entirely.
        if(reviewOnly){
            finishButton.setVisibility(View.GONE);
        }

        // Called last, so subclasses find the description and the button already set up.
        onContentReady(savedInstanceState);
    }

    public abstract void onContentReady(Bundle savedInstanceState);

    public abstract boolean isSubmitAllowed();

    public final boolean canFinish(){
        // Review mode blocks finishing whatever the subclass allows.
        return  !reviewOnly && isSubmitAllowed();
    }

    // Runs the runner with this activity's callback disabled, then enables it again.
    public void submitTask() {
        canFinish();
        CallbackHolder holder = loadingState;
        // While the callback is disabled, the back press goes to the next enabled handler or the
        // dispatcher's fallback instead of back into this one; finally enables it again even if
        // the dispatch throws.
        holder.setEnabled(false);
        try {
            getOnBackPressedDispatcher().onBackPressed();
        } finally {
            CallbackHolder restored = loadingState;
            restored.setEnabled(true);
        }
    }

    public final void setResultAndFinish(){
        Intent intent = new Intent();
        // The task is returned to the caller under the same extra key it was read from.
        intent.putExtra("task", task);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        releaseUiLock();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        canFinish();
        super.onSaveInstanceState(outState);
    }

}
