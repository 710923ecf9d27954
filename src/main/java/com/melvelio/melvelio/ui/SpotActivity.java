/*
 * Shows one spot's details, its ordered task list and the check-in, finish, cancel and
 * closed-location actions. loadSpot resolves the spot from saved state or from an id in the
 * intent, fetching details asynchronously when needed, and displaySpot fills the layout once a
 * spot is present. The view fields, taskViews and the checkedIn flag are shared state:
 * buildTaskList fills taskViews, updateActionButtons derives checkedIn from a pending upload, and
 * updateTaskColors reads both to decide whether finishing is enabled. Tasks open in type-specific
 * screens with request code 1, and onActivityResult then moves on to the next open task. onResume
 * refreshes the list, colors and upload size.
 */
package com.melvelio.melvelio.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.tasks.AssignmentTaskActivity;
import com.melvelio.melvelio.ui.tasks.BarcodeTaskActivity;
import com.melvelio.melvelio.ui.tasks.DownloadTaskActivity;
import com.melvelio.melvelio.ui.tasks.HtmlTaskActivity;
import com.melvelio.melvelio.ui.tasks.InfoTaskActivity;
import com.melvelio.melvelio.ui.tasks.LocationTaskActivity;
import com.melvelio.melvelio.ui.tasks.MultipleChoiceTaskActivity;
import com.melvelio.melvelio.ui.tasks.PartnerSurveyActivity;
import com.melvelio.melvelio.ui.tasks.PhotoTaskActivity;
import com.melvelio.melvelio.ui.tasks.RatingTaskActivity;
import com.melvelio.melvelio.ui.tasks.TextTaskActivity;
import com.melvelio.melvelio.ui.tasks.VideoTaskActivity;
import com.melvelio.melvelio.ui.views.CustomButton;
import com.melvelio.melvelio.ui.views.DateView;
import com.melvelio.melvelio.ui.views.ExpandableTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.IntentCompat;
import androidx.core.os.BundleCompat;
import androidx.core.widget.TextViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.IntentFilter;
import com.melvelio.melvelio.util.BroadcastManager;
import com.melvelio.melvelio.ui.list_items.SpotSummary;
import org.joda.time.Period;
import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseActivity;
import unnamed.CancelSpotListener;
import unnamed.Checks2;
import unnamed.ClickListener;
import unnamed.CommonUtils;
import unnamed.DismissListener;
import unnamed.DateUnit;
import unnamed.StatusItem;
import unnamed.FileEntry;
import unnamed.GeoFenceConfig;
import unnamed.HelpDialogFragment;
import unnamed.InputSetting;
import unnamed.ItemAdapter;
import unnamed.Key;
import unnamed.LatLngBoundsFactory;
import unnamed.MediaFiles;
import unnamed.MultiCallback;
import unnamed.RelativeDate;
import unnamed.RemainingTimeUpdater;
import unnamed.ServiceRegistry;
import unnamed.SpotActionClickListener;
import unnamed.TaskItem;
import unnamed.SpotEventListener;
import unnamed.SpotUploadManager;
import unnamed.Spot;
import unnamed.SyncableImage;
import unnamed.DispatchHandler;
import unnamed.JsonTokenRequest;
import unnamed.ThemeColors;
import unnamed.TypeConverter;
import unnamed.ViewUtils2;
import unnamed.WorkingSinceUpdater;

public class SpotActivity extends BaseActivity {
	public static final int DEFAULT_VALUE = 0;

	/**
	 * The view fields below are cleared in loadSpot and only assigned in displaySpot, so they stay
	 * null while details are loading; methods that can run in that window check them or the spot
	 * first.
	 */
	public LinearLayout checkinContainer;
	public CustomButton checkinButton;
	public CustomButton finishButton;
	public CustomButton reportClosedButton;
	public CustomButton revertClosedButton;
	public LinearLayout tasksList;
	public LinearLayout uploadContainer;
    public TextView uploadSizeText;

	/**
	 * Forwarded to the photo and video task screens as the "uploaded" extra, and saved and
	 * restored with the instance state.
	 */
	public boolean uploaded;
	/**
	 * When true the screen only shows the spot: task colors are left alone, the check-in, finish
	 * and closed-location buttons are hidden, the options menu is empty and tasks open read-only.
	 */
	public boolean reviewOnly;
	/**
	 * Set in updateActionButtons to whether SpotUploadManager has an upload for this spot's id; it
	 * switches the finish button text, makes opened tasks read-only and hides the options menu.
	 */
	public boolean checkedIn;
	public long uploadSize;
	/**
	 * Maps each task to its inflated row; buildTaskList replaces the whole map on every rebuild so
	 * no rows from an earlier list remain, and updateTaskColors recolors from it.
	 */
	public HashMap<TaskItem, LinearLayout> taskViews = new HashMap<TaskItem, LinearLayout>();
	/**
	 * Saved explicitly into the instance-state bundle in onSaveInstanceState rather than relying
	 * on the activity being serialized.
	 */
	public transient Spot spot;
	public final SpotEventListener eventListener = new SpotEventListener(this, 2);
	/**
	 * The pending detail fetch started by loadSpot; it is cancelled before a new load starts and
	 * when the activity is destroyed.
	 */
	public JsonTokenRequest loadTask;

	/**
	 * Recolors every row from completion and lock state and decides whether the finish button is
	 * enabled.
	 */
	public final void updateTaskColors() {
        if (reviewOnly) {
            // never change the statuses of tasks when not working
            return;
        }

        // Completed tasks get an accent background with an icon in the cell color, faded to 40%
        // when locked; open tasks get a transparent background with the normal text color, faded
        // when locked.
        int hColor = ThemeColors.getAccentColor();
        int disabledHColor = Checks2.getColor(R.color.cellBackground);
        int hDisabledHColor = Checks2.fadeColor(disabledHColor,0.4f);
        int normalColor = ThemeColors.getTextColor();
        int disabledNormalColor = Checks2.fadeColor(normalColor,0.4f);

        // Only open tasks can clear this flag, so it ends true when every open task is locked. For
        // example, one completed task plus one locked open task gives true; an unlocked open task
        // gives false; an empty map also gives true.
        boolean allDisabled = true;
        for (Map.Entry<TaskItem, LinearLayout> entry : taskViews.entrySet()) {
            TaskItem task = entry.getKey();
            LinearLayout vTask = entry.getValue();
            TextView vIcon = vTask.findViewById(R.id.iv_task_image);
            TextView vDescription = vTask.findViewById(R.id.tv_listitem_task_description);

            boolean completed = task.isCompleted();

            vDescription.setTextColor(task.locked ? disabledNormalColor : normalColor);

            if (completed) {
                vIcon.setBackgroundColor(hColor);
                vIcon.setTextColor(task.locked ? hDisabledHColor : disabledHColor);
            } else {
                vIcon.setBackgroundColor(Color.TRANSPARENT);
                vIcon.setTextColor(task.locked ? disabledNormalColor : normalColor);
                allDisabled &= task.locked;
            }
        }

        // enable the finish button only if every open task is locked and the Spot is checked in
        if (finishButton != null && !TypeConverter.isExpired(spot)) {
            finishButton.setEnabled(allDisabled && !spot.isNotCheckedIn());
        }
    }

    /** Check-in needs the location permission (and GPS, where this screen demands it). */
    public final boolean isCheckInAllowed() {
        return androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED
                && checkGpsEnabled();
    }

    /**
     * Continues only when checkGpsEnabled returns true; otherwise the screen stays as it is.
     */
    public final void finishSpot() {
        if (checkGpsEnabled()) {
            // Disabling the button first keeps a second tap from starting another finish screen
            // before this one closes.
            finishButton.setEnabled(false);
            Intent intent = new Intent(this, SpotFinishActivity.class);
            intent.putExtra("spot", spot);

            // pass the last known location
            intent.putExtra("location", ServiceRegistry.INSTANCE.lastLocation);
            startActivity(intent);
            // Closing this screen removes it from the back stack, so leaving the finish screen
            // does not return here.
            finish();
        }
    }

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver is registered after loadSpot and unregistered in onDestroy, so it lives
		// exactly as long as the activity.
		loadSpot(savedInstanceState);
		LocalBroadcastManager.getInstance(this).registerReceiver(eventListener, new IntentFilter(BroadcastManager.Message.SPOT_FINISH_STATUS_CHANGED.name()));
	}
	/**
	 * Requires spot to be non-null; it assigns all view fields and then runs buildTaskList before
	 * updateActionButtons, because updateActionButtons calls updateTaskColors, which colors only
	 * rows already present in taskViews.
	 */
	public final void displaySpot() {
        final LayoutInflater inflater = getLayoutInflater();
		showLoader(false);
		ViewGroup spotDetailsContainer = findViewById(R.id.spot_summary_container);
		spotDetailsContainer.removeAllViews();
		spotDetailsContainer.addView(new SpotSummary(spot, SpotSummary.defaultOptions(true)).getView(SpotActivity.this, inflater, null, spotDetailsContainer));
		spotDetailsContainer.setBackgroundColor(Checks2.getColor(R.color.cellBackground));

		ExpandableTextView vDescription = findViewById(R.id.tv_spot_description);
		vDescription.setBackground(ViewUtils2.createCellBackground(3));
		vDescription.setCollapsedMaxLineCount(3);

		findViewById(R.id.tv_spot_description_container).setBackgroundColor(Checks2.getColor(R.color.cellBackground));
		CustomButton importantInfoButton = findViewById(R.id.important_info_button);
		int appYellow = Checks2.getColor(R.color.appYellow);
		importantInfoButton.applySimpleStyle(appYellow);
		importantInfoButton.applySimpleTextColor(appYellow);
		TextView vLocation = findViewById(R.id.tv_spot_location);
        View separator = findViewById(R.id.separator);
		TextView vRemainingTime = findViewById(R.id.tv_spot_remaining_time);
		TextView vWorkingSince = findViewById(R.id.tv_spot_working_since);
		tasksList = findViewById(R.id.tasks_list);

		checkinContainer = findViewById(R.id.checkin_container);
		checkinButton = findViewById(R.id.btn_checkin_spot);
        checkinButton.applyThemePrimary();
		finishButton = findViewById(R.id.btn_finish_spot);
        finishButton.applyThemePrimary();
        reportClosedButton = findViewById(R.id.btn_report_closed_location);
        reportClosedButton.applySimpleStyle(ThemeColors.getAccentColor());
        revertClosedButton = findViewById(R.id.btn_revert_closed_location);
        revertClosedButton.applySimpleStyle(ThemeColors.getAccentColor());

		LinearLayout loader = findViewById(R.id.loader);
        uploadContainer = findViewById(R.id.upload_container);
        uploadSizeText = findViewById(R.id.tv_spot_upload_size);
        LinearLayout previewLocationTimeContainer = findViewById(R.id.in_process_time_container);

		// set background colors
		findViewById(R.id.preview_location_time_container).setBackgroundColor(Checks2.getColor(R.color.cellBackground));
		int textColor = ThemeColors.getTextColor();
		int tintColor = ThemeColors.getTintColor();
        int appRed = Checks2.getColor(R.color.appRed);
		vDescription.setTextColor(textColor);
		// The markdown conversion is stored on the spot, so later calls for the same spot object
		// reuse it instead of formatting again.
		if (spot.formattedDescription == null && spot.description != null) spot.formattedDescription = ViewUtils2.formatMarkdown(spot.description);
		vDescription.setText(spot.formattedDescription);
		vLocation.setTextColor(tintColor);
        TextViewCompat.setCompoundDrawableTintList(vLocation, ColorStateList.valueOf(tintColor));

		// With no address both the location line and its separator are hidden; otherwise tapping
		// the address uses action 0 of SpotActionClickListener.
		if (TextUtils.isEmpty(spot.getAddress())) {
			vLocation.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
		} else {
			vLocation.setText(spot.getAddress());
			vLocation.setOnClickListener(new SpotActionClickListener(this, 0));
		}

        uploadSizeText.setTextColor(tintColor);
        TextViewCompat.setCompoundDrawableTintList(uploadSizeText, ColorStateList.valueOf(tintColor));

		// The important-info button appears only when the spot reports an active task, and tapping
		// it passes that task to ClickListener action 16's neighbour, action 15.
		TaskItem activeTask = spot.getActiveTask();
        if (activeTask != null) {
            importantInfoButton.setOnClickListener(new ClickListener(this, 15, activeTask));
            importantInfoButton.setVisibility(View.VISIBLE);
        } else {
            importantInfoButton.setVisibility(View.GONE);
        }

		// Three cases: a status other than 2 with a finish time shows only the finish time; a spot
		// without a complete pickedUp record (missing object, start or end) hides the time area;
		// otherwise live remaining-time and working-since texts are scheduled.
		if (spot.status != 2 && spot.finishedAt != null) {
            // finished at text
            previewLocationTimeContainer.setVisibility(View.VISIBLE);
			vRemainingTime.setText(getString(R.string.finished_at, spot.finishedAt.toString(getString(R.string.format_date_time_with_year).replace(", ", ", "))));
            vRemainingTime.setTextColor(tintColor);
            TextViewCompat.setCompoundDrawableTintList(vRemainingTime, ColorStateList.valueOf(tintColor));
			vWorkingSince.setVisibility(View.GONE);
		} else if (spot.pickedUp == null || spot.pickedUp.at == null || spot.pickedUp.until == null) {
            previewLocationTimeContainer.setVisibility(View.GONE);
        } else {
            // expiry text
			final String remainingTime = getString(R.string.time_remaining);
			String expiredString = getString(R.string.expired);
            previewLocationTimeContainer.setVisibility(View.VISIBLE);
            vWorkingSince.setVisibility(View.VISIBLE);
            TextViewCompat.setCompoundDrawableTintList(vWorkingSince, ColorStateList.valueOf(tintColor));
			// The remaining-time text is built from pickedUp.until with the time_remaining pattern
			// and the expired string as its now text, shows at most two units in short form, and
			// hands each update to RemainingTimeUpdater with the red and tint colors.
			RelativeDate remainingDate = new RelativeDate();
			remainingDate.date = spot.pickedUp.until;
			remainingDate.future = false;
			remainingDate.limitMillis = -1L;
			remainingDate.largestUnit = DateUnit.Second;
			remainingDate.includeZeros = false;
			remainingDate.maxUnits = 2;
			remainingDate.dative = false;
			remainingDate.shortForm = true;
			remainingDate.pastFormat = null;
			remainingDate.futureFormat = null;
			remainingDate.pattern = remainingTime;
			remainingDate.nowText = expiredString;
			remainingDate.context = this;
			remainingDate.scheduleUpdate(new RemainingTimeUpdater(this, vRemainingTime, appRed, tintColor));

			// working since text
			RelativeDate workingSinceDate = new RelativeDate();
			// The working-since text counts from pickedUp.at with a largest unit of minutes and at
			// most two units, and is refreshed through WorkingSinceUpdater.
			workingSinceDate.date = spot.pickedUp.at;
			workingSinceDate.future = true;
			workingSinceDate.limitMillis = -1L;
			workingSinceDate.largestUnit = DateUnit.Minute;
			workingSinceDate.includeZeros = false;
			workingSinceDate.maxUnits = 2;
			workingSinceDate.dative = true;
			workingSinceDate.shortForm = true;
			workingSinceDate.pastFormat = null;
			workingSinceDate.futureFormat = null;
			workingSinceDate.pattern = getString(R.string.working_since);
			workingSinceDate.nowText = null;
			workingSinceDate.context = this;
			workingSinceDate.scheduleUpdate(new WorkingSinceUpdater(this, vWorkingSince));
		}

		// bind action buttons
		checkinButton.setOnClickListener(new SpotActionClickListener(this, 4));

		// show the feedback badge if there is feedback
		LinearLayout feedbackContainer = findViewById(R.id.feedback_container);
		// The badge is rendered by asking a one-item ItemAdapter for position 0 and adding that
		// view directly, so no list view is needed for a single row.
		if (spot.companyFeedbackCount > 0) {
			ArrayList<Object> items = new ArrayList<Object>();
			LayerDrawable drawable = CommonUtils.createLayerDrawable(new Integer[] { R.drawable.myspotsfeedback }, new Integer[] { textColor });
			StatusItem badge = new StatusItem(drawable, getString(R.string.spot_feedback), spot.companyFeedbackCount, spot.newCompanyFeedbackCount);
			badge.clickListener = new SpotActionClickListener(this, 5);
			items.add(badge);

			ItemAdapter feedbackAdapter = new ItemAdapter(this, items);
			View feedbackView = feedbackAdapter.getView(0, null, feedbackContainer);
			feedbackContainer.addView(feedbackView);
		} else {
			feedbackContainer.setVisibility(View.GONE);
		}
		buildTaskList();
		updateActionButtons();
        updateUploadSize();

		loader.setVisibility(View.GONE);

		// Logs a "spot_edit" event each time the spot is displayed, with no task list and no
		// metadata.
		AppUtils.addTaskSpotEvent("spot_edit", spot, null, null);
	}
	/**
	 * Resets the layout and state, then either shows a spot restored from saved state or fetches
	 * one by id; without either it closes the activity.
	 */
	public final void loadSpot(Bundle savedInstanceState) {
		// Cancelling first keeps an older fetch from delivering into the freshly reset layout.
		if (loadTask != null) {
			loadTask.cancel();
			loadTask = null;
		}
		checkinContainer = null;
		checkinButton = null;
		finishButton = null;
		reportClosedButton = null;
		revertClosedButton = null;
		tasksList = null;
		uploadContainer = null;
        uploadSizeText = null;

		// Setting the content view again discards every previously bound view, which is why the
		// fields above are nulled first.
		setContentView(R.layout.activity_spot);
		ViewUtils2.applyEdgeInsets(findViewById(R.id.spot_main_view));

		spot = null;
		long spotId = -1;

		// The "review_only" key serves as the marker that onSaveInstanceState stored a spot, since
		// it writes its keys only when spot is not null.
		if (savedInstanceState != null && savedInstanceState.containsKey("review_only")) {
			uploaded = savedInstanceState.getBoolean("uploaded");
			reviewOnly = savedInstanceState.getBoolean("review_only");

			Bundle bundle = Key.bundleFor(savedInstanceState, this);
			spot = (Spot) BundleCompat.getSerializable(bundle, "spot", Spot.class);
		} else {
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			if (extras != null) {
				reviewOnly = extras.getBoolean("review_only", false);
				uploaded = extras.getBoolean("uploaded", false);
				// A spot carried in the intent is used only for its id and then dropped, so the
				// displayed data always comes from the detail fetch; without a spot the "spot_id"
				// extra is read, defaulting to -1.
				spot = (Spot) BundleCompat.getSerializable(AppUtils2.getExtrasBundle(intent), "spot", Spot.class);

				if (spot == null) spotId = extras.getLong("spot_id", -1);
				else {
					spotId = spot.id;
					spot = null;
				}
			}
		}
		// With no spot and no id there is nothing to show, so the screen closes. A restore made
		// while the spot was still loading reads the intent again, because onSaveInstanceState
		// writes nothing while spot is null.
		if (spot == null) {
			if (spotId == -1) {
				finish();
			} else {
				showLoader(true);
				// The fetch passes the spot's flow from AppContext, and MultiCallback receives
				// this activity to handle the result.
				loadTask = AppContext.getMainCache().fetchDetails(spotId, AppContext.getSpotFlow(spotId), new MultiCallback(2, this));
			}
		} else displaySpot();
	}
	/**
	 * Toggles between the loader and the main view so exactly one of them is visible.
	 */
	public final void showLoader(boolean show) {
		ViewGroup loader = findViewById(R.id.loader);
		ViewGroup mainView = findViewById(R.id.spot_main_view);
		loader.setVisibility(show ? View.VISIBLE : View.GONE);
		mainView.setVisibility(show ? View.GONE : View.VISIBLE);
	}
	/**
	 * Picks the task screen from task.type, for example type 2 opens the barcode screen when the
	 * input type is 2 and the text screen otherwise; a type not listed leaves the intent without a
	 * target class.
	 */
	public final void openTask(TaskItem task) {
		if (spot.isNotCheckedIn()) {
			// only checked-in Spots can have tasks opened
			return;
		}

		Intent intent = new Intent();
		if (task.type == 6) {
			intent.setClass(this, AssignmentTaskActivity.class);
		} else if (task.type == 8) {
			intent.setClass(this, DownloadTaskActivity.class);
		} else if (task.type == 9) {
            intent.setClass(this, HtmlTaskActivity.class);
		} else if (task.type == 7) {
			intent.setClass(this, InfoTaskActivity.class);
		} else if (task.type == 3) {
			intent.setClass(this, MultipleChoiceTaskActivity.class);
		} else if (task.type == 1) {
			intent.setClass(this, PhotoTaskActivity.class);
			// Only the photo and video screens receive the uploaded flag.
			intent.putExtra("uploaded", uploaded);
		} else if (task.type == 4) {
			intent.setClass(this, RatingTaskActivity.class);
		} else if (task.type == 2) {
			InputSetting input = (InputSetting) task;
			if (input.inputType == 2) {
				intent.setClass(this, BarcodeTaskActivity.class);
			} else {
				intent.setClass(this, TextTaskActivity.class);
			}
		} else if (task.type == 5) {
			intent.setClass(this, VideoTaskActivity.class);
			intent.putExtra("uploaded", uploaded);
		} else if (task.type == 10) {
			intent.setClass(this, LocationTaskActivity.class);
		} else if (task.type == 11) {
            intent.setClass(this, PartnerSurveyActivity.class);
        }
		intent.putExtra("task", task);
		// The task screen is read-only when this screen is review-only or when checkedIn is set,
		// that is when an upload already exists for the spot.
		intent.putExtra("review_only", reviewOnly || checkedIn || spot.isNotCheckedIn());
		// Request code 1 is the one onActivityResult reacts to.
		startActivityForResult(intent, 1);
	}
	/**
	 * Recomputes checkedIn and then sets visibility, text, enabled state and click actions of all
	 * four action buttons; it expects displaySpot to have assigned the button fields.
	 */
	public final void updateActionButtons() {
		checkedIn = spot != null && SpotUploadManager.findUpload(spot.id) != null;

		// update checkin button visibility
		boolean showCheckin = !reviewOnly && spot != null && spot.isNotCheckedIn();
		// Check-in is offered only on a working screen for a spot that is not yet checked in.
		checkinContainer.setVisibility(showCheckin ? View.VISIBLE : View.GONE);
		checkinButton.setEnabled(showCheckin);

        // Single-event spots never show a finish button, because completing their one task closes
        // the screen in onActivityResult.
        if (reviewOnly || spot == null || TypeConverter.isSingleEventOfType(spot)) {
            finishButton.setVisibility(View.GONE);
        } else {
            if (TypeConverter.isExpired(spot)) {
                // change the button to red "Cancel" if the Spot has expired
                finishButton.applyColorStateColors(Checks2.getColor(R.color.appRed));
                finishButton.setText(R.string.btn_cancel_spot);
                finishButton.setEnabled(true);
                finishButton.setOnClickListener(new SpotActionClickListener(this, 2));
            } else {
                // show different text if checked-in
                finishButton.setText(checkedIn ? R.string.btn_check_finish_spot : R.string.btn_finish_spot);
                // In the non-expired case the enabled state is left to updateTaskColors, which
                // runs just below.
                finishButton.setOnClickListener(new SpotActionClickListener(this, 3));
            }
            updateTaskColors();
        }

        // Exactly one of report-closed and revert-closed is visible: the spot's flow text decides
        // it by containing "closed_location" (case-sensitive), and a null flow counts as not
        // closed, so report is shown.
        if (!reviewOnly && spot != null && TypeConverter.isAvailable(spot)) {
            String spotFlow = AppContext.getSpotFlow(spot.id); boolean closedLocation = spotFlow != null && kotlin.text.StringsKt.contains(spotFlow, "closed_location", false);
            reportClosedButton.setEnabled(true);
            reportClosedButton.setVisibility(closedLocation ? View.GONE : View.VISIBLE);
            revertClosedButton.setEnabled(true);
            revertClosedButton.setVisibility(!closedLocation ? View.GONE : View.VISIBLE);
            reportClosedButton.setOnClickListener(new SpotActionClickListener(this, 6));

            revertClosedButton.setOnClickListener(new SpotActionClickListener(this, 1));
        } else {
            reportClosedButton.setVisibility(View.GONE);
            revertClosedButton.setVisibility(View.GONE);
        }
	}
	/**
	 * Returns at once while tasksList is unset, which is the case from loadSpot until displaySpot
	 * has run, so onResume can call it during loading.
	 */
	public final void buildTaskList() {
		if (tasksList == null) return;

		tasksList.removeAllViewsInLayout();
		taskViews = new HashMap<TaskItem, LinearLayout>();
		// The icon font is loaded from the app's assets on each rebuild and applied to every row's
		// icon text.
		Typeface tf = Typeface.createFromAsset(getAssets(), "Font Awesome 6 Free-Solid-900.otf");
		int normalColor = ThemeColors.getTextColor();
		int disabledNormalColor = Checks2.fadeColor(normalColor,0.4f);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ArrayList<TaskItem> tasks = spot.getOrderedTasks();
		for (TaskItem task : tasks) {
            int textColor = task.locked ? disabledNormalColor : normalColor;

			// Inflating with a root attaches the row to tasksList and returns tasksList itself, so
			// the next line takes the last child to get the row just added.
			LinearLayout vTask = (LinearLayout) inflater.inflate(R.layout.listitem_task, tasksList);
			vTask = (LinearLayout) vTask.getChildAt(vTask.getChildCount() - 1);
			vTask.setBackground(ViewUtils2.createCellBackground(2));
			TextView vDescription = vTask.findViewById(R.id.tv_listitem_task_description);
			vDescription.setText(task.getDescription());
            vDescription.setTextColor(textColor);
			TextView vIcon = vTask.findViewById(R.id.iv_task_image);
			vIcon.setTypeface(tf);
			vIcon.setText(LatLngBoundsFactory.taskIcon(task));
            vIcon.setTextColor(textColor);

			// Tapping a row goes through ClickListener action 16 with that task.
			vTask.setOnClickListener(new ClickListener(this, 16, task));

			taskViews.put(task, vTask);
		}
	}
    /**
     * Totals the bytes of attachment files still to be uploaded and shows the total, or hides the
     * upload row when it is zero.
     */
    public final void updateUploadSize() {
        // While details load both spot and the view fields are null, so this guard also keeps the
        // method away from unassigned views.
        if (spot == null) return;
        long uploadSize = 0;

        if (spot.tasks != null) {
            for (TaskItem task : spot.tasks) {
                // Only type 1 and type 5 tasks that the spot does not block count; each of their
                // items is cast to SyncableImage, so those tasks must only hold such items.
                if ((task.type != 1 && task.type != 5) || spot.isBlocked(task)) {
                    continue;
                }
                for (Object attachment : task.getItems()) {
                    SyncableImage image = (SyncableImage) attachment;
                    MediaFiles.sync(image);
                    for (FileEntry entry : MediaFiles.listKnownEntries(image)) {
                        // Each image is synced first, then every known file entry that does not
                        // match the requested one adds its file length; for example two extra
                        // entries of 2,000 and 3,000 bytes add 5,000.
                        if (!MediaFiles.matchesRequested(image, entry)) {
                            uploadSize += MediaFiles.getEntryFile(image, entry).length();
                        }
                    }
                }
            }
        }

        // The local total shadows the field until here, so the field changes only once the sum is
        // complete.
        this.uploadSize = uploadSize;
        if (uploadSize > 0) {
            uploadContainer.setVisibility(View.VISIBLE);
            uploadSizeText.setText(getString(R.string.upload_size, ViewUtils2.humanReadableBytes(this.uploadSize)));
        } else {
            uploadContainer.setVisibility(View.GONE);
        }
    }
	/**
	 * Handles only a successful return from a task screen started with request code 1; any other
	 * code or a cancelled result is ignored.
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode != 1 || resultCode != Activity.RESULT_OK) {
			return;
		}

		if (TypeConverter.isSingleEventOfType(spot)) {
			// if we only have one event to complete and we complete it
			// we can finish here without viewing the next steps
			finish();
			return;
		}

		Serializable serializable;
		// On SDK 34 and newer a helper reads the task. On older versions the extra is read
		// directly, and anything that is not a TaskItem is treated as missing.
		if (Build.VERSION.SDK_INT >= 34) {
			// This call asks for a TaskItem, so both branches end with either a TaskItem or null.
			serializable = IntentCompat.getSerializableExtra(data, "task", TaskItem.class);
		} else {
			serializable = data.getSerializableExtra("task");
			if (!TaskItem.class.isInstance(serializable)) {
				serializable = null;
			}
		}
		TaskItem task = (TaskItem) serializable;
		// A missing task or a spot still loading ends here without logging an event or opening the
		// next task.
		if(task==null || spot==null) {
			return;
		}

		ArrayList<TaskItem> tasks = spot.getOrderedTasks();
        // The "task_finish" event carries the ordered task list and, only when the task has an
        // identifier, a bundle holding it.
        Bundle eventMetadata = task.identifier != null ? new Bundle() : null;
        if (eventMetadata != null) eventMetadata.putString("task_identifier", task.identifier);
		AppUtils.addTaskSpotEvent("task_finish", spot, tasks, eventMetadata);
		// The loop stops before the last index so tasks.get(i + 1) always exists; finishing the
		// last task, or a list of one or none, opens nothing. With ids 4, 7, 9 and task 7
		// finished, task 9 opens unless it is locked or already completed.
		for (int i = 0; i < tasks.size() - 1; i++) {
			if (tasks.get(i).id == task.id) {
				TaskItem next = tasks.get(i + 1);
				if (!next.locked && !next.isCompleted()) {
					openTask(next);
				}
				break;
			}
		}
	}
	/**
	 * The spot goes into the bundle from Key.bundleFor, while the two flags go into the outer
	 * state where loadSpot looks for the "review_only" marker.
	 */
	@Override
	public final void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		if(spot!=null) {
			Bundle bundle = Key.bundleFor(savedInstanceState, this);
			bundle.putSerializable("spot", spot);
			savedInstanceState.putBoolean("review_only", reviewOnly);
			savedInstanceState.putBoolean("uploaded", uploaded);
		}
	}
	@Override
	public final void onDestroy() {
		// Cancelling stops a pending detail fetch from delivering its result after the activity is
		// gone.
		if (loadTask != null) {
			loadTask.cancel();
		}
		// A finished screen no longer follows the upload, which deletes the answers it would read.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(eventListener);
		super.onDestroy();
	}
	/**
	 * Rebuilds the rows so state changed in a task screen shows on return; buildTaskList and
	 * updateUploadSize return early while no spot is loaded, and updateTaskColors then finds no
	 * rows and no finish button.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		buildTaskList();
		updateTaskColors();
		updateUploadSize();
		releaseUiLock();
	}
	/**
	 * The cancel and help menu is offered only on a working screen with no existing upload for the
	 * spot; the help item shows only when GeoFenceConfig reports rules.
	 */
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		if (!reviewOnly && !checkedIn) {
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.spot_menu, menu);
            menu.findItem(R.id.action_help).setVisible(GeoFenceConfig.hasRules());
		}
		return true;
	}
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Menu actions do nothing while the spot is still loading.
		if(spot!=null) {
			//Options action bar button handler
			int itemId = item.getItemId();
			if (itemId == R.id.action_cancel) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.cancel_spot_title);
                String message = getResources().getString(R.string.cancel_spot_message);
                int blockingDuration = spot.blockingDuration;
                // A positive blocking duration, in seconds, adds a line naming the blocking time;
                // for example 3600 becomes a Period of 3,600,000 ms, rendered with at most one
                // unit inside the blocked-message format.
                if (blockingDuration > 0) {
                    DateView dv = new DateView(this, null);
                    dv.handler = new DispatchHandler(dv, Looper.getMainLooper(), 1);
                    dv.type = 0;
                    dv.isFuture = false;
                    dv.maxUnits = 1;
                    dv.absoluteAfter = 0L;
                    dv.abbreviate = false;
                    dv.updateUnit = 7;
                    dv.setFormatWrapper(getResources().getString(R.string.cancel_spot_blocked_message));
                    // Multiplying by 1000L makes the product a long, so large second counts do not
                    // overflow int arithmetic.
                    dv.setPeriod(new Period(blockingDuration * 1000L));
                    message += "\n" + dv.getText();
                }
                builder.setMessage(message);
                // The positive button hands the cancel to CancelSpotListener action 3, and the
                // negative button only dismisses the dialog.
                builder.setPositiveButton(R.string.cancel_spot_positive, new CancelSpotListener(this, 3));
                builder.setNegativeButton(R.string.cancel_spot_negative, new DismissListener(15));
				builder.create().show();
			} else if (itemId == R.id.action_help) {
                // The help dialog receives the spot and a tag formatted from its id by
                // TypeConverter.formatIdTag.
                HelpDialogFragment.newInstance(spot, spot != null ? TypeConverter.formatIdTag(spot.id) : null).showHelp(this);
            }
		}
		return super.onOptionsItemSelected(item);
	}
}
