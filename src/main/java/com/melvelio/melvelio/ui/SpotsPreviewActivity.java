/*
 * Shows a preview of a spot or of a partner survey offer and drives the steps from that preview to
 * taking it on. onCreate restores or reads the spot or offer from saved state or the intent,
 * fetches the spot by id when only an id is known, and then renders either the spot through
 * showSpot or the partner offer inline. startFlow shows the rules screen, and continueAfterRules
 * then either submits the partner offer or calls saveSpotAtLocation. saveSpotAtLocation may first
 * detour through an info task or a location report, re-entering via onActivityResult, before it
 * queues a request carrying the location. The latest network request is kept in pendingRequest so
 * that onDestroy can cancel it, and pickUpSpot clears leftover state before opening SpotActivity.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.android.volley.toolbox.ImageLoader;
import androidx.core.content.IntentCompat;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.tasks.InfoTaskActivity;
import com.melvelio.melvelio.ui.views.CustomButton;
import com.melvelio.melvelio.ui.views.DateView;

import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionHandler;
import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.ProtoWriter;
import unnamed.ErrorLogger;
import unnamed.MultiCallback;
import unnamed.BaseThemedActivity;
import unnamed.VideoTask;
import unnamed.Checks2;
import unnamed.CleanupTask;
import unnamed.ClickListener;
import unnamed.CommonUtils;
import unnamed.ErrorListener;
import com.android.volley.ParseError;
import unnamed.ExpandTasksListener;
import org.joda.time.DateTime;
import unnamed.GeoFenceConfig;
import unnamed.HelpDialogFragment;
import unnamed.TrackingTask;
import unnamed.JsonResponseHandler;
import unnamed.Key;
import unnamed.LatLngBoundsFactory;
import unnamed.MainListItemView;
import unnamed.MixedUtils;
import com.android.volley.NoConnectionError;
import unnamed.PictureTask;
import unnamed.PreviewClickListener;
import unnamed.PreviewLoadCallback;
import unnamed.ProgressState;
import unnamed.ReadyCallbackHolder;
import unnamed.RelativeDate;
import unnamed.DateUnit;
import unnamed.RequestHandle;
import unnamed.ServiceRegistry;
import unnamed.Spot;
import unnamed.TagMatcher;
import unnamed.SpotEditData;
import unnamed.TaskItem;
import unnamed.SpotInfoBuilder;
import unnamed.SurveyOffer;
import unnamed.TaskAudioCleaner;
import unnamed.ThemeColors;
import org.joda.time.Period;
import androidx.core.widget.TextViewCompat;
import unnamed.TypeConverter;
import unnamed.ViewUtils2;

/**
 * Works in one of two modes chosen in onCreate: spot mode, where spot is set and partnerSpot is
 * null, and partner mode, where partnerSpot is set; several methods branch on which of the two
 * fields is non-null.
 */
public class SpotsPreviewActivity extends BaseThemedActivity {
    public static final int defaultFlags = 0;
    /**
     * Spot being previewed; it is restored from saved state or taken from the intent when it
     * carries tasks, and it stays null while only an id is known and a fetch is started.
     */
    public Spot spot;
    public SurveyOffer partnerSpot;
    /**
     * Flow name stored by startFlow. When non-empty it is sent in the save request body, skips the
     * info-task step in saveSpotAtLocation and the audio cleanup in pickUpSpot, and it is kept
     * across recreation by onSaveInstanceState.
     */
    public String flow;
    public LinearLayout loaderLayout;
    public RelativeLayout mainView;
    public ViewGroup spotSummaryContainer;
    public ViewGroup locationTimeContainer;
    public TextView locationText;
    public View separator;
    public DateView timeLeftView;
    public DateView durationView;
    public TextView descriptionText;
    public ViewGroup tasksTitleContainer;
    public LinearLayout spotTaskLayout;
    public CustomButton importantInfoButton;
    public ImageButton expandTasksButton;
    public LinearLayout tasksList;
    public CustomButton spotsPreviewButton;
    public CustomButton closedLocationButton;
    /**
     * Current pin on the map; showSpotMarker removes it before adding a replacement, so that
     * method never leaves two pins.
     */
    public Marker mapMarker;
    public GoogleMap map;
    public SupportMapFragment mapFragment;
    public View triangleView;
    /**
     * Latest network request started here, cancelled in onDestroy.
     */
    public com.android.volley.Request pendingRequest;

    /**
     * Shared by the expand button in onCreate and the tasks title row in showSpot, so both trigger
     * the same handler.
     */
    public final ExpandTasksListener expandTasksListener = new ExpandTasksListener(4, this);

    /**
     * Replaces the map pin with the given icon, scaled to a fixed on-screen height while keeping
     * its aspect ratio.
     */
    public final void showSpotMarker(Spot spot, Bitmap mapIcon) {
        Marker marker = this.mapMarker;
        if (marker != null) {
            marker.remove();
        }
        // Height is 40 density-independent pixels, rounded up: at 160 dpi that is 40 px, and at
        // 480 dpi it is 480/160*40 = 120 px.
        int pinSize = (int) Math.ceil(getResources().getDisplayMetrics().densityDpi / 160.0F * 40.0F);
        // Width keeps the icon's aspect ratio: a 60x80 bitmap at a 120 px height becomes 60*120/80
        // = 90 px wide.
        int scaledWidth = (int) Math.round((double) (mapIcon.getWidth() * pinSize) / mapIcon.getHeight());
        Bitmap scaledIcon = Bitmap.createScaledBitmap(mapIcon, scaledWidth, pinSize, true);
        GoogleMap mapDelegate = this.map;
        MarkerOptions options = new MarkerOptions();
        options.position(spot.getLatLng());
        // Anchors the bitmap at its bottom centre, so the tip of the pin sits on the spot's
        // coordinates.
        options.anchor(0.5F,
        1.0F);
        options.icon(BitmapDescriptorFactory.fromBitmap(scaledIcon));
        this.mapMarker = mapDelegate.addMarker(options);
    }

    /**
     * Fills the whole preview from spot: summary card, task counts, address, description, validity
     * window, buttons, task list and map, and then logs a view event. Only the summary container
     * is cleared first; the title row and task rows are appended, so a second call would add a
     * second set of them.
     */
    public final void showSpot() {
        // Hides the loader that is shown while a spot is fetched by id.
        this.showLoader(false);
        LayoutInflater inflater = this.getLayoutInflater();
        this.spotSummaryContainer.removeAllViews();
        SpotInfoBuilder spotInfoBuilder = new SpotInfoBuilder(this.spot, SpotInfoBuilder.DEFAULT_STYLE);
        View view = spotInfoBuilder.buildView(this, inflater, null, this.spotSummaryContainer);
        this.spotSummaryContainer.addView(view);
        // getOrderedTasks gives the tasks to list. Its size is compared with the full task list
        // below, and a shorter list means some conditional tasks are not shown.
        ArrayList tasks = this.spot.getOrderedTasks();
        int completedCount = tasks.size();
        int taskCount = this.spot.tasks.size();
        TrackingTask importantTask = null;

        int totalCount = 0;
        int requiredCount = 0;
        int camTotal = 0;
        int camRequired = 0;

        // Counts picture tasks and video tasks, each both in total and without blocked ones. The
        // first active TrackingTask becomes the important-info task; inactive ones are skipped and
        // the search goes on.
        Iterator allTasks = this.spot.tasks.iterator();

        while (allTasks.hasNext()) {
            TaskItem task = (TaskItem) allTasks.next();
            if (task instanceof PictureTask) {
                ++totalCount;
                if (!this.spot.isBlocked(task)) {
                    ++requiredCount;
                }
            } else if (task instanceof VideoTask) {
                ++camTotal;
                if (!this.spot.isBlocked(task)) {
                    ++camRequired;
                }
            } else if (task instanceof TrackingTask && importantTask == null) {
                TrackingTask importantInfoTask = (TrackingTask) task;
                if (importantInfoTask.active) {
                    importantTask = importantInfoTask;
                }
            }
        }

        // When blocked tasks exist, the text gives a minimum of the unblocked count; otherwise it
        // gives an exact count, and with no picture or video tasks it stays empty. Example: 4
        // picture tasks with 1 blocked give 4 > 3 and a minimum text with 3, while 4 unblocked
        // give the exact text with 4. Any video task switches to the camera wording.
        String tasksInfoText = "";
        int totalPictureTasks = requiredCount + camRequired;
        if (totalCount + camTotal > totalPictureTasks) {
            tasksInfoText = this.getResources().getString(camTotal > 0 ? R.string.tasks_min_with_camera : R.string.tasks_min_with_pics, totalPictureTasks);
        } else if (totalPictureTasks > 0) {
            tasksInfoText = this.getResources().getString(camTotal > 0 ? R.string.tasks_with_camera : R.string.tasks_with_pics, totalPictureTasks);
        }

        // Without an address, the location line and its separator are hidden and no click handler
        // is set.
        if (TextUtils.isEmpty(this.spot.getAddress())) {
            this.locationText.setVisibility(8);
            this.separator.setVisibility(8);
        } else {
            this.locationText.setText(this.spot.getAddress());
            this.locationText.setOnClickListener(new PreviewClickListener(this, 0));
        }

        this.descriptionText.setTextColor(ThemeColors.getTextColor());
        Spot currentSpot = this.spot;
        // Markdown is formatted once and cached on the spot. A null description leaves the cached
        // value null, and the text view shows nothing.
        if (currentSpot.formattedDescription == null) {
            if (currentSpot.description != null) {
                currentSpot.formattedDescription = ViewUtils2.formatMarkdown(currentSpot.description);
            }
        }

        this.descriptionText.setText(currentSpot.formattedDescription);
        MainListItemView mainItemView = new MainListItemView(false, CommonUtils.createLayerDrawable(new Integer[]{R.drawable.mytaskswhite, R.drawable.mytasksbackground, R.drawable.mytasksforeground}, new Integer[]{Checks2.getColor(R.color.white), ThemeColors.getGradientStart(), ThemeColors.getGradientEnd()}), this.getString(R.string.ShowTasks), tasksInfoText, 0);

        // The badge shows the listed count, with a plus when conditional tasks are hidden; for
        // example, 3 listed of 5 gives "3+".
        mainItemView.fallbackText = completedCount + (completedCount < taskCount ? "+" : "");
        mainItemView.clickListener = this.expandTasksListener;
        ViewGroup titleContainer = this.tasksTitleContainer;
        titleContainer.addView(mainItemView.getView(this, inflater, null, titleContainer));
        DateTime validFrom = this.spot.validFrom;

        // A start time in the future marks the spot as not yet open: red time colour, the
        // valid-from text, and both action buttons disabled. Otherwise the end time is shown in
        // the accent colour and the buttons are enabled.
        if (validFrom != null && validFrom.isAfterNow()) {
            int color = Checks2.getColor(R.color.appRed);
            this.timeLeftView.setTextColor(color);
            TextViewCompat.setCompoundDrawableTintList(this.timeLeftView, ColorStateList.valueOf(color));
            this.timeLeftView.setFormatWrapper(this.getResources().getString(R.string.valid_from));
            this.timeLeftView.setTime(validFrom);
            this.spotsPreviewButton.setEnabled(false);
            this.closedLocationButton.setEnabled(false);
        } else {
            int color = ThemeColors.getAccentColor();
            this.timeLeftView.setTextColor(color);
            TextViewCompat.setCompoundDrawableTintList(this.timeLeftView, ColorStateList.valueOf(color));
            this.timeLeftView.setFormatWrapper(this.getResources().getString(R.string.valid_until));
            this.timeLeftView.setTime(this.spot.validTo);
            this.spotsPreviewButton.setEnabled(true);
            this.closedLocationButton.setEnabled(true);
        }

        // workingDuration is in seconds and is converted to milliseconds for Period; for example,
        // 5400 s becomes 5,400,000 ms, one hour thirty minutes. Zero or negative hides the row.
        int workingDuration = this.spot.workingDuration;
        if (workingDuration > 0) {
            this.durationView.setFormatWrapper(this.getResources().getString(R.string.workable_duration));
            this.durationView.setPeriod(new Period(workingDuration * 1000L));
            this.durationView.setVisibility(View.VISIBLE);
        } else {
            this.durationView.setVisibility(View.GONE);
        }

        // The important-info button is bound to the first active TrackingTask found above and is
        // hidden when there is none.
        if (importantTask != null) {
            this.importantInfoButton.setOnClickListener(new ClickListener(this, 19, importantTask));
            this.importantInfoButton.setVisibility(View.VISIBLE);
        } else {
            this.importantInfoButton.setVisibility(View.GONE);
        }

        this.spotsPreviewButton.setOnClickListener(new PreviewClickListener(this, 1));
        this.closedLocationButton.setOnClickListener(new PreviewClickListener(this, 2));
        // The second action button is shown only when TypeConverter.isAvailable returns true for
        // the spot.
        this.closedLocationButton.setVisibility(TypeConverter.isAvailable(this.spot) ? 0 : 8);
        // Task icons are glyphs drawn with this icon font from the app's assets, so each row's
        // icon is text rather than an image.
        Typeface iconFont = Typeface.createFromAsset(this.getAssets(), "Font Awesome 6 Free-Solid-900.otf");
        int primaryColor = ThemeColors.getTextColor();
        // Completed tasks and the summary row use this blended variant of the text colour; open
        // tasks use the plain text colour.
        int secondaryColor = Checks2.blendColor(primaryColor, 0.4F);
        Iterator visibleTasks = tasks.iterator();

        // Adds one row per listed task, each opening its task through its own ClickListener.
        while (visibleTasks.hasNext()) {
            TaskItem task = (TaskItem) visibleTasks.next();
            int taskColor = task.isCompleted() ? secondaryColor : primaryColor;

            View taskView = inflater.inflate(R.layout.listitem_task, null);
            taskView.setBackground(ViewUtils2.createCellBackground(2));
            TextView iconText = (TextView) taskView.findViewById(R.id.iv_task_image);
            iconText.setTypeface(iconFont);
            iconText.setText(LatLngBoundsFactory.taskIcon(task));
            iconText.setTextColor(taskColor);
            TextView taskTitle = (TextView) taskView.findViewById(R.id.tv_listitem_task_description);
            taskTitle.setText(task.title);
            taskTitle.setTextColor(taskColor);
            taskView.setOnClickListener(new ClickListener(this, 20, task));
            this.tasksList.addView(taskView);
        }

        // Summarise the conditional tasks that are not listed yet
        if (completedCount < taskCount) {
            // Example: 5 tasks with 3 listed give 2, which both picks the plural form and fills in
            // the number. This summary row gets no click handler.
            int hiddenCount = taskCount - completedCount;
            String tasksText = this.getResources().getQuantityString(R.plurals.conditional_tasks_info, hiddenCount, hiddenCount);
            View moreView = inflater.inflate(R.layout.listitem_task, null);
            moreView.setBackground(ViewUtils2.createCellBackground(2));
            TextView moreIcon = (TextView) moreView.findViewById(R.id.iv_task_image);
            moreIcon.setTypeface(iconFont);
            moreIcon.setText(R.string.fa_ellipsis_h);
            moreIcon.setTextColor(secondaryColor);
            TextView moreText = (TextView) moreView.findViewById(R.id.tv_listitem_task_description);
            moreText.setText(tasksText);
            moreText.setTextColor(secondaryColor);
            this.tasksList.addView(moreView);
        }

        // The map is shown or hidden last, once the spot data it reads is in place.
        this.updateMapVisibility();
        AppUtils.addTaskSpotEvent("spot_view", this.spot, null, null);
    }

    /**
     * Moves the spot towards saving in steps, each of which may leave this method and re-enter it
     * through onActivityResult. Without a flow, a pending active task is shown first (request 9);
     * a spot of type 5 then needs a reported location (request 2); only with a location is the
     * save request sent. The two flags record which earlier steps are already done.
     */
    public final void saveSpotAtLocation(Location loc, String city, String street, String postalCode, String country, boolean completedTask, boolean reported) {
        // Both buttons stay disabled while a launched screen or a request is outstanding; of the
        // branches here, only the null-location one re-enables them.
        this.spotsPreviewButton.setEnabled(false);
        this.closedLocationButton.setEnabled(false);
        Intent task;
        // Re-entry from request 9 passes completedTask true, so the info task is not reopened.
        if (TextUtils.isEmpty(this.flow) && !completedTask && this.spot.getActiveTask() != null) {
            task = new Intent(this, InfoTaskActivity.class);
            task.putExtra("task", this.spot.getActiveTask());
            task.putExtra("return_instead_of_save", true);
            this.startActivityForResult(task, 9);
        } else if (!reported && this.spot.spotType == 5) {
            task = new Intent(this, ReportLocationActivity.class);
            Bundle extras = AppUtils2.getExtrasBundle(task);
            extras.putSerializable("spot", this.spot);
            this.startActivityForResult(task, 2);
        } else if (loc == null) {
            this.spotsPreviewButton.setEnabled(true);
            this.closedLocationButton.setEnabled(true);
        } else {
            ApiClient apiClient = TypeConverter.getMainCache();
            long spotId = this.spot.id;
            String currentFlow = this.flow;
            double latitude = loc.getLatitude();
            double longitude = loc.getLongitude();
            MultiCallback callback = new MultiCallback(3, this);
            RequestHandle request;
            // When offline, the callback receives a NoConnectionError, no request is queued, and
            // pendingRequest ends up null.
            if (!apiClient.isConnected()) {
                apiClient.showNotConnected();
                callback.onError(new NoConnectionError());
                request = null;
            } else {
                // Address fields are added only when given, which only the report-location path
                // does. Coordinates are always sent, and the flow only when it is non-empty.
                JSONObject body = new JSONObject();
                try {
                    if (street != null) {
                        body.put("street", street);
                    }
                    if (city != null) {
                        body.put("city", city);
                    }
                    if (postalCode != null) {
                        body.put("postalCode", postalCode);
                    }
                    if (country != null) {
                        body.put("country", country);
                    }
                    body.put("lat", latitude);
                    body.put("lng", longitude);
                    if (!TextUtils.isEmpty(currentFlow)) {
                        body.put("flow", currentFlow);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(new ParseError(e));
                    this.pendingRequest = null;
                    return;
                }
                // The request targets the URL built from the spot's id and carries the client's
                // token and user agent; its response handler and its error listener both report to
                // the same callback.
                request = new RequestHandle(apiClient.accessToken, ApiUrls.spotUrl(null, spotId), body, new JsonResponseHandler(12, callback), new ErrorListener(apiClient, callback, 16), apiClient.userAgent);
                apiClient.requestQueue.add(request);
            }
            this.pendingRequest = request;
        }
    }

    /**
     * Runs after the rules screen, or directly from startFlow when there are no rules; declining
     * closes the preview.
     */
    public final void continueAfterRules(boolean rulesAccepted) {
        if (!rulesAccepted) {
            this.finish();
        } else {
            // Partner mode sends the offer's data to the offer's own endpoint instead of saving a
            // spot location.
            if (this.partnerSpot != null) {
                this.spotsPreviewButton.setEnabled(false);
                this.closedLocationButton.setEnabled(false);
                ApiClient mainCache = TypeConverter.getMainCache();
                SurveyOffer partnerSpot = this.partnerSpot;
                ProtoWriter callback = new ProtoWriter(7, this);
                boolean connected = mainCache.isConnected();
                RequestHandle request = null;
                if (!connected) {
                    mainCache.showNotConnected();
                    callback.onError(new NoConnectionError());
                } else {
                    JSONObject body = new JSONObject();
                    try {
                        body.put("data", partnerSpot.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(new ParseError(e));
                        this.pendingRequest = request;
                        return;
                    }
                    request = new RequestHandle(mainCache.accessToken, partnerSpot.endpoint.url, body, new JsonResponseHandler(4, callback), new ErrorListener(mainCache, callback, 5), mainCache.userAgent);
                    mainCache.requestQueue.add(request);
                }
                this.pendingRequest = request;
            } else {
                // Spot mode starts the save chain with the last known location and no address.
                // That location may be null, in which case saveSpotAtLocation only re-enables the
                // buttons.
                Location location = ServiceRegistry.INSTANCE.lastLocation;
                this.saveSpotAtLocation(location, null, null, null, null, false, false);
            }

        }
    }

    /**
     * Exactly one of the loader and the main content is visible at a time.
     */
    public final void showLoader(boolean show) {
        this.loaderLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        this.mainView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts taking the spot or offer and does nothing when checkGpsEnabled returns false. The
     * flow is stored first because saveSpotAtLocation, onSaveInstanceState and pickUpSpot all read
     * it later.
     */
    public final void startFlow(String flow) {
        if (this.checkGpsEnabled()) {
            this.flow = flow;
            this.spotsPreviewButton.setEnabled(false);
            this.closedLocationButton.setEnabled(false);
            String rulesUrl;
            // Partner offers use a fixed rules page, while spots use the configured rules URL; a
            // null URL skips the rules screen entirely.
            if (this.partnerSpot != null) {
                rulesUrl = ApiUrls.getAssetUrl("rules_partner_spots.html");
            } else {
                rulesUrl = GeoFenceConfig.getRulesUrl();
            }

            if (rulesUrl != null) {
                // Rules are shown in InfoTaskActivity with no task; its result (request 8) feeds
                // continueAfterRules.
                Intent rulesIntent = new Intent(this, InfoTaskActivity.class);
                rulesIntent.putExtra("task", (Serializable) null);
                rulesIntent.putExtra("rules_url", rulesUrl);
                rulesIntent.putExtra("return_instead_of_save", true);
                this.startActivityForResult(rulesIntent, 8);
            } else {
                this.continueAfterRules(true);
            }

        }
    }

    /**
     * Shows the static map with the spot's pin only for spots of type 1. For any other spot, a
     * null spot or partner mode, it hides the map fragment and the triangle. It does nothing while
     * map is null.
     */
    public final void updateMapVisibility() {
        if (this.map != null) {
            Spot mapSpot = this.spot;
            if (mapSpot != null && mapSpot.spotType == 1) {
                LatLng position = mapSpot.getLatLng();
                Spot spot = this.spot;
                String pinUrl = spot.pinUrl;
                ProgressState iconState = ViewUtils2.statusFromIcon(pinUrl);
                // A spot whose numeric value is zero or less counts as free, which changes the pin
                // that is drawn.
                boolean free = TypeConverter.getNumericValueOrZero(spot) <= 0.0;
                DateTime validFrom = spot.validFrom;
                boolean notYetValid = validFrom != null && validFrom.isAfterNow();
                // A remote pin is loaded only when the pin URL has a host and statusFromIcon gives
                // None. The callback gets the same flags, so it can draw the marker once the image
                // arrives; every other case draws a local pin at once.
                if (pinUrl != null && iconState == ProgressState.None && Uri.parse(pinUrl).getHost() != null) {
                    ImageLoader imageLoader = TypeConverter.getMainCache().cacheLoader;
                    PreviewLoadCallback callback = new PreviewLoadCallback(this, spot, free, notYetValid, iconState);
                    imageLoader.get(pinUrl, callback, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    this.showSpotMarker(spot, TagMatcher.createPinBitmap(free, notYetValid, iconState == ProgressState.InProgress));
                }
                // The map is a fixed preview: gestures and the toolbar are off, and the camera
                // jumps to zoom 15 on the spot.
                this.map.getUiSettings().setAllGesturesEnabled(false);
                this.map.getUiSettings().setMapToolbarEnabled(false);
                this.map.moveCamera(Checks2.newLatLngZoom(position, 15.0F));

                // The map fragment may only be shown through its own fragment manager
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = this.mapFragment;
                // A fragment attached to a different manager cannot be shown by this transaction,
                // so the method logs the problem and returns, leaving the triangle unchanged.
                FragmentManager owner = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
                if (owner != null && owner != fragmentManager) {
                    ErrorLogger.log("Cannot show Fragment attached to a different FragmentManager. Fragment " + fragment);
                    return;
                }
                transaction.show(fragment);
                // commitAllowingStateLoss lets this run even after the activity's state has been
                // saved.
                transaction.commitAllowingStateLoss();
                this.triangleView.setVisibility(View.VISIBLE);
                return;
            }
            // Non-map spots, a null spot and partner offers reach this point and hide the map,
            // with the same fragment-manager check as above.
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = this.mapFragment;
            FragmentManager owner = fragment.isAdded() ? fragment.getParentFragmentManager() : null;
            if (owner != null && owner != fragmentManager) {
                ErrorLogger.log("Cannot hide Fragment attached to a different FragmentManager. Fragment " + fragment);
                return;
            }
            transaction.hide(fragment);
            transaction.commitAllowingStateLoss();
            this.triangleView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // Only result code 1 with an address continues; any other outcome falls through to
            // finish.
            if (resultCode == 1) {
                Address address = IntentCompat.getParcelableExtra(data, "address", Address.class);
                if (address != null) {
                    // A Location built from the chosen address replaces the device location for
                    // the save.
                    Location loc = new Location("custom");
                    loc.setLatitude(address.getLatitude());
                    loc.setLongitude(address.getLongitude());

                    String city = address.getLocality();
                    String street = address.getThoroughfare();
                    String number = address.getSubThoroughfare();
                    // The house number is appended only when a street exists; for example, "Main
                    // Street" and "12" give "Main Street 12". A number without a street is
                    // dropped.
                    boolean hasNumber = street != null && number != null;
                    if (hasNumber) {
                        street = street + " " + number;
                    }
                    String postalCode = address.getPostalCode();
                    String country = address.getCountryCode();
                    // Both flags are true, so the re-entry goes straight to the save request.
                    this.saveSpotAtLocation(loc, city, street, postalCode, country, true, true);
                    return;
                }

            }
            this.finish();
        } else if (requestCode == 9) {
            // RESULT_OK (-1) means the info task was finished. It is logged with the task
            // identifier when there is one, and the save resumes with completedTask true.
            if (resultCode == -1) {
                ArrayList tasks = spot.getOrderedTasks();
                TaskItem task = spot.getActiveTask();
                Bundle params = null;
                if (task.identifier != null) {
                    params = new Bundle();
                    params.putString("task_identifier", task.identifier);
                }
                String logEvent = "task_finish";

                AppUtils.addTaskSpotEvent(logEvent, spot, tasks, params);
                Location location = ServiceRegistry.INSTANCE.lastLocation;
                this.saveSpotAtLocation(location, null, null, null, null, true, false);
            } else {
                this.finish();
            }
        } else if (requestCode == 8) {
            // Accepting the rules gives RESULT_OK; any other result, including going back, makes
            // continueAfterRules close the preview.
            this.continueAfterRules(resultCode == -1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spots_preview);

        loaderLayout = this.findViewById(R.id.loader);
        mainView = this.findViewById(R.id.spot_preview_main_view);
        spotSummaryContainer = this.findViewById(R.id.spot_summary_container);
        locationTimeContainer = this.findViewById(R.id.preview_location_time_container);
        locationText = this.findViewById(R.id.tv_spot_preview_location);
        separator = this.findViewById(R.id.separator);
        timeLeftView = this.findViewById(R.id.tv_spot_preview_spot_time_left);
        durationView = this.findViewById(R.id.tv_spot_preview_spot_workable_duration);
        descriptionText = this.findViewById(R.id.spot_preview_description);
        tasksTitleContainer = this.findViewById(R.id.tasks_title_container);
        spotTaskLayout = this.findViewById(R.id.spot_preview_spot_task);

        tasksList = this.findViewById(R.id.spot_preview_tasks_list);

        // The important-info button uses the yellow app colour for both its accent and its state
        // background.
        CustomButton previewImportantInfo = this.findViewById(R.id.spot_preview_important_info_button);
        int dangerColor = Checks2.getColor(R.color.appYellow);
        previewImportantInfo.applyAccentStyle(dangerColor);
        previewImportantInfo.applyStateBackground(dangerColor);
        importantInfoButton = previewImportantInfo;

        expandTasksButton = this.findViewById(R.id.btn_spot_preview_expand_tasks);
        this.expandTasksButton.setBackground(ViewUtils2.createCellBackground(3));

        triangleView = this.findViewById(R.id.spot_preview_triangle);

        this.mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.map_spots_preview);
        this.mapFragment.getMapAsync(new ReadyCallbackHolder(4, this));
        int primaryColor = ThemeColors.getAccentColor();
        locationText.setTextColor(primaryColor);
        TextViewCompat.setCompoundDrawableTintList(locationText, ColorStateList.valueOf(primaryColor));
        expandTasksButton.setImageTintList(ColorStateList.valueOf(primaryColor));
        expandTasksButton.setOnClickListener(this.expandTasksListener);
        CustomButton previewButton = this.findViewById(R.id.btn_spots_preview);
        previewButton.applyThemePrimary();
        this.spotsPreviewButton = previewButton;
        CustomButton closedButton = this.findViewById(R.id.btn_closed_location);
        closedButton.applyAccentStyle(ThemeColors.getSecondaryColor());
        this.closedLocationButton = closedButton;

        ViewUtils2.applyEdgeInsets(this.findViewById(R.id.scrollview));
        // The spot is restored from the bundle returned by Key.bundleFor, and the offer and flow
        // from the outer bundle, matching where onSaveInstanceState writes them.
        if (savedInstanceState != null) {
            this.spot = (Spot) BundleCompat.getSerializable(Key.bundleFor(savedInstanceState, this), "spot", Spot.class);
            this.partnerSpot = (SurveyOffer) BundleCompat.getSerializable(savedInstanceState, "partner_spot", SurveyOffer.class);
            this.flow = savedInstanceState.getString("flow");
        }

        Long spotId;
        // Intent extras are read only when nothing was restored, so a recreated activity keeps its
        // own state.
        if (this.spot == null && this.partnerSpot == null) {
            Intent intent = this.getIntent();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                this.partnerSpot = (SurveyOffer) BundleCompat.getSerializable(extras, "partner_spot", SurveyOffer.class);
                Spot intentSpot = (Spot) BundleCompat.getSerializable(AppUtils2.getExtrasBundle(intent), "spot", Spot.class);
                if (intentSpot != null) {
                    ArrayList intentTasks = intentSpot.tasks;
                    // A spot without tasks is treated as incomplete: only its id is kept, and full
                    // details are fetched. A spot with tasks is used as it is.
                    if (intentTasks == null || intentTasks.isEmpty()) {
                        spotId = intentSpot.id;
                    } else {
                        this.spot = intentSpot;
                        spotId = null;
                    }
                } else {
                    spotId = null;
                }

                // An explicit spot_id extra overrides the id from an incomplete spot. A spot with
                // tasks still wins below, because spot is checked before spotId.
                if (extras.containsKey("spot_id")) {
                    spotId = extras.getLong("spot_id");
                }
            } else {
                spotId = null;
            }
        } else {
            spotId = null;
        }

        // Partner mode reuses the summary card but hides the address, description, task section,
        // duration, important-info button and second action button.
        if (this.partnerSpot != null) {
            this.showLoader(false);
            LayoutInflater inflater = this.getLayoutInflater();
            this.spotSummaryContainer.removeAllViews();

            SpotInfoBuilder spotInfoBuilder = new SpotInfoBuilder(this.partnerSpot, SpotInfoBuilder.DEFAULT_STYLE);
            View view = spotInfoBuilder.buildView(this, inflater, null, this.spotSummaryContainer);
            this.spotSummaryContainer.addView(view);
            this.locationText.setVisibility(8);
            this.separator.setVisibility(8);
            this.descriptionText.setVisibility(8);
            this.tasksTitleContainer.setVisibility(8);

            // estimatedDuration is in minutes; for example, 15 becomes 900,000 ms, shown as a
            // short relative time of at most two units. Zero or less hides the whole location and
            // time row.
            int estimatedDuration = this.partnerSpot.estimatedDuration;
            if (estimatedDuration > 0) {
                RelativeDate formatter = new RelativeDate();
                formatter.date = null;
                formatter.elapsedMillis = estimatedDuration * 60000;
                formatter.fallbackDate = null;
                formatter.includeZeros = true;
                formatter.largestUnit = DateUnit.Second;
                formatter.future = false;
                formatter.maxUnits = 2;
                formatter.shortForm = true;
                formatter.dative = false;
                formatter.pastFormat = null;
                formatter.futureFormat = null;
                formatter.pattern = "%s";
                formatter.nowText = null;
                formatter.context = this;
                this.timeLeftView.setText(formatter.format());
            } else {
                this.locationTimeContainer.setVisibility(8);
            }

            this.durationView.setVisibility(8);
            this.importantInfoButton.setVisibility(8);
            // The main button gets a PreviewClickListener built with a different mode value than
            // the one used in showSpot.
            this.spotsPreviewButton.setOnClickListener(new PreviewClickListener(this, 3));
            this.closedLocationButton.setVisibility(8);
            this.spotTaskLayout.setVisibility(8);
            this.updateMapVisibility();
            SurveyOffer offer = this.partnerSpot;

            // Analytics parameters for the view event: the price falls back to 0.0 and the
            // currency to an empty string when the offer lacks them.
            Bundle params = new Bundle();
            params.putString("item_id", offer.providerSurveyId);
            String incentiveAmount = offer.incentiveAmount;
            Double incentive;
            if (incentiveAmount != null) {
                incentive = Double.parseDouble(incentiveAmount);
            } else {
                incentive = null;
            }

            params.putDouble("price", incentive != null ? incentive.doubleValue() : 0.0);
            String currency = offer.incentiveCurrency;
            params.putString("currency", currency == null ? "" : currency);
            params.putInt("score", offer.points);
            params.putInt("partner_survey", 1);
            Objects.toString(params);
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(TypeConverter.getApplication());
            analytics.logEvent("spot_view", params);
        } else if (this.spot != null) {
            this.showSpot();
        } else if (spotId != null) {
            long targetSpotId = spotId;
            this.showLoader(true);
            ApiClient mainCache = TypeConverter.getMainCache();
            this.pendingRequest = mainCache.fetchDetails(targetSpotId, TypeConverter.getSpotFlow(targetSpotId), new ActionHandler(5, this));
        } else {
            // There is nothing to show, so the preview closes.
            this.finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.spots_preview, menu);
        MenuItem helpItem = menu.findItem(R.id.action_help);
        // Help is offered only when GeoFenceConfig.hasRules() returns true.
        helpItem.setVisible(GeoFenceConfig.hasRules());
        return true;
    }

    @Override
    public final void onDestroy() {
        // Cancelling the outstanding request keeps its callbacks from reaching this activity after
        // it is destroyed.
        com.android.volley.Request request = this.pendingRequest;
        if (request != null) {
            request.cancel();
        }

        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The help request is tagged with the spot's formatted id or, in partner mode, with the
        // survey id. The dialog still receives spot, which is null in partner mode.
        if (item.getItemId() == R.id.action_help) {
            String insertReference = null;
            if (this.spot != null) {
                insertReference = TypeConverter.formatIdTag(this.spot.id);
            } else if (this.partnerSpot != null) {
                insertReference = "Survey ".concat(this.partnerSpot.providerSurveyId);
            }

            HelpDialogFragment helpFragment = HelpDialogFragment.newInstance(this.spot, insertReference);
            helpFragment.showHelp(this);
        }

        // The base handler is always called, including after help was shown.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The spot goes into the bundle from Key.bundleFor, while the offer and flow go into
        // outState itself. onCreate reads them from the same places, so both methods must change
        // together.
        Bundle bundle = Key.bundleFor(outState, this);
        if (this.spot != null) {
            bundle.putSerializable("spot", this.spot);
        }

        if (this.partnerSpot != null) {
            outState.putSerializable("partner_spot", this.partnerSpot);
        }

        if (this.flow != null) {
            outState.putString("flow", this.flow);
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Hands the spot to SpotActivity after clearing leftover state from earlier work on it. It is
     * static and receives the activity explicitly.
     */
    public static void pickUpSpot(SpotsPreviewActivity spotPreviewActivity, Spot spot) {
        AppUtils.addTaskSpotEvent("spot_pick_up", spot, null, null);
        // Cleared so that onDestroy has no request left to cancel.
        spotPreviewActivity.pendingRequest = null;

        // Every sub-item of each task is cleaned up before the spot is opened again.
        Iterator cleanupTasks = spot.tasks.iterator();

        ArrayList cleanupSubTasks;
        while (cleanupTasks.hasNext()) {
            Object taskObj = cleanupTasks.next();
            TaskItem spotTask = (TaskItem) taskObj;
            cleanupSubTasks = spotTask.getItems();
            Iterator subTaskIterator = cleanupSubTasks.iterator();

            while (subTaskIterator.hasNext()) {
                Object subTask = subTaskIterator.next();
                CleanupTask cleanupTask = (CleanupTask) subTask;
                cleanupTask.cleanup();
            }
        }

        // A stored edit record with a real id (not -1) is deleted from spot_edit_data by its _id.
        SpotEditData savedEditData = MixedUtils.loadSpotEditData(false, spot.id);
        boolean savedEditDataValid = savedEditData != null && savedEditData.id != -1L;
        if (savedEditDataValid) {
            int storeVersion = TypeConverter.getApplication().components.getReadableDatabase().getVersion();
            SQLiteDatabase writableDatabase = TypeConverter.getApplication().components.getWritableDatabase();
            String whereClause = "_id=" + savedEditData.id;
            writableDatabase.delete("spot_edit_data", whereClause, null);
        }

        // The current flow is stored with the spot before the spot screen opens.
        TypeConverter.saveSpotEditFlow(spot, spotPreviewActivity.flow);
        // Without a flow, and unless the info task is skipped, the active task's audio is cleaned
        // up with forceCleanup set.
        if (!TypeConverter.isInfoTaskSkipped(spot)) {
            TaskItem task = spot.getActiveTask();
            if (TextUtils.isEmpty(spotPreviewActivity.flow) && task != null) {
                long id = task.id;
                TaskAudioCleaner cleanupSubTask = new TaskAudioCleaner();
                cleanupSubTask.taskId = id;
                cleanupSubTask.forceCleanup = true;
                cleanupSubTask.execute();
            }
        }

        // The spot travels in the extras bundle, and the preview finishes so that going back does
        // not return to it.
        Intent intent = new Intent(spotPreviewActivity, SpotActivity.class);
        Bundle extras = AppUtils2.getExtrasBundle(intent);
        extras.putSerializable("spot", spot);
        spotPreviewActivity.startActivity(intent);
        spotPreviewActivity.finish();
    }
}
