package unnamed;

import com.android.volley.VolleyError;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.base.Supplier;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningScheduledExecutorService;
import com.melvelio.melvelio.ui.SettingsActivity;
import com.melvelio.melvelio.ui.SpotActivity;
import com.melvelio.melvelio.ui.SpotsPreviewActivity;
import com.melvelio.melvelio.ui.StreetnewsDetailActivity;

import java.io.IOException;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

/**
 * One object serves many callback interfaces; kind picks the branch and delegate is cast to the
 * type that branch expects, so a kind paired with the wrong delegate fails with
 * ClassCastException.
 */
public final class MultiCallback implements ResultListener, RequestCallback {
    public final Object delegate;
    public final int kind;

    /**
     * Kind 7 holds one SpringFloatSpec per vector element, all sharing first and second;
     * get(index) reads from this array.
     */
/* STAYS OUT (dispC): Compose spring specs (7), material SwipeDismissBehavior (5), ViewPager2 accessibility (default) view commands; no app caller
    public MultiCallback(float first, float second, ValueVector vector) {
        this.kind = 7;
        int size = vector.size();
        SpringFloatSpec[] specs = new SpringFloatSpec[size];
        for (int i = 0; i < size; i++) {
            specs[i] = new SpringFloatSpec(first, second, vector.get(i));
        }
        this.delegate = specs;
    }

    @Override
    public boolean handleView(View view) {
        switch (kind) {
            case 5: {
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) delegate;
                if (!behavior.canSwipeDismissView(view)) {
                    return false;
                }
                boolean rtl = view.getLayoutDirection() == 1;
                int swipeDirection = behavior.swipeDirection;
                // A view moves left by its width when direction 0 meets RTL or direction 1 meets
                // LTR, otherwise right. For example, width 300, LTR, direction 1 gives -300.
                int offset = swipeDirection == 0 && rtl || swipeDirection == 1 && !rtl ? -view.getWidth() : view.getWidth();
                WeakHashMap viewMap = ViewHelper.viewMap;
                view.offsetLeftAndRight(offset);
                // The view is shifted out and made fully transparent, and true reports it as
                // handled.
                view.setAlpha(0.0F);
                return true;
            }
            // Every kind other than 5 lands here, so the view must be a ViewPager2 and delegate a
            // PagerAccessibilityHelper.
            default: {
                ViewPager2 viewPager2 = (ViewPager2) view;
                PagerAccessibilityHelper helper = (PagerAccessibilityHelper) delegate;
                // This targets one page past the current one and still returns true when the page
                // does not move.
                int nextItem = viewPager2.getCurrentItem() + 1;
                ViewPager2 viewPager = (ViewPager2) helper.viewPager;
                if (viewPager.D) {
                    viewPager.b(nextItem, true);
                }
                return true;
            }
        }
    }
*/

    public MultiCallback(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kind 12 keeps only the host as its delegate.
     */
/* STAYS OUT (dispC): measurement host (12), Compose animation specs, OkHttp connection planner; no app caller
    public MultiCallback(DataCollectionConfig dataCollectionConfig, AppMeasurementHost appMeasurementHost) {
        this.kind = 12;
        this.delegate = appMeasurementHost;
    }

    @Override
    public FloatDecaySpec get(int index) {
        // This is only valid for kind 7; an index outside the vector size throws
        // ArrayIndexOutOfBoundsException.
        return ((SpringFloatSpec[]) delegate)[index];
    }

    @Override
    public void accept(Object client, Object result) {
        Payload payload = (Payload) result;
        RemoteServiceProxy proxy = (ServiceProxy) ((RemoteClient) client).getService();
        // The callback carries the delegate request and this payload to the remote side.
        ResultCallbackStub callback = new ResultCallbackStub((RemoteRequest) delegate, payload);
        Parcel parcel = proxy.obtainParcel();
        ParcelReader.writeInterface(parcel, callback);
        proxy.transact(parcel, 27);
    }

*/
    /**
     * Tries plans until the call is canceled. A ready plan returns at once; otherwise it connects
     * and either fails, hands back a follow-up plan, or succeeds.
     */
/* STAYS OUT (dispC): measurement host (12), Compose animation specs, OkHttp connection planner; no app caller
    @Override
    public PooledConnection takeNextResponse() {
        try {
            IOException firstFailure = null;
            while (!((ConnectionPlanner) delegate).call.canceled) {
                try {
                    ConnectionPlan plan = ((ConnectionPlanner) delegate).plan();
                    if (!plan.isReady()) {
                        ExchangeResult result = plan.startConnect();
                        // Connecting finishes only when starting produced neither a follow-up plan
                        // nor a failure.
                        if (result.nextPlan == null && result.failure == null) {
                            result = plan.finishConnect();
                        }
                        ConnectionPlan nextPlan = result.nextPlan;
                        Throwable failure = result.failure;
                        if (failure != null) {
                            throw failure;
                        }
                        // The follow-up plan goes to the front of the deferred plans so the next
                        // plan() call tries it before older ones.
                        if (nextPlan != null) {
                            ((ConnectionPlanner) delegate).deferredPlans.addFirst(nextPlan);
                            continue;
                        }
                    }
                    return plan.handleSuccess();
                } catch (IOException e) {
                    // The first IOException is the one thrown; later ones are attached to it as
                    // suppressed. The loop gives up once canRetry refuses.
                    if (firstFailure == null) {
                        firstFailure = e;
                    } else {
                        ExceptionUtils.addSuppressed(firstFailure, e);
                    }
                    if (!((ConnectionPlanner) delegate).canRetry(null)) {
                        throw firstFailure;
                    }
                }
            }
            Checks.fail("Canceled");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
*/

    @Override
    public void handleResult(Object result) {
        onResult(result);
    }

    @Override
    public void handleFailure(VolleyError error) {
        clearActivityRef(error);
    }

    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 1:
                UserSettings settings = (UserSettings) result;
                SettingsActivity settingsActivity = (SettingsActivity) delegate;
                // Each kind clears its pending request reference before acting on the result.
                settingsActivity.loadRequest = null;
                boolean partnerSpotsEnabled = true;
                // Null settings close the screen without touching preferences.
                if (settings != null) {
                    SharedPreferences.Editor editor = settingsActivity.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(settingsActivity), 0).edit();
                    Boolean partnerSpots = settings.partnerSpotsEnabled;
                    // A missing partnerSpotsEnabled counts as enabled. The same rule sets
                    // oldPartnerSpotSetting, which is false only when the value is explicitly
                    // false.
                    editor.putBoolean("enable_partner_spots", partnerSpots == null || partnerSpots.booleanValue());
                    editor.putBoolean("publish_jobs", settings.publishJobs);
                    editor.putBoolean("publish_badges", settings.publishBadges);
                    editor.putBoolean("abbreviate_name", settings.abbreviateName);
                    editor.putBoolean("enable_community", settings.communityEnabled);
                    settings.mainOptions.saveToPreferences(settingsActivity, true);
                    settings.extraOptions.saveToPreferences(settingsActivity, false);
                    // This value comes from the shared filter instance, not from the loaded
                    // settings.
                    editor.putBoolean("spotfilter_show_upcoming_spots", (Boolean) SpotModelFilter.INSTANCE.showUpcomingSetting.value);
                    // apply() updates the in-memory preferences at once, so initContent below
                    // already sees the new values.
                    editor.apply();
                    settingsActivity.prefsLoaded = true;
                    Boolean partnerSpotsSetting = settings.partnerSpotsEnabled;
                    if (partnerSpotsSetting != null && !partnerSpotsSetting.booleanValue()) {
                        partnerSpotsEnabled = false;
                    }
                    settingsActivity.oldPartnerSpotSetting = partnerSpotsEnabled;
                    settingsActivity.initContent(null);
                    return;
                }
                settingsActivity.finish();
                return;
            case 2:
                Spot spot = (Spot) result;
                SpotActivity spotActivity = (SpotActivity) delegate;
                spotActivity.loadTask = null;
                spotActivity.spot = spot;
                spotActivity.displaySpot();
                return;
            case 3:
                SpotsPreviewActivity.pickUpSpot((SpotsPreviewActivity) delegate, (Spot) result);
                return;
            // Any kind other than 1 to 3 is treated as a streetnews detail result.
            default:
                NewsItem newsItem = (NewsItem) result;
                StreetnewsDetailActivity streetnewsDetailActivity = (StreetnewsDetailActivity) delegate;
                streetnewsDetailActivity.detailRequest = null;
                streetnewsDetailActivity.newsItem = newsItem;
                streetnewsDetailActivity.initViews();
                return;
        }
    }

/* STAYS OUT (dispC): Guava futures; no app caller
    @Override
    public ListenableFuture call() {
        FutureState state = (FutureState) delegate;
        // The step is built from the delegate's state and runs on that state's own executor.
        TracedAsyncFunction function = AsyncFunctions.wrap(new PendingStep(state, 3));
        TaskExecutor executor = (TaskExecutor) state.executor;
        ListenableFuture transformed = Futures.D((ListenableFuture) state.inputFuture, function, executor);
        return Futures.B(transformed);
    }
*/

    public void clearActivityRef(VolleyError responseError) {
        // On error, kinds 1 to 3 close their activity; the default kind only drops its request and
        // stays open.
        switch (kind) {
            case 1:
                SettingsActivity settingsActivity = (SettingsActivity) delegate;
                settingsActivity.loadRequest = null;
                settingsActivity.finish();
                return;
            case 2:
                SpotActivity spotActivity = (SpotActivity) delegate;
                spotActivity.loadTask = null;
                spotActivity.finish();
                return;
            case 3:
                SpotsPreviewActivity pendingRequest = (SpotsPreviewActivity) delegate;
                pendingRequest.pendingRequest = null;
                pendingRequest.finish();
                return;
            default:
                StreetnewsDetailActivity streetnewsDetailActivity = (StreetnewsDetailActivity) delegate;
                streetnewsDetailActivity.detailRequest = null;
                return;
        }
    }

/* STAYS OUT (dispC): OkHttp planner, measurement event logger, appcompat menu callbacks, logging, measurement suppliers, camera result (10); no app caller
    @Override
    public ConnectionPlanner getDelegate() {
        return (ConnectionPlanner) delegate;
    }

    @Override
    public void logEvent(String appId, String eventName, Bundle bundle) {
        // TextUtils.isEmpty is also true for null. Without an app id the event is never queued,
        // only noted in the log, and it is dropped silently when there is no host.
        boolean isEmpty = TextUtils.isEmpty(appId);
        EventProcessor eventProcessor = (EventProcessor) delegate;
        if (isEmpty) {
            AppMeasurementHost host = eventProcessor.host;
            if (host != null) {
                ReportLogger logger = host.logger;
                AppMeasurementHost.ensureInitialized(logger);
                logger.severityTwoSecondaryLog.logOne(eventName, "AppId not known when logging event");
                return;
            }
            return;
        }
        eventProcessor.getWorker().submit(new TraceTask(15, this, appId, eventName, bundle));
    }

    @Override
    public void onPrepareMenu(MenuModel menu) {
        ToolbarMenuHost host = (ToolbarMenuHost) delegate;
        boolean menuShowing = host.decorToolbar.toolbar.o();
        Window.Callback callback = host.windowCallback;
        // When the toolbar check is true the panel is closed. Otherwise it opens only if
        // onPreparePanel accepts the menu.
        if (menuShowing) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

*/
    /**
     * Levels 1, 2, 4 and 5 pick their severity channel, and any other level uses defaultLog. For
     * levels 2 and 5, primary wins over secondary.
     */
/* STAYS OUT (dispC): OkHttp planner, measurement event logger, appcompat menu callbacks, logging, measurement suppliers, camera result (10); no app caller
    public void dispatchLog(int level, String message, List list, boolean primary, boolean secondary) {
        HostComponent configStore = (ConfigStore) delegate;
        int index = level - 1;
        LogChannel channel;
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        ReportLogger logger = ((AppMeasurementHost) configStore.host).logger;
                        AppMeasurementHost.ensureInitialized(logger);
                        channel = logger.defaultLog;
                    } else if (primary) {
                        ReportLogger logger = ((AppMeasurementHost) configStore.host).logger;
                        AppMeasurementHost.ensureInitialized(logger);
                        channel = logger.severityFivePrimaryLog;
                    } else if (!secondary) {
                        ReportLogger logger = ((AppMeasurementHost) configStore.host).logger;
                        AppMeasurementHost.ensureInitialized(logger);
                        channel = logger.severityFiveLog;
                    } else {
                        ReportLogger logger = ((AppMeasurementHost) configStore.host).logger;
                        AppMeasurementHost.ensureInitialized(logger);
                        channel = logger.severityFiveSecondaryLog;
                    }
                } else {
                    ReportLogger logger = ((AppMeasurementHost) configStore.host).logger;
                    AppMeasurementHost.ensureInitialized(logger);
                    channel = logger.severityFourLog;
                }
            } else if (primary) {
                ReportLogger logger = ((AppMeasurementHost) configStore.host).logger;
                AppMeasurementHost.ensureInitialized(logger);
                channel = logger.severityTwoPrimaryLog;
            } else if (!secondary) {
                ReportLogger logger = ((AppMeasurementHost) configStore.host).logger;
                AppMeasurementHost.ensureInitialized(logger);
                channel = logger.severityTwoLog;
            } else {
                ReportLogger logger = ((AppMeasurementHost) configStore.host).logger;
                AppMeasurementHost.ensureInitialized(logger);
                channel = logger.severityTwoSecondaryLog;
            }
        } else {
            ReportLogger logger = ((AppMeasurementHost) configStore.host).logger;
            AppMeasurementHost.ensureInitialized(logger);
            channel = logger.severityOneLog;
        }
        // One to three arguments go to the matching call, and logOne takes the argument before the
        // message. With none or more than three, only the message is logged. A null list throws.
        int size = list.size();
        if (size == 1) {
            channel.logOne(list.get(0), message);
        } else if (size == 2) {
            channel.logTwo(message, list.get(0), list.get(1));
        } else if (size != 3) {
            channel.log(message);
        } else {
            channel.logThree(message, list.get(0), list.get(1), list.get(2));
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 14:
                // Each call builds a new lazy wrapper around the app state's supplier.
                return new LazyValue(new CachedSupplier((Supplier) ((AppState) delegate).supplier));
            default:
                ListeningScheduledExecutorService listeningScheduledExecutorService = (ListeningScheduledExecutorService) ((Supplier) delegate).get();
                // A null executor fails here with NullPointerException before anything is
                // scheduled.
                listeningScheduledExecutorService.getClass();
                // The delayed task runs 10 seconds after each call, and a new one is scheduled
                // every time.
                return listeningScheduledExecutorService.schedule(ScheduledTasks.delayedTask, 10000L, TimeUnit.MILLISECONDS);
        }
    }

    public boolean isLoggable() {
        ReportLogger logger = ((AppMeasurementHost) delegate).logger;
        AppMeasurementHost.ensureInitialized(logger);
        // Level 3 is Log.DEBUG, checked against the logger's own tag.
        return Log.isLoggable(logger.getTag(), 3);
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        // Returning false leaves item selection to other handlers.
        return false;
    }

    public MultiCallback() {
        this.kind = 10;
        this.delegate = new CameraResult();
    }
*/

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
