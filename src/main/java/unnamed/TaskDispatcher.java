package unnamed;

import android.app.Activity;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.LongSparseArray;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.MySpotDetailActivity;
import com.melvelio.melvelio.ui.UpdateRequiredActivity;
import com.melvelio.melvelio.ui.views.CustomButton;
import com.melvelio.melvelio.util.AppLifeCycle;

import java.util.Objects;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs one of many small jobs chosen by kind. Each branch casts target and payload to its own
 * types, so a pair that does not match the kind fails with ClassCastException when run.
 */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Builds a kind 0 job, where target waits on payload. The index argument is not stored.
     */
/* STAYS OUT (dispC): Guava AbstractFuture/AggregateFuture internals (kind 0 constructor); Guava's internals, no app caller
    public TaskDispatcher(com.google.common.util.concurrent.b target, ListenableFuture payload, int index) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
    }
*/

    /**
     * Installs the value only while delegate is still EMPTY. Any later call ends in
     * throwIllegalState. The handler is taken and cleared under the lock, so only one call ever
     * receives it.
     */
/* STAYS OUT (dispC): library (Guava/androidx) internal helper; no app caller
    private final void provide2() {
        DeferredProvider provider = (DeferredProvider) this.target;
        ValueProvider value = (ValueProvider) this.payload;
        if (provider.delegate == DeferredProvider.EMPTY) {
            ProviderHandler handler;
            synchronized (provider) {
                handler = provider.handler;
                provider.handler = null;
                provider.delegate = value;
            }
            // Invoked after the lock is released, so the handler runs without holding the
            // provider's monitor.
            handler.handle(value);
            return;
        }
        Failures.throwIllegalState("provide() can be called only once.");
    }
*/

    /**
     * While values is null, providers are queued to be resolved later. Once values exists, each
     * provider is resolved at once with get(). Holding the set's lock keeps a provider from
     * slipping between the two states.
     */
/* STAYS OUT (dispC): library internal helper; no app caller
    private final void addValue() {
        ProviderSet set = (ProviderSet) this.target;
        ValueProvider provider = (ValueProvider) this.payload;
        synchronized (set) {
            // Until the values are resolved, providers are collected instead
            if (set.values == null) {
                set.providers.add(provider);
            } else {
                set.values.add(provider.get());
            }
        }
    }
*/

    /**
     * Stores the trimmed key and queues a write only when it differs from the last one, with two
     * nulls counting as equal. The submit runs after the lock is released.
     */
/* STAYS OUT (dispC): library internal helper; no app caller
    private final void updateKey() {
        CrashReportCore core = (CrashReportCore) this.target;
        String key = (String) this.payload;
        SessionHolder holder = core.controller.metadata;
        String s = CustomAttributeStore.trimToLength(1024, key);
        synchronized ((AtomicMarkableReference) holder.lastKey) {
            String lastKey = (String) ((AtomicMarkableReference) holder.lastKey).getReference();
            if (s == null ? lastKey == null : s.equals(lastKey)) {
                return;
            }
            ((AtomicMarkableReference) holder.lastKey).set(s, true);
        }
        ((SequentialWorker) ((WorkerHolder) holder.cache).executor).submit(new KeyedRunnable(5, holder));
    }
*/

    /**
     * Dispatches on kind 0 to 28. Any other kind falls to the timer branch in default.
     */
    @Override
    public final void run() {
        int kind = this.kind;

        Object target = this.target;

        Object payload = this.payload;

        switch (kind){
/* STAYS OUT (dispC): Guava futures (0, 1) and translation (2) internals; no app caller
            case 0: {
                com.google.common.util.concurrent.b future = (com.google.common.util.concurrent.b) target;
                Future source = (ListenableFuture) payload;

                // The finally block calls p(null) on every path: cancelled, failed or succeeded.
                try {
                    // A cancelled source clears x and cancels the future without interrupting it.
                    if(source.isCancelled()){
                        future.x = null;
                        future.cancel(false);
                    }else{
                        try{
                            // The value is discarded; only a failure matters here. An
                            // ExecutionException is unwrapped to its cause before reaching q.
                            Futures.getDone(source);
                        }catch(ExecutionException e){
                            future.q(e.getCause());
                        }catch(Throwable t){
                            future.q(t);
                        }
                    }
                }finally{
                    future.p(null);
                }
                break;
            }

            case 1:
                ((com.google.common.util.concurrent.b) target).p((ImmutableCollection)payload);
                break;

            case 2:
                ViewUtils2.applyTranslationResponses((TranslationHost)target, (LongSparseArray)payload);
                break;
*/
            case 3: {
                ApiClient n = (ApiClient)target;
                VolleyError o = (VolleyError)payload;

                String str=null;
                boolean minSDKError = false;
                if(o!=null){
                    NetworkResponse httpResponse = o.networkResponse;
                    if(httpResponse!=null){
                        Map map = (Map) httpResponse.headers;
                        int httpStatus = httpResponse.statusCode;

                        // A 401 counts as login required only for NoNetworkError. The message is
                        // still shown afterwards if the app is in the foreground.
                        if (o instanceof AuthFailureError && httpStatus == 401) {
                            n.handleLoginRequired();
                        } else if (httpStatus / 100 != 2) {
                            // The header lookup uses this exact key. startsWith also accepts
                            // values such as "application/json; charset=utf-8".
                            if (map != null && map.get("Content-Type") != null
                                    && ((String) map.get("Content-Type")).startsWith("application/json")) {
                                try {
                                    String body = ApiClient.getBodyText(httpResponse);
                                    // getString throws when "error" is absent, which leaves str
                                    // null.
                                    str = new JSONObject(body).getString("error");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Only this exact error string opens the update screen instead of a
                            // toast.
                            if (str != null && str.equals("min_app_version_required")) {
                                minSDKError = true;
                            }
                        }
                    }
                }
                // While the app is in the background, nothing is shown.
                if(AppLifeCycle.instance.foreground){
                    Context context = TypeConverter.getApplication();
                    String message = ApiClient.errorMessage(o);

                    if(minSDKError){
                        Intent updateActivity = new Intent(context, UpdateRequiredActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // application context. SINGLE_TOP reuses an instance already on top
                        // instead of stacking another.
                        updateActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        updateActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        updateActivity.putExtra("message", message);
                        context.startActivity(updateActivity);
                    }else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }
                break;
            }
/* STAYS OUT (dispC): library internals (kinds 4-24: executors, measurement/events, FCM, datatransport JobService, material date picker, Crashlytics helpers); only kinds 3, 25, 26 are constructed
            case 4: {
                SerialExecutor executor = (SerialExecutor)target;
                Runnable runnable = (Runnable)payload;
                try {
                    runnable.run();
                } finally {
                    // Runs even when the runnable throws, so the serial queue keeps moving.
                    executor.scheduleNext();
                }
                break;
            }
            case 5: {
                TrackedObject n = (TrackedObject)target;
                Event o = (Event)payload;

                // A blocked class is skipped entirely. Any throwable is recorded against
                // EventScheduler.
                if(!ReflectionCache.blocked.contains(EventScheduler.class)) {
                    try {
                        TaggedCallbackHolder ACTIVE = EventScheduler.holder;
                        synchronized (ACTIVE){
                            // Added under the holder lock, so countAll below includes this event.
                            // A null result drops the event.
                            PendingEvent dispatch = ACTIVE.getOrCreate(n);
                            if (dispatch != null) {
                                dispatch.add(o);
                            }
                        }

                        int connection = ConnectionInfo.getState();

                        // With the state other than 2 and more than 100 buffered events, for
                        // example 101, the queue is flushed at once. Otherwise a single 15-second
                        // flush is scheduled if none is pending.
                        if(connection != 2 && EventScheduler.holder.countAll() > 100){
                            EventScheduler.flush(5);
                        } else if(EventScheduler.pending == null ){
                            EventScheduler.pending = EventScheduler.scheduler.schedule(EventScheduler.flushTask, 15L ,TimeUnit.SECONDS);
                        }

                    } catch (Throwable t) {
                        ReflectionCache.recordFailure(EventScheduler.class, t);
                    }
                }
                break;
            }
            case 6: {
                TrackedObject n2 = (TrackedObject)target;
                PendingEvent o2 = (PendingEvent)payload;

                if(!ReflectionCache.blocked.contains(EventScheduler.class)) {
                    try {
                        NodeUtils.attach(n2, o2);
                    } catch (Throwable t) {
                        ReflectionCache.recordFailure(EventScheduler.class, t);
                    }
                }
                break;
            }
            case 7: {
                Integer n3 = (Integer)target;
                List o3 = (List)payload;

                // Acts only on an id that is in the blocked set and not in the allowed set. Five
                // hits each prepend the list; the sixth clears it and resets the counter to 0.
                if(!ListUtils.contains(Whitelist.allowedSet, n3) && ListUtils.contains(Whitelist.blockedSet, n3)) {
                    if(Whitelist.failures >= 5) {
                        Whitelist.allowedList().clear();
                        Whitelist.failures = 0;
                    } else {
                        Whitelist.allowedList().addAll(0, (Collection) o3);
                        Whitelist.failures++;
                    }
                }
                break;
            }
            case 8: {
                Context n = (Context)target;
                Query o4 = (Query)payload;

                Bundle parameters = new Bundle();

                // This array and KIT_FLAGS are parallel. Index i names the same kit in both and is
                // also its bit, so reordering changes what a stored bitmask means.
                String[] JAVA_CLASS_NAMES = {
                        "com.facebook.core.Core",
                        "com.facebook.login.Login",
                        "com.facebook.share.Share",
                        "com.facebook.places.Places",
                        "com.facebook.messenger.Messenger",
                        "com.facebook.applinks.AppLinks",
                        "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices",
                        "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient",
                        "com.android.vending.billing.IInAppBillingService"
                };

                String[] KIT_FLAGS = {
                        "core_lib_included",
                        "login_lib_included",
                        "share_lib_included",
                        "places_lib_included",
                        "messenger_lib_included",
                        "applinks_lib_included",
                        "marketing_lib_included",
                        "gamingservices_lib_included",
                        "all_lib_included",
                        "billing_client_lib_included",
                        "billing_service_lib_included"
                };

                int kitsBitmask = 0;
                for (int i = 0; i < JAVA_CLASS_NAMES.length; i++) {
                    String javaClass = JAVA_CLASS_NAMES[i];
                    String flagName = KIT_FLAGS[i];

                    try {
                        Class.forName(javaClass);
                        parameters.putInt(flagName, 1);
                        // Example: if only the first and third classes load, bits 0 and 2 give a
                        // mask of 5.
                        kitsBitmask |= (1 << i);
                    } catch (
                            ClassNotFoundException e) {
                        // Silently skip any modules that aren't installed.
                    }
                }

                SharedPreferences preferences = n.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE);
                int previousKitsBitmask = preferences.getInt("kitsBitmask", 0);

                // Logs only when the set of loadable classes differs from the stored one. When
                // none load, the mask 0 equals the default and nothing is logged.
                if (previousKitsBitmask != kitsBitmask) {
                    preferences.edit().putInt("kitsBitmask", kitsBitmask).apply();
                    o4.logInternalEvent("fb_sdk_initialize", parameters);
                }
                break;
            }
            case 9: {
                String n2 = (String)target;
                Bundle o5 = (Bundle) payload;
                Class<Reporter> n3 = Reporter.class;

                if (ReflectionCache.blocked.contains(n3)) {
                    // Returns from run() directly, which has the same effect as break here.
                    return;
                }

                try {
                    Context appContext = AppContextHolder.getContext();
                    new Query(appContext, null)
                            .logEvent(n2, o5);
                } catch (Throwable t) {
                    ReflectionCache.recordFailure(n3, t);
                }

                break;
            }
            case 10:
                provide2();
                break;
            case 11:
                addValue();
                break;
            case 12:
                ((PreferenceStore)target).put((String)payload, Boolean.FALSE);
                break;

            case 13:
                updateKey();
                break;

            case 14: {
                ThreadConfig config = (ThreadConfig)target;
                Runnable runnable = (Runnable)payload;

                // The priority and StrictMode policy stay set on this thread after the runnable
                // returns. A null policy leaves the current one unchanged.
                android.os.Process.setThreadPriority(config.priority);

                StrictMode.ThreadPolicy policy = config.policy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                runnable.run();
                break;
            }

            case 15: {
                DateInputHandler n5 = (DateInputHandler)target;
                String currentDate = (String)payload;

                TextInputLayout dateInputLayout = n5.inputLayout;
                DateFormat DateTimeFormat = n5.dateFormat;
                Context context2 = dateInputLayout.getContext();
                String invalidFormat = context2.getString(R.string.mtrl_picker_invalid_format);
                String useFormat = String.format(
                        context2.getString(R.string.mtrl_picker_invalid_format_use),
                        currentDate.replace(' ', '\u00a0'));
                String exampleFormat =
                        context2.getString(R.string.mtrl_picker_invalid_format_example);
                long todayInMillis = DateUtils.getToday().getTimeInMillis();
                String todayFormat = DateTimeFormat.format(new Date(todayInMillis));
                String todayString = todayFormat.replace(' ', '\u00a0');
                // The error has three lines: invalid format, the format to use, and an example
                // based on today's date.
                dateInputLayout.setError(
                        invalidFormat + "\n" + useFormat + "\n" + String.format(exampleFormat, todayString));
                ErrorState validator = n5.validator;
                n5.input.getError();
                validator.getClass();
                n5.listener.onInvalid();
                break;
            }

            case 16: {
                Callable callable = (Callable)target;
                TypedHolder h = (TypedHolder)payload;
                // Only Exception is caught. An Error thrown from call() propagates and never
                // reaches the holder.
                ResultSink holder2 = (TaskHolder)h.value;
                try {
                    holder2.setResult(callable.call());
                } catch (Exception e) {
                    holder2.setException(e);
                }
                break;
            }
            case 17: {
                Receiver receiver = (Receiver) target;
                Intent intent = (Intent) payload;
                receiver.onReceive(intent);
                break;
            }
            case 18: {
                View v = (View)target;
                TypedHolder h2 = (TypedHolder)payload;

                // The popup is added only while the anchor is shown and attached to a window.
                if(v.isShown() && v.getWindowToken()!=null){

                    Activity activity2 = (BaseThemedActivity)h2.value;

                    ComposeView composeView = new ComposeView(activity2, null, 6);
                    // Compose finds its lifecycle and saved-state owners through these view tags;
                    // the activity supplies both.
                    composeView.setTag(R.id.view_tree_lifecycle_owner, activity2);
                    composeView.setTag(R.id.view_tree_saved_state_registry_owner, activity2);
                    final ComposeAction content = new ComposeAction(h2, composeView, v, 0);
                    composeView.setContent(new ComposableBlock(2065463454, true, content));
                    View rootView = activity2.getWindow().getDecorView();
                    rootView.getClass();
                    ((ViewGroup)rootView).addView(composeView);

                    FirebaseAnalytics.getInstance(TypeConverter.getApplication()).a.e(null, "present_filter_popover", null, false);

                } else {
                    v.isShown();
                    Objects.toString(v.getWindowToken());
                }

                break;
            }

            case 19: {
                FirebaseMessaging n4 = (FirebaseMessaging)target;
                Payload pk = (Payload)payload;

                try {
                    // A failure from a() completes the task exceptionally instead of propagating.
                    pk.complete(n4.a());
                } catch (Exception e) {
                    pk.task.setException(e);
                }

                break;
            }

            case 20: {
                ArrayList listenersSnapshot = (ArrayList)target;
                ListenerSet listenerSet = (ListenerSet)payload;

                listenerSet.getClass();
                // Sizes are read before each loop. Listeners run in snapshot order, then the
                // deferred tasks, which are not cleared here.
                int listenersSnapshotSize = listenersSnapshot.size();
                for(int j=0;j<listenersSnapshotSize;j++){
                    Object val2 = listenersSnapshot.get(j);
                    Pair pair = (Pair)val2;
                    Dispatcher first = (Dispatcher) pair.first;
                    Object event = pair.second;
                    event.getClass();
                    first.dispatch((Event2)event);
                }

                ArrayList deferredTasksSnapShot = listenerSet.deferredTasks;

                int deferredTasksSnapShotSize = deferredTasksSnapShot.size();
                for(int j=0;j<deferredTasksSnapShotSize;j++){
                    Object val2 = deferredTasksSnapShot.get(j);
                    DeferredTask deferredTask = (DeferredTask) val2;

                    deferredTask.tasks.run();
                }

                break;
            }

            case 21: {
                Controller controller = (Controller) target;
                LayoutElement action = (LayoutElement) payload;

                controller.handle(action);
                break;
            }
            case 22: {
                TokenSource n6 = (TokenSource)target;
                Payload o6 = (Payload)payload;

                try {
                    o6.complete(n6.fetch());
                } catch (Exception e) {
                    o6.task.setException(e);
                }

                break;
            }

            case 23: {
                JobService service = (JobInfoSchedulerService) target;
                JobParameters jobParameters = (JobParameters) payload;

                int flag = JobInfoSchedulerService.m;
                // false means the job is not rescheduled.
                service.jobFinished(jobParameters, false);
                break;
            }
            case 24: {
                View v3 = (View)target;
                EditTextCleaner hp = (EditTextCleaner)payload;

                Class<EditTextCleaner> HP = EditTextCleaner.class;
                if(ReflectionCache.blocked.contains(HP)){
                    return;
                }
                try {
                    // Only EditText views are cleared; any other view is ignored.
                    if(v3 instanceof EditText){
                        hp.clear(v3);
                    }
                }catch (Throwable t) {
                    ReflectionCache.recordFailure(HP, t);
                }
                break;
            }
*/

            case 25: {
                TypeSwitchHolder holder3 = (TypeSwitchHolder)target;
                View progressBar = (LinearLayout)payload;

                final MySpotDetailActivity activity3 = (MySpotDetailActivity)holder3.second;

                int status = activity3.spot.status;
                View buttonContainer = activity3.buttonContainer;
                // Status 14 shows the buttons and applies insets to their container. Any other
                // status hides them and applies insets to the list instead.
                if(status == 14) {
                    buttonContainer.setVisibility(View.VISIBLE);
                    ViewUtils2.applyEdgeInsets(activity3.buttonContainer);
                    activity3.buttonContainer.requestApplyInsets();
                    boolean isExpired = TypeConverter.isExpired(activity3.spot);
                    CustomButton button = activity3.improveButton;
                    // An expired spot turns the button into a red cancel action. Otherwise only
                    // the listener changes, and the text and color are kept.
                    if (isExpired) {
                        button.getClass();

                        int color = Checks2.getColor(R.color.appRed);
                        button.applyColorStateColors(color);
                        activity3.improveButton.setText(R.string.btn_cancel_spot);
                        activity3.improveButton.setOnClickListener(new SpotClickListener(activity3, 0));
                    } else {
                        button.setOnClickListener(new SpotClickListener(activity3, 1));
                    }
                } else {
                    buttonContainer.setVisibility(View.GONE);
                    ViewUtils2.applyEdgeInsets(activity3.majorListView);
                    activity3.majorListView.requestApplyInsets();
                }

                // The adapter shows rows in this order: detail, feedback, results, an optional
                // survey, the history header, then history rows.
                ArrayList list = new ArrayList<>();
                com.melvelio.melvelio.ui.list_items.SpotSummary detailItem = new com.melvelio.melvelio.ui.list_items.SpotSummary(activity3.spot, java.util.EnumSet.of(com.melvelio.melvelio.ui.list_items.SpotSummary.Options.topRightSpotID, com.melvelio.melvelio.ui.list_items.SpotSummary.Options.bottomLeftAddress));
                list.add(detailItem);

                int primaryColor = ThemeColors.getPrimaryColor();
                int secondaryColor = ThemeColors.getSecondaryColor();

                LayerDrawable feedbackIcon = TagMatcher.createLayerDrawable(
                                                            new Integer[]{R.drawable.myspotsfeedback},
                                                            new Integer[]{primaryColor});
                String feedbackTitle = activity3.getString(R.string.spot_feedback);
                Spot feedbackSpot = activity3.spot;
                int feedbackCount = feedbackSpot.companyFeedbackCount;
                int newFeedbackCount = feedbackSpot.newCompanyFeedbackCount;

                StatusItem feedbackItem = new StatusItem(feedbackIcon, feedbackTitle, feedbackCount, newFeedbackCount);
                SpotClickListener client = new SpotClickListener(activity3, 2);
                feedbackItem.clickListener = client;
                list.add(feedbackItem);

                LayerDrawable resultIcon = TagMatcher.createLayerDrawable(
                        new Integer[]{R.drawable.myspotsresultsbackground, R.drawable.myspotsresultsforeground},
                        new Integer[]{primaryColor,secondaryColor});
                String resultTitle = activity3.getString(R.string.results);

                StatusItem resultItem = new StatusItem(resultIcon, resultTitle, 0, 0);
                Spot spot = activity3.spot;
                boolean hasSpotEventsAndQuestions = false;
                ArrayList tasks = spot.tasks;
                // Results use listener 3 if any task has dependencies and is not blocked.
                // Otherwise, including a null task list, they use listener 4.
                if (tasks != null) {
                    for (Object object: tasks) {
                        TaskItem o1 = (TaskItem) object;
                        if (o1.condition != null && !spot.isBlocked(o1)) {
                            hasSpotEventsAndQuestions = true;
                            break;
                        }
                    }
                }

                if(hasSpotEventsAndQuestions){
                    SpotClickListener client2 = new SpotClickListener(activity3, 3);
                    resultItem.clickListener = client2;
                } else {
                    resultItem.clickListener = new SpotClickListener(activity3, 4);
                }

                list.add(resultItem);

                Spot spot3 = activity3.spot;

                // The survey row needs unsubmitted feedback, a status that maps to 4 through 11,
                // and no stored flow key.
                if(!spot3.userFeedbackSubmitted) {
                    int status2 = spot3.status;

                    // Status 0 maps to -1 and skips the table lookup.
                    switch (status2 == 0 ? -1 : SpotStatusSwitchMap.values[EnumUtils.ordinal(status2)]){
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11: {
                            String chatKey = TypeConverter.getSpotFlow(spot3.id);

                            // A non-empty flow key ends the case without adding the survey.
                            if(chatKey != null && chatKey.length() != 0) {
                                break;
                            }
                            LayerDrawable icon = TagMatcher.createLayerDrawable(
                                    new Integer[]{R.drawable.myspotsrate},
                                    new Integer[]{primaryColor});
                            String title = activity3.getString(R.string.user_feedback);

                            StatusItem survey = new StatusItem(icon, title, 0, 0);
                            activity3.selectedItem = survey;
                            survey.clickListener = new SpotClickListener(activity3, 5);
                            list.add(survey);
                            break;
                        }
                        default:
                            break;
                    }
                }
                String historyTitle = activity3.getString(R.string.spot_history);
                list.add(new HeaderItem(historyTitle));
                ArrayList historys = activity3.spot.protocol;

                // history is iterated without a null check.
                for (Object object: historys) {
                    ProtocolEntry entry = (ProtocolEntry)object;
                    ListRow listRow = new ListRow(1);
                    listRow.entry = entry;
                    list.add(listRow);
                }

                ItemAdapter adapter = activity3.adapter = new ItemAdapter(activity3, list);
                activity3.majorListView.setAdapter(adapter);
                // The progress bar is hidden only after the adapter is set.
                progressBar.setVisibility(View.GONE);

                break;
            }

/* STAYS OUT (dispC): Crashlytics/datatransport upload (26, built only by Crashlytics' CompletionListener), fonts, sessions and timers (27, 28, default); no app caller
            case 26: {
                RateLimiter limiter = (RateLimiter) target;
                CountDownLatch latch = (CountDownLatch) payload;

                try {
                    ComponentHost host = limiter.host;
                    UploadPriority priority = UploadPriority.HIGHEST;
                    TransportTarget transportContext = ((TransportTarget) host.declaredDependencies)
                            .withPriority(priority);
                    EventRegistry.getInstance().uploader.upload(transportContext, 1);
                } catch (Exception ignored) {
                }
                // Reached after any Exception from the upload, so a waiter is released whether or
                // not the upload succeeded.
                latch.countDown();

                break;
            }
            case 27: {
                ExceptionUtils utils = (ExceptionUtils)target;
                Typeface fontUrl = (Typeface)payload;

                utils.setTypeface(fontUrl);

                break;
            }

            case 28: {
                SessionHolder n7 = (SessionHolder)target;
                List o7 = (List)payload;

                SessionClient b = (SessionClient)n7.client;
                String k = (String)n7.key;

                b.sync(k, o7);
                break;
            }
            default: {
                // Replaces any running timer with a new one that fires the task now and then every
                // 1000 ms. An Exception is dropped; only other throwables are recorded.
                Class<TimerHolder> clazz = TimerHolder.class;
                TimerHolder holderTimerHolder = (TimerHolder)target;
                TickTask task = (TickTask)payload;

                if(ReflectionCache.blocked.contains(clazz))
                    return;
                try {
                    Timer oldTimer = holderTimerHolder.timer;
                    if(oldTimer != null) oldTimer.cancel();
                    holderTimerHolder.task = null;

                    Timer delayedTimer = new Timer();

                    long delay = 0;
                    long period = 1 * 1000;
                    // A TimerTask can be scheduled only once. Reusing one throws
                    // IllegalStateException, which the Exception catch swallows.
                    delayedTimer.scheduleAtFixedRate(task, delay, period);
                    holderTimerHolder.timer = delayedTimer;

                } catch (Exception e){
                } catch (Throwable t) {
                    ReflectionCache.recordFailure(clazz, t);
                }
                break;
            }
*/
        }
    }

    /**
     * General constructor; kind selects the branch in run().
     */
    public TaskDispatcher(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
