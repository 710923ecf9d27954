/*
 * Builds one row per rating item, each with a rating bar and a comment field, filled from the
 * stored answer for that task and item or from a new answer. viewTaskMap links each row view to
 * its answer. updateSubmitState copies each bar's rating and comment text into its answer. It
 * enables finish only when every item is rated and every required comment is filled.
 * isSubmitAllowed then saves every mapped answer, so it stores whatever updateSubmitState last
 * copied.
 */
package com.melvelio.melvelio.ui.tasks;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.MelvelioRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ClickDispatcher2;
import unnamed.CommentWatcher;
import unnamed.ItemizedTask;
import unnamed.LatLngBoundsFactory;
import unnamed.RatingChangeListener;
import unnamed.RatingItem;
import unnamed.RatingShape;
import unnamed.TaskActivity;
import unnamed.TaskRowDeleter;
import unnamed.ThemeColors;
import unnamed.ViewUtils2;

public class RatingTaskActivity extends TaskActivity {

    // maps each inflated answer row to its rating answer
    public final HashMap viewTaskMap = new HashMap();

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onContentReady(Bundle savedInstanceState) {
        LinearLayout answersContainer = findViewById(R.id.rating_task_answers_container);

        finishButton.setOnClickListener(new ClickDispatcher2(14, this));

        LayoutInflater inflater;
        {
            Context result_one = getApplicationContext();
            Object service = result_one.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater = (LayoutInflater) service;
        }

        int textColor = ThemeColors.textColor();
        View itemView;

        for (Object item : ((ItemizedTask) this.task).items) {
            final RatingItem ratingItem = (RatingItem) item;
            TaskRowDeleter ratingAnswer = null;
            itemView = inflater.inflate(R.layout.listitem_rating_task_answer, null);

            // Code to retrieve the previous answer, if any
            {
                ItemizedTask task = (ItemizedTask) this.task;
                long itemId = ratingItem.id;
                // The stored answer is found by passing the task id and item id as strings to the
                // two placeholders; the item id is matched against the section_id column. Only the
                // first hit is used.
                String[] params = new String[2];
                String taskId = String.valueOf(task.id);
                params[0] = taskId;
                String itemId2 = String.valueOf(itemId);
                params[1] = itemId2;

                ArrayList<TaskRowDeleter> items = TaskRowDeleter.query(
                        "task_id=? AND section_id=?", params);
                if (items.size() > 0) {
                    ratingAnswer = items.get(0);
                }
            }

            // If no stored answer exists, a new unsaved answer for this task and item is created.
            if (ratingAnswer == null) {
                long taskId = this.task.id;
                ratingAnswer = new TaskRowDeleter();
                ratingAnswer.taskId = taskId;
                ratingAnswer.itemId = ratingItem.id;
            }

            TextView titleView = itemView.findViewById(R.id.rating_task_title);
            titleView.setText(ratingItem.title);
            titleView.setTextColor(textColor);

            RelativeLayout minMaxLayout = itemView.findViewById(R.id.rating_task_minMaxLabels);
            String min = ratingItem.minimumLabel;
            String max = ratingItem.maximumLabel;
            // The min/max label row is hidden only when both labels are empty or null. If just one
            // label is set, the row stays visible with the other label blank.
            if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max)) {
                minMaxLayout.setVisibility(View.GONE);
            } else {
                TextView minLabel = itemView.findViewById(R.id.rating_task_minimumLabel);
                TextView maxLabel = itemView.findViewById(R.id.rating_task_maximumLabel);

                minLabel.setText(min);
                minLabel.setTextColor(textColor);
                maxLabel.setText(max);
                maxLabel.setTextColor(textColor);
                minMaxLayout.setVisibility(View.VISIBLE);
            }

            MelvelioRatingBar ratingBar = itemView.findViewById(R.id.rating_task_rating);
            ratingBar.setNumStars(ratingItem.stars);
            // The star count and the maximum are both set to stars, so the scale runs from 0 up to
            // that count.
            ratingBar.setMax(ratingItem.stars);
            ratingBar.setRating((float) ratingAnswer.rating);
            ratingBar.setEnabled(!reviewOnly);

            RatingShape shape = ratingItem.shape;
            Integer firstDisplayLabel = ratingItem.displayStartIndex;
            ratingBar.setShape(shape);
            // Only the Circles shape turns on single selection; a null shape leaves it off.
            ratingBar.setSingleSelection(shape != null && shape.equals(RatingShape.Circles));
            ratingBar.setDrawIndexLabels(firstDisplayLabel != null);
            // Index labels are drawn only when displayStartIndex is set. When it is null, 0 is
            // passed as the first index but no labels are drawn.
            ratingBar.setFirstDisplayLabelIndex((firstDisplayLabel != null)
                    ? firstDisplayLabel.intValue() : 0);

            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

            EditText comment = itemView.findViewById(R.id.rating_task_comment);
            comment.setTextColor(textColor);
            comment.setHintTextColor(ThemeColors.hintColor());

            // The review-mode hint takes precedence over both the required hint and the optional
            // hint.
            if (reviewOnly) {
                comment.setHint(R.string.hint_no_comment);
            }
            else if (ratingItem.commentRequired) {
                comment.setHint(R.string.hint_write_comment);
            }
            else {
                comment.setHint(R.string.hint_optional_comment);
            }

            comment.setText(ratingAnswer.comment);
            comment.setEnabled(!reviewOnly);
            comment.addTextChangedListener(new CommentWatcher(this, 0));

            answersContainer.addView(itemView);
            // The row view is the map key, so updateSubmitState can read the bar and the comment
            // back from the same row.
            viewTaskMap.put(itemView, ratingAnswer);
        }
    }

    @Override
    public final boolean isSubmitAllowed() {
        if (reviewOnly) {
            return false;
        }

        boolean valid = true;

        // Each answer is saved even after an earlier save failed. The result is false if any save
        // failed, and true when the map is empty.
        for (Iterator<Map.Entry<View, TaskRowDeleter>> it = viewTaskMap.entrySet().iterator(); ;) {
            if (!it.hasNext()) {
                return valid;
            }
            Map.Entry<View, TaskRowDeleter> setEntry = it.next();
            if (!setEntry.getValue().save()) {
                valid = false;
            }
        }
    }

    public final void updateSubmitState() {
        boolean enabled = true;

        for (Iterator<Map.Entry<View, TaskRowDeleter>> it = viewTaskMap.entrySet().iterator(); ;) {
            if (!it.hasNext()) {
                break;
            }

            Map.Entry<View, TaskRowDeleter> setEntry = it.next();
            View view = setEntry.getKey();
            TaskRowDeleter answer = setEntry.getValue();
            RatingBar ratingBar = view.findViewById(R.id.rating_task_rating);
            float rating = ratingBar.getRating();
            EditText commentText = view.findViewById(R.id.rating_task_comment);
            String comment = commentText.getText().toString();
            // The on-screen values are written into the answer here, so each answer holds what was
            // shown at the last call of this method.
            answer.rating = rating;
            answer.comment = comment;
            // A rating of 0 counts as unrated and keeps finish disabled.
            if (rating <= 0.0f) {
                enabled = false;
            }

            ItemizedTask task = (ItemizedTask) this.task;
            long itemId = answer.itemId;
            RatingItem item = null;
            // The item is found by a linear search on its id. If an answer's item is not found,
            // the comment rule is skipped for it.
            Iterator<RatingItem> itemIterator = task.items.iterator();
            for (;;) {
                if (!itemIterator.hasNext()) {
                    break;
                }

                RatingItem taskItem = itemIterator.next();
                if (taskItem.id == itemId) {
                    item = taskItem;
                    break;
                }
            }

            if (item != null) {
                if (item.commentRequired) {
                    // For example, a row rated 3 whose required comment is blank according to
                    // isBlank still leaves finish disabled.
                    if (LatLngBoundsFactory.isBlank(comment)) {
                        enabled = false;
                    }
                }
            }
        }
        // canFinish runs only after the button state has been set.
        finishButton.setEnabled(enabled);
        canFinish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating_task);

        View root = findViewById(android.R.id.content);
        ViewUtils2.applyEdgeInsets(root);
    }
}
