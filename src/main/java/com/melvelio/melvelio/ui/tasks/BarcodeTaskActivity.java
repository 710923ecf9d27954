/*
 * Lets the user scan a barcode for a task and stores its value as the task's first rule. onCreate
 * looks up each required child view and builds the binding only when all of them are found;
 * otherwise it reports the missing view through ErrorLogger. onContentReady themes the views and
 * attaches BarcodeClickListener actions to the finish, scan and trash buttons, hiding scan and
 * trash in review mode. onActivityResult creates, updates or deletes the stored rule from the scan
 * result. updateUi, which also runs on every resume, shows the stored value and enables finishing
 * only while the task reports completed.
 */
package com.melvelio.melvelio.ui.tasks;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.views.CustomButton;
import com.melvelio.melvelio.ui.views.ExpandableTextView;

import com.google.android.gms.vision.barcode.Barcode;
import com.melvelio.melvelio.databinding.ActivityBarcodeTaskBinding;
import unnamed.BarcodeClickListener;
import unnamed.ErrorLogger;
import androidx.viewbinding.ViewBindings;
import unnamed.TaskActivity;
import unnamed.TaskCacheCleaner;
import unnamed.ThemeColors;
import unnamed.ViewUtils;
import unnamed.ViewUtils2;

public class BarcodeTaskActivity extends TaskActivity {

    // activity result codes
    public static final int resultOk = 0;

    // views
    public ActivityBarcodeTaskBinding binding;

    // actions waiting for the user's confirmation; the dialog's button (ClickActionHandler 0)
    // runs the first one and then calls handleReject
    public final java.util.ArrayList<unnamed.QueuedAction> pendingActions = new java.util.ArrayList<>();

    /** After a confirmed action changed or dropped the stored barcode: shows the current state again. */
    public final void handleReject() {
        updateUi();
    }

    @Override
    public final boolean isSubmitAllowed() {
        // Submitting is always permitted here; whether the user can reach it depends on
        // finishButton being enabled in updateUi.
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // inflate view
        View view = getLayoutInflater().inflate(R.layout.activity_barcode_task, null, false);

        // bind view
        int id = R.id.barcode_text_value;
        // id always names the view looked up next, so when a lookup returns null the failure
        // message below names that view.
        TextView barcodeTextValue = (TextView) ViewBindings.findChildViewById(view, R.id.barcode_text_value);
        if (barcodeTextValue != null) {
            id = R.id.btn_finish_task;
            com.melvelio.melvelio.ui.views.CustomButton btnFinishTask =
                    (CustomButton) ViewBindings.findChildViewById(view, R.id.btn_finish_task);
            if (btnFinishTask != null) {
                id = R.id.btn_scan_barcode;
                CustomButton btnScanBarcode = (CustomButton) ViewBindings.findChildViewById(view,
                        R.id.btn_scan_barcode);
                if (btnScanBarcode != null) {
                    id = R.id.checked_message;
                    TextView checkedMessage = (TextView) ViewBindings.findChildViewById(view, R.id.checked_message);
                    if (checkedMessage != null) {
                        id = R.id.checked_message_container;
                        RelativeLayout checkedMessageContainer = (RelativeLayout) ViewBindings.findChildViewById(view,
                                R.id.checked_message_container);
                        if (checkedMessageContainer != null) {
                            id = R.id.icon_checked;
                            ImageView iconChecked = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_checked);
                            if (iconChecked != null) {
                                id = R.id.trash_button;
                                AppCompatImageButton trashButton = (AppCompatImageButton) ViewBindings.findChildViewById(
                                        view, R.id.trash_button);
                                if (trashButton != null) {
                                    id = R.id.tv_task_description;
                                    ExpandableTextView tvTaskDescription = (ExpandableTextView) ViewBindings
                                            .findChildViewById(view, R.id.tv_task_description);
                                    if (tvTaskDescription != null) {
                                        // Reached only when all eight lookups found their view.
                                        binding = new ActivityBarcodeTaskBinding(
                                                (RelativeLayout) view, barcodeTextValue, btnScanBarcode,
                                                checkedMessage, checkedMessageContainer, iconChecked,
                                                trashButton);

                                        // set content view to root view
                                        setContentView(view);

                                        // apply window insets to layout
                                        ViewUtils2.applyEdgeInsets(view);
                                        // Returning here skips the failure report, which runs only
                                        // when some lookup fell through.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its resource name, such as
        // "com.melvelio.melvelio:id/tv_task_description".
        ErrorLogger.fail("Missing required view with ID: ".concat(
                view.getResources().getResourceName(id)));
    }

    @Override
    public final void onContentReady(Bundle savedInstanceState) {

        // apply theme colors
        ((TextView) binding.checkedMessage).setTextColor(ThemeColors.getPrimaryTextColor());
        ((TextView) binding.barcodeTextValue).setTextColor(ThemeColors.getSecondaryTextColor());
        ((ImageView) binding.iconChecked).setImageTintList(ColorStateList.valueOf(
                ThemeColors.getAccentColor()));
        ((AppCompatImageButton) binding.trashButton).setColorFilter(ThemeColors.getIconColor());
        ((CustomButton) binding.btnScanBarcode).applyThemeStyle();

        // set 'finish task' button listener
        finishButton.setOnClickListener(new BarcodeClickListener(this, 0));

        // set button listener
        ((CustomButton) binding.btnScanBarcode).setVisibility(reviewOnly ? View.GONE : View.VISIBLE);
        // In review mode the scan and trash buttons are hidden and get no listener, so the stored
        // barcode cannot be changed from this screen.
        if (!reviewOnly) {
            ((CustomButton) binding.btnScanBarcode).setOnClickListener(new BarcodeClickListener(this, 1));
        }

        // set trash icon listener
        ((AppCompatImageButton) binding.trashButton).setVisibility(reviewOnly ? View.GONE : View.VISIBLE);
        if (!reviewOnly) {
            ((AppCompatImageButton) binding.trashButton).setOnClickListener(new BarcodeClickListener(this, 2));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the view in step with the rule after returning from
        // another screen.
        updateUi();
    }

    public final void updateUi() {

        // toggle visibilities
        boolean hasBarcode = task.isCompleted();
        ((RelativeLayout) binding.checkedMessageContainer).setVisibility(hasBarcode ? View.VISIBLE : View.GONE);
        // Reads the value from the first rule, which relies on rules holding a TaskCacheCleaner
        // whenever the task reports completed.
        if (hasBarcode) {
            ((TextView) binding.barcodeTextValue).setText(((TaskCacheCleaner) rules.get(0)).value);
        }
        ((CustomButton) binding.btnScanBarcode).setVisibility(hasBarcode || reviewOnly ? View.GONE : View.VISIBLE);

        // enable 'finish' button
        finishButton.setEnabled(hasBarcode);
    }

    /**
     * Handles request code 12 only when an intent was returned and the result code equals
     * RESULT_CANCELED.
     */
    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // call super
        super.onActivityResult(requestCode, resultCode, data);

        // handle barcode scan result
        if (requestCode == 12 && resultCode == RESULT_CANCELED && data != null) {

            // The Barcode is read from the "Barcode" extra through a compatibility helper; a
            // missing extra or a null rawValue ends handling without a UI update.
            Barcode barcode = (Barcode) ViewUtils.getParcelableExtraCompat(
                    data, "Barcode", Barcode.class);

            // handle barcode value
            if (barcode != null && barcode.rawValue != null) {

                // gracefully handle empty value
                String barcodeValue = barcode.rawValue;
                // An empty value deletes the stored rule from storage and from the list, so the
                // task loses its barcode; with no rule there is nothing to delete.
                if (TextUtils.isEmpty(barcodeValue)) {

                    // delete barcode rule if code was removed
                    if (!rules.isEmpty()) {
                        ((TaskCacheCleaner) rules.get(0)).delete();
                        rules.remove(0);
                    }
                }
                else {

                    // get scan result
                    TaskCacheCleaner rule;
                    // The first scan creates a rule tied to task.id and appends it; later scans
                    // overwrite the value of that same first rule before it is saved.
                    if (rules.isEmpty()) {
                        rule = new TaskCacheCleaner();
                        rule.taskId = task.id;
                        rules.add(rule);
                    }
                    else {
                        rule = (TaskCacheCleaner) rules.get(0);
                    }

                    // set barcode value
                    rule.value = barcode.rawValue;

                    // insert entity
                    rule.save();
                }

                // update UI state
                updateUi();
            }
        }
    }
}
