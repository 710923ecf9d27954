package unnamed;

import androidx.appcompat.content.res.AppCompatResources;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.PersistableBundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.ui.MySpotsStatusActivity;
import com.melvelio.melvelio.ui.SplashActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.zip.Adler32;

import javax.net.ssl.HttpsURLConnection;

import com.android.volley.VolleyError;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose holder; the meaning of the three slots and the behaviour of the
 * shared methods depend on {@code kind}.
 */
public final class TaggedHolder2 implements ResultListener, ResponseCallback {
    public final int kind;
    public static TaggedHolder2 sharedInstance;
    public Object primary;
    public Object secondary;
    public Object tertiary;

/* STAYS OUT (dispC): Firebase Messaging: NotificationParams reading (kind 19); no app code constructs it
    public TaggedHolder2(NotificationExtras extras) {
        this.kind = 19;
        // Only title, body and click action are kept; the other keys are read and discarded.
        this.primary = extras.getString("gcm.n.title");
        extras.getLocalizationKey("gcm.n.title");
        Object[] titleArgs = extras.getLocalizationArgs("gcm.n.title");
        int i = 0;
        if (titleArgs != null) {
            String[] titleStrings = new String[titleArgs.length];
            for (int j = 0; j < titleArgs.length; j++) {
                titleStrings[j] = String.valueOf(titleArgs[j]);
            }
        }
        this.secondary = extras.getString("gcm.n.body");
        extras.getLocalizationKey("gcm.n.body");
        Object[] bodyArgs = extras.getLocalizationArgs("gcm.n.body");
        if (bodyArgs != null) {
            String[] bodyStrings = new String[bodyArgs.length];
            for (; i < bodyArgs.length; i++) {
                bodyStrings[i] = String.valueOf(bodyArgs[i]);
            }
        }
        extras.getString("gcm.n.icon");
        // sound2 is preferred, and sound is read only when sound2 is empty.
        if (TextUtils.isEmpty(extras.getString("gcm.n.sound2"))) {
            extras.getString("gcm.n.sound");
        }
        extras.getString("gcm.n.tag");
        extras.getString("gcm.n.color");
        this.tertiary = extras.getString("gcm.n.click_action");
        extras.getString("gcm.n.android_channel_id");
        String link = extras.getString("gcm.n.link_android");
        // link_android is preferred over link, and only a non-empty link is parsed.
        if (TextUtils.isEmpty(link)) {
            link = extras.getString("gcm.n.link");
        }
        if (!TextUtils.isEmpty(link)) {
            Uri.parse(link);
        }
        extras.getString("gcm.n.image");
        extras.getString("gcm.n.ticker");
        extras.getInteger("gcm.n.notification_priority");
        extras.getInteger("gcm.n.visibility");
        extras.getInteger("gcm.n.notification_count");
        extras.getBoolean("gcm.n.sticky");
        extras.getBoolean("gcm.n.local_only");
        extras.getBoolean("gcm.n.default_sound");
        extras.getBoolean("gcm.n.default_vibrate_timings");
        extras.getBoolean("gcm.n.default_light_settings");
        String eventTime = extras.getString("gcm.n.event_time");
        if (!TextUtils.isEmpty(eventTime)) {
            // A non-numeric event time only triggers describeKey. The exception goes no further.
            try {
                Long.parseLong(eventTime);
            } catch (NumberFormatException e) {
                NotificationExtras.describeKey("gcm.n.event_time");
            }
        }
        extras.getVibrateTimings();
        extras.getLightSettings();
    }
*/

    public TaggedHolder2(MySpotsStatusActivity activity, int status) {
        this.kind = 12;
        if (status != 0) {
            this.primary = new LinkedHashMap();
            this.tertiary = new SpotGroup();
            String[] strings = activity.getResources().getStringArray(R.array.spot_status);
            // The array index comes from EnumUtils.toName(status) and must fall within the
            // spot_status array.
            this.secondary = new SpotBucket(0, strings[EnumUtils.ordinal(status)]);
        } else {
            // Throwing null raises NullPointerException, so a status of 0 is rejected.
            throw null;
        }
    }

/* STAYS OUT (dispC): library state observer (kind 13); no app caller
    public TaggedHolder2(ChangeCallback item) {
        this.kind = 13;
        this.primary = new ListHolder(0);
        this.secondary = new MapBuilder(2);
        this.tertiary = new ValueListener(this, 9, item);
    }
*/

    public TaggedHolder2(Object primaryObj, Object secondaryObj, Object tertiaryObj, int dummy) {
        this.kind = dummy;
        this.primary = primaryObj;
        this.secondary = secondaryObj;
        this.tertiary = tertiaryObj;
    }

    /**
     * The boolean only selects this overload. The first argument goes to the tertiary slot and the
     * next two to primary and secondary.
     */
    public TaggedHolder2(Object tertiaryObj, Object primaryObj, Object secondaryObj, int dummy, boolean b) {
        this.kind = dummy;
        this.tertiary = tertiaryObj;
        this.primary = primaryObj;
        this.secondary = secondaryObj;
    }

    public TaggedHolder2(LatLng latLng) {
        this.kind = 2;
        this.primary = latLng;
        this.secondary = null;
    }

    public TaggedHolder2(String key, int kindParam) {
        this.kind = kindParam;
        switch (kindParam) {
            case 15:
                // A kind-15 holder is a linked list of kind-14 nodes. The secondary slot is the
                // head sentinel and the tertiary slot is the tail. The primary slot is the text
                // that toString prints before the braces.
                TaggedHolder2 holder = new TaggedHolder2(14);
                this.tertiary = holder;
                this.secondary = holder;
                this.primary = key;
                return;
            default:
                this.primary = null;
                this.secondary = key;
                return;
        }
    }

/* STAYS OUT (dispC): Fresco/dagger provider bundle (kind 4); no app caller
    public TaggedHolder2(ProviderBundle bundle) {
        this.kind = 4;
        this.primary = new FixedEmitter(7);
        this.secondary = (ComponentLoader) bundle.primary;
        this.tertiary = (CachedProvider) bundle.secondary;
    }
*/

    public TaggedHolder2(String url, HashMap params) {
        this.kind = 3;
        this.primary = url;
        this.secondary = params;
        // Headers start empty and are added with putHeader before fetch.
        this.tertiary = new HashMap();
    }

    public TaggedHolder2(Context context, TypedArray attributes) {
        this.kind = 26;
        this.primary = context;
        this.secondary = attributes;
    }

    public TaggedHolder2(Runnable updateFun) {
        this.kind = 9;
        this.secondary = new CopyOnWriteArrayList();
        this.tertiary = new HashMap();
        this.primary = updateFun;
    }

/* STAYS OUT (dispC): appcompat TwilightManager (kind 28); no app caller
    public TaggedHolder2(Context context, LocationManager locationManager) {
        this.kind = 28;
        this.tertiary = new LocationSnapshot();
        this.primary = context;
        this.secondary = locationManager;
    }
*/

/* STAYS OUT (dispC): Fresco drawee controller-builder supplier (kind 16); drawee not served, no app caller
    public TaggedHolder2(Context context) {
        this.kind = 16;
        PipelineFactory pipelineFactory = PipelineFactory.instance;
        // The pipeline factory must be initialized before this constructor runs.
        AppContext.checkNotNull(pipelineFactory, "ImagePipelineFactory was not initialized!");
        this.primary = context;
        PipelineCore pipeline = pipelineFactory.getPipeline();
        this.secondary = pipeline;
        DirProvider draweeHierarchyBuilder = new DirProvider(15, false);
        this.tertiary = draweeHierarchyBuilder;
        Resources resources = context.getResources();
        ComponentHost memoryViewerFactory;
        // The ComponentHost singleton is created under a class lock, unlike ConfigHolder below,
        // which has no lock.
        synchronized (ComponentHost.class) {
            if (ComponentHost.instance == null) {
                ComponentHost.instance = new ComponentHost();
            }
            memoryViewerFactory = ComponentHost.instance;
        }
        pipelineFactory.start();
        if (ConfigHolder.instance == null) {
            ConfigHolder.instance = new ConfigHolder();
        }
        ConfigHolder configHolder = ConfigHolder.instance;
        Cache2 imagePipeline = pipeline.cache;
        draweeHierarchyBuilder.primary = resources;
        draweeHierarchyBuilder.secondary = memoryViewerFactory;
        draweeHierarchyBuilder.tertiary = configHolder;
        draweeHierarchyBuilder.quaternary = imagePipeline;
    }
*/

/* STAYS OUT (dispC): Fresco/Compose value-state holder (kind 29); no app caller
    public TaggedHolder2(ValueState streamDataSource, TaggedHolder2 settableProduceConsumer) {
        this.kind = 29;
        this.primary = streamDataSource;
        this.secondary = settableProduceConsumer;
        // The tertiary slot captures the source's value at construction time.
        this.tertiary = streamDataSource.getValue();
    }
*/

    public TaggedHolder2(int optionsResId) {
        this.kind = optionsResId;
        switch (optionsResId) {
            case 14:
                return;
            case 17:
                // Both slots share one map.
                LinkedHashMap shared = new LinkedHashMap();
                this.primary = shared;
                this.secondary = shared;
                return;
/* STAYS OUT (dispC): Compose snapshot thread-local (23) and OkHttp MultipartBody.Builder (default); OkHttp not served, no app caller
            case 23:
                this.primary = new AtomicReference(AppContext.current);
                this.secondary = new Object();
                return;
            default:
                String uuid = UUID.randomUUID().toString();
                Boundary boundaryDefault = Boundary.defaults;
                this.primary = BoundaryFactory.create(uuid);
                this.secondary = MultipartPayload.defaultType;
                this.tertiary = new ArrayList();
                return;
*/
        }
    }

/* STAYS OUT (dispC): kotlin.text Regex replacement internals (kind 8); no app caller
    public TaggedHolder2(Matcher pattern, CharSequence input) {
        this.kind = 8;
        this.primary = pattern;
        this.secondary = new ReplacementBuilder(0, this);
    }
*/

    /**
     * Slots are filled out of parameter order: the first argument goes to secondary and the second
     * to primary.
     */
/* STAYS OUT (dispC): datatransport dagger providers; no app caller
    public TaggedHolder2(InstanceProvider eventSource, InstanceProvider params, InstanceProvider optionsResId, int dummy) {
        this.kind = dummy;
        this.secondary = eventSource;
        this.primary = params;
        this.tertiary = optionsResId;
    }
*/

    /**
     * Keys are appended as given, while non-null values are URL-encoded as UTF-8 and null values
     * leave nothing after "=". Pairs follow the map's iteration order. With no pairs the URL is
     * returned unchanged.
     */
    public static String appendQuery(String url, HashMap params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Iterator iterator = params.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry first = (Map.Entry) iterator.next();
            query.append((String) first.getKey());
            query.append("=");
            query.append(first.getValue() != null ? URLEncoder.encode((String) first.getValue(), "UTF-8") : "");
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                query.append("&");
                query.append((String) entry.getKey());
                query.append("=");
                query.append(entry.getValue() != null ? URLEncoder.encode((String) entry.getValue(), "UTF-8") : "");
            }
        }
        String queryString = query.toString();
        if (queryString.isEmpty()) {
            return url;
        }
        // An existing query is extended with "&", with no second "&" if the URL already ends in
        // one. For example, "a?x=1" with {b: "c d"} gives "a?x=1&b=c+d".
        if (url.contains("?")) {
            return url.concat(!url.endsWith("&") ? "&".concat(queryString) : queryString);
        }
        return url + "?" + queryString;
    }

    /** Visits the node and its children depth first while the condition holds. */
    public static boolean walk(Function0 condition, SpotBucket node, int depth, Function2 visitor) {
        // The condition is checked before every node. Once it returns false, no sibling or
        // ancestor sibling is visited, and false propagates to the top.
        boolean booleanValue = (Boolean) condition.invoke();
        if (booleanValue) {
            visitor.invoke(node, depth);
            int childDepth = depth + 1;
            ArrayList children = node.children;
            int size = children.size();
            int index = 0;
            do {
                if (index >= size) {
                    // A node whose children were all visited returns true, including a node with
                    // no children.
                    return booleanValue;
                }
                Object child = children.get(index);
                index++;
                booleanValue = walk(condition, (SpotBucket) child, childDepth, visitor);
            } while (booleanValue);
        }
        return booleanValue;
    }

    public static void walkFrom(TaggedHolder2 holder, Function0 condition, Function2 visitor) {
        SpotBucket root = (SpotBucket) holder.secondary;
        walk(condition, root, 0, visitor);
    }

/* STAYS OUT (dispC): androidx ContentInfo internals; no app caller
    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) this.secondary;
    }

    @Override
    public Object getExtra() {
        return null;
    }
*/

/* STAYS OUT (dispC): library view-holder resolution; no app caller
    public boolean isResolved() {
        AbstractViewHolder viewHolderParent = (AbstractViewHolder) this.primary;
        // Only when the primary slot's current value is the same object as the tertiary slot does
        // the result depend on the parent chain. In that case a null parent means unresolved.
        if (viewHolderParent.getValue() == this.tertiary) {
            TaggedHolder2 parent = (TaggedHolder2) this.secondary;
            if (parent == null || !parent.isResolved()) {
                return false;
            }
        }
        return true;
    }
*/

    public static TaggedHolder2 obtain(Context context, AttributeSet attrs, int[] set, int defStyleAttr) {
        return new TaggedHolder2(context, context.obtainStyledAttributes(attrs, set, defStyleAttr, 0));
    }

    public void recycle2() {
        ((TypedArray) this.secondary).recycle();
    }

    /** Same as startTask (ReportLocationActivity's name for it). */
    public void lookup(Context context, Locale loc, Object callback) {
        startTask(context, loc, callback);
    }

    public void startTask(Context context, Locale loc, Object callback) {
        // Any running task is cancelled first, so at most one task is tracked in the tertiary
        // slot.
        cancelTask();
        // A null locale falls back to the one resolved from the activity.
        if (loc == null) {
            loc = LatLngBoundsFactory.forContext(context);
        }
        LocationTask task = new LocationTask(context, Objects.requireNonNull(loc),
                (LatLng) this.primary,
                (String) this.secondary,
                new TaskCallback(this, 1, callback));
        this.tertiary = task;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[0]);
    }

/* STAYS OUT (dispC): datatransport JobInfoScheduler (kind 6); no app caller
    public void scheduleJob(TransportTarget priority, int attemptNumber, boolean dummyBoolean) {
        JobDelayPolicy scheduler = (JobDelayPolicy) this.tertiary;
        Context context = (Context) this.primary;
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String str = priority.backendName;
        adler32.update(str.getBytes(Charset.forName("UTF-8")));
        // The priority goes in as four big-endian bytes, so priority 1 adds 00 00 00 01 to the
        // checksum.
        adler32.update(ByteBuffer.allocate(4).putInt(PriorityMapper.toInt(priority.priority)).array());
        byte[] bArr = priority.extras;
        if (bArr != null) {
            adler32.update(bArr);
        }
        // The job id is the Adler32 checksum of package name, backend name, priority and extras,
        // so the same target always maps to the same id. The cast keeps the low 32 bits, so a
        // checksum of 0xFFFFFFFF becomes the id -1.
        int checksum = (int) adler32.getValue();
        // Unless the boolean is set, a pending job with this id whose stored attemptNumber is at
        // least the requested one wins and nothing is rescheduled. For example, pending attempt 3
        // blocks a request for attempt 2, but not one for attempt 4.
        if (!dummyBoolean) {
            for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                int i = jobInfo.getExtras().getInt("attemptNumber");
                if (jobInfo.getId() == checksum) {
                    if (i >= attemptNumber) {
                        LogUtils.logInfo(priority, "JobInfoScheduler", "Upload for context %s is already scheduled. Returning...");
                        return;
                    }
                    break;
                }
            }
        }
        Cursor cursor = ((DatabaseHolder) this.secondary).getDatabase().rawQuery(
            "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
            new String[] { str, String.valueOf(PriorityMapper.toInt(priority.priority)) });
        long nextTimestamp;
        try {
            // With no row for this backend and priority, the next-request timestamp is 0.
            nextTimestamp = cursor.moveToNext() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
        JobInfo.Builder builder = new JobInfo.Builder(checksum, componentName);
        long delay = scheduler.computeDelay(priority.priority, nextTimestamp, attemptNumber);
        builder.setMinimumLatency(delay);
        Set set = (Set) ((BackendConfig) scheduler.backendConfigs.get(priority.priority)).flags;
        if (set.contains(ConstraintFlag.NETWORK_UNMETERED)) {
            // Network type 2 is NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY.
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (set.contains(ConstraintFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (set.contains(ConstraintFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        PersistableBundle extras = new PersistableBundle();
        // These extras are what the pending-job check above reads back. attemptNumber must stay
        // under the same key.
        extras.putInt("attemptNumber", attemptNumber);
        extras.putString("backendName", str);
        extras.putInt("priority", PriorityMapper.toInt(priority.priority));
        if (bArr != null) {
            extras.putString("extras", Base64.encodeToString(bArr, 0));
        }
        builder.setExtras(extras);
        long scheduledDelay = scheduler.computeDelay(priority.priority, nextTimestamp, attemptNumber);
        Object[] args = { priority, checksum, scheduledDelay, nextTimestamp, attemptNumber };
        if (Log.isLoggable(LogUtils.tagFor("JobInfoScheduler"), 3)) {
            String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", args);
        }
        // Scheduling with an id that is already pending replaces that job, so a target has at most
        // one pending upload.
        jobScheduler.schedule(builder.build());
    }
*/

/* STAYS OUT (dispC): Compose snapshot thread-local (kind 23); no app caller
    public void setValue(Object value) {
        long currentThreadId = TimeSource.now();
        // When TimeSource.now() equals TimeConstants.UNSET, the value goes to the tertiary slot,
        // with no lock and no table.
        if (currentThreadId == TimeConstants.UNSET) {
            this.tertiary = value;
            return;
        }
        // Writers lock on the object in the secondary slot. A thread id found in the table is
        // overwritten in place; otherwise the reference is replaced with the table that withValue
        // returns.
        synchronized (this.secondary) {
            AtomicReference atomicRef = (AtomicReference) this.primary;
            EmptyTable emptyTable = (EmptyTable) atomicRef.get();
            int idx = emptyTable.indexFor(currentThreadId);
            if (idx >= 0) {
                emptyTable.values[idx] = value;
            } else {
                atomicRef.set(emptyTable.withValue(currentThreadId, value));
            }
        }
    }
*/

/* STAYS OUT (dispC): OkHttp MultipartBody.Builder; OkHttp not served
    public void setMediaType(MimeType type) {
        // Only media types whose type is "multipart" are accepted.
        if (!type.type.equals("multipart")) {
            throw new IllegalArgumentException(("multipart != " + type).toString());
        }
        this.secondary = type;
    }
*/

/* STAYS OUT (dispC): library listener-map removal; no app caller
    public void removeItem() {
        ElementStore store = (ElementStore) this.primary;
        String key = (String) this.secondary;
        List list = (List) store.get(key);
        if (list != null) {
            list.remove((ResponseHandler) this.tertiary);
        }
        // The list is written back only while it still holds items. A list emptied by the removal
        // is not put back.
        if (list != null && !list.isEmpty()) {
            store.put(key, list);
        }
    }
*/

    @Override
    public void onResult(Object result) {
        String carrier = null;
        int authorization = 0;
        switch (this.kind) {
            case 1: {
                GeoFenceSnapshot response = (GeoFenceSnapshot) result;
                GeoFenceManager manager = (GeoFenceManager) this.tertiary;
                // Pending and updating flags are cleared before geofences are registered, on
                // success as on error.
                manager.retryTask = null;
                manager.updateScheduled = false;
                SharedPreferences.Editor editor = AppContext.getApplication().getPreferences().edit();
                editor.putLong("geofence_update_time", System.currentTimeMillis());
                editor.apply();
                manager.refreshFences((Location) this.primary, response, (List) this.secondary);
                manager.scheduleAutomaticUpdate(false);
                return;
            }
            default: {
                CrowdStatus data = (CrowdStatus) result;
                ApiClient client = (ApiClient) this.primary;
                Context context = AppContext.getApplication();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                if (telephonyManager != null) {
                    carrier = telephonyManager.getNetworkOperatorName();
                }
                boolean instantAlerts = GeoFenceManager.isGeoFencingEnabled();
                LocationManager locationManager = (LocationManager) context.getSystemService("location");
                boolean locationEnabled = locationManager != null
                        && (locationManager.isProviderEnabled("gps") || locationManager.isProviderEnabled("network"));
                // Authorization 4 is reported only on API 29 and above with both fine and
                // background location granted. Otherwise the field is left out.
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean fineGranted = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0;
                    boolean backgroundGranted = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0;
                    if (fineGranted && backgroundGranted) {
                        authorization = 4;
                    }
                }
                // The device report is sent only for an authenticated client. A JSONException
                // skips the request but not the startup handling below.
                if (client.isLoggedIn()) {
                    try {
                        String accessToken = client.accessToken;
                        String url = ApiConfig.baseUrl().concat("devices");
                        JSONObject body = new JSONObject();
                        JSONObject locationSettings = new JSONObject();
                        locationSettings.put("enabled", locationEnabled);
                        if (authorization != 0) {
                            locationSettings.put("authorization", EnumUtils.ordinal(authorization));
                        }
                        body.put("locationSettings", locationSettings);
                        body.put("instantSpotAlerts", instantAlerts);
                        if (carrier != null) {
                            body.put("carrier", carrier);
                        }
                        NoopListener successListener = new NoopListener(23);
                        NoopListener errorListener = new NoopListener(24);
                        String requestTag = client.userAgent;
                        ApiJsonRequest request = new ApiJsonRequest(accessToken, url, body, successListener, errorListener, requestTag);
                        client.requestQueue.add(request);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                MelvelioApplication application = (MelvelioApplication) this.secondary;
                UserProfile user = data.user;
                MapHost settings = data.crowd;
                FeedbackStatus session = data.status;
                // Startup data is applied only if at least one of user, settings or session is
                // present.
                if (user != null || settings != null || session != null) {
                    application.applyState(user, settings, session, false, false);
                }
                SplashActivity activity = (SplashActivity) this.tertiary;
                int state = SplashActivity.startState;
                long delay = activity.getRemainingDelay();
                DispatchFunction action = new DispatchFunction(24, this);
                new DelayedAction(delay, action);
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        onResult(result);
    }

    @Override
    public void onFailure(RequestError error) {
        onError(error);
    }

    public void onError(VolleyError failure) {
        switch (this.kind) {
            case 1: {
                GeoFenceManager manager = (GeoFenceManager) this.tertiary;
                manager.retryTask = null;
                manager.updateScheduled = false;
                // Unlike the success path, the update is finished with true and no update time is
                // stored.
                manager.scheduleAutomaticUpdate(true);
                return;
            }
            default:
                // Only a connection failure schedules the delayed action after the activity's
                // remaining delay.
                if (!(failure instanceof NoNetworkError)) {
                    ((ApiClient) this.primary).notifyError(failure);
                } else {
                    SplashActivity activity = (SplashActivity) this.tertiary;
                    int state = SplashActivity.startState;
                    long delay = activity.getRemainingDelay();
                    SimpleAction action = new SimpleAction(0);
                    new DelayedAction(delay, action);
                }
                return;
        }
    }

/* STAYS OUT (dispC): androidx InputContentInfo internals; no app caller
    @Override
    public Uri getUri() {
        return (Uri) this.primary;
    }

    @Override
    public void onDone() {}

    @Override
    public Uri getFallbackUri() {
        return (Uri) this.tertiary;
    }
*/

/* STAYS OUT (dispC): datatransport/Fresco dagger providers (kinds 0,16,21,22,23); no app caller
    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) ((ContextModule) this.primary).context;
                TimeProvider timeProvider = (TimeProvider) ((InstanceProvider) this.secondary).get();
                TaskRunner runner = (TaskRunner) ((LazyProvider) this.tertiary).get();
                return SchedulerFactory.create(runner, new TaggedSupplier(1, new TaggedRunnable(5, runner)),
                        TimeProviders.wrap(timeProvider), new ContextTask(context, 1));
            }
            case 16:
                return new ControllerBuilderSupplier((Context) this.primary, (DirProvider) this.tertiary, (PipelineCore) this.secondary);
            case 21: {
                Context context = (Context) ((InstanceProvider) this.secondary).get();
                DatabaseHolder database = (DatabaseHolder) ((InstanceProvider) this.primary).get();
                JobDelayPolicy policy = (JobDelayPolicy) ((CachedProvider) this.tertiary).get();
                // This builds the kind-6 layout that scheduleJob expects: Context in primary,
                // DatabaseHolder in secondary and JobDelayPolicy in tertiary.
                return new TaggedHolder2(context, database, policy, 6);
            }
            case 22: {
                TimeProvider timeProvider = (TimeProvider) ((InstanceProvider) this.secondary).get();
                PendingEventStore store = (PendingEventStore) ((InstanceProvider) this.primary).get();
                LockGuard guard = (LockGuard) ((LazyProvider) this.tertiary).get();
                return new UploadRestorer(timeProvider, store, guard);
            }
            case 23: {
                // Reads take no lock. They see whichever table the reference holds, and an id with
                // no entry yields null.
                long currentThreadId = TimeSource.now();
                Object value;
                if (currentThreadId == TimeConstants.UNSET) {
                    value = this.tertiary;
                } else {
                    EmptyTable emptyTable = (EmptyTable) ((AtomicReference) this.primary).get();
                    int idx = emptyTable.indexFor(currentThreadId);
                    value = idx >= 0 ? emptyTable.values[idx] : null;
                }
                return value;
            }
            default: {
                TaggedFactory factory = new TaggedFactory(11);
                TaggedMapper mapper = new TaggedMapper(10);
                ComponentRegistry registry = (ComponentRegistry) ((ComponentHost) this.primary).get();
                ArchiveStore archive = (ArchiveStore) ((StorageProvider) this.secondary).get();
                DirProvider dirs = (DirProvider) ((DirProvider) this.tertiary).get();
                return new AssetRepository(factory, mapper, registry, archive, dirs);
            }
        }
    }
*/

    public void addAll(TaggedHolder2 other) {
        for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) other.secondary).entrySet()) {
            addAmount((String) entry.getKey(), ((Number) entry.getValue()).doubleValue());
        }
    }

    public void addAmount(String key, double amount) {
        // Clearing the tertiary slot drops the cached label, so the next joinLabels call rebuilds
        // it.
        this.tertiary = null;
        LinkedHashMap map = (LinkedHashMap) this.primary;
        Double old = (Double) map.get(key);
        // A missing key counts as 0.0. Adding 1.5 twice to a new key stores 3.0.
        if (old == null) {
            old = 0.0;
        }
        map.put(key, Double.valueOf(old + amount));
    }

    public void putBoolean(String name, boolean value) {
        append(String.valueOf(value), name);
    }

    /**
     * The part name is always "img" and the given value becomes the quoted filename, giving
     * form-data; name="img"; filename="...".
     */
/* STAYS OUT (dispC): OkHttp MultipartBody.Builder; OkHttp not served
    public void addPart(String value, ByteArrayContent content) {
        StringBuilder sb = Preconditions2.newBuilder("form-data; name=");
        MimeType mediaType = MultipartPayload.defaultType;
        CharHelper.appendEscapedQuoted("img", sb);
        sb.append("; filename=");
        CharHelper.appendEscapedQuoted(value, sb);
        String contentDisposition = sb.toString();
        ArrayList headerList = new ArrayList(20);
        AppUtils2.checkHeaderName("Content-Disposition");
        headerList.add("Content-Disposition");
        headerList.add(StringUtil.normalize(contentDisposition).toString());
        HeaderList headers = new HeaderList((String[]) headerList.toArray(new String[0]));
        // A part whose headers already carry Content-Type or Content-Length is dropped with a
        // warning instead of added.
        if (headers.find("Content-Type") != null) {
            Preconditions3.warn("Unexpected header: Content-Type");
        } else if (headers.find("Content-Length") == null) {
            PartEntry entry = new PartEntry(headers, content);
            ((ArrayList) this.tertiary).add(entry);
        } else {
            Preconditions3.warn("Unexpected header: Content-Length");
        }
    }
*/

    public void append(Object key, String value) {
        TaggedHolder2 holder = new TaggedHolder2(14);
        TaggedHolder2 old = (TaggedHolder2) this.tertiary;
        // The new node is linked after the current tail and then becomes the tail. The first
        // argument becomes the printed value and the second the name, so putBoolean("a", true)
        // prints as "a=true".
        old.tertiary = holder;
        this.tertiary = holder;
        holder.secondary = key;
        holder.primary = value;
    }

/* STAYS OUT (dispC): OkHttp MultipartBody.Builder; OkHttp not served
    public MultipartPayload build() {
        ArrayList list = (ArrayList) this.tertiary;
        // A body needs at least one part. With none, StateChecks.fail is called, and null is
        // returned if that call returns.
        if (!list.isEmpty()) {
            Boundary b = (Boundary) this.primary;
            MimeType mt = (MimeType) this.secondary;
            List l = ListCopies.copyOf(list);
            return new MultipartPayload(b, mt, l);
        }
        StateChecks.fail("Multipart body must have at least one part.");
        return null;
    }
*/

    /** Same as cancelTask (ReportLocationActivity's name for it). */
    public void cancel() {
        cancelTask();
    }

    public void cancelTask() {
        LocationTask task = (LocationTask) this.tertiary;
        if (task != null) {
            // The running task is cancelled and interrupted, its handle released, and the slot
            // cleared so a later startTask starts fresh.
            task.cancel(true);
            if (((LocationTask) this.tertiary).handle != null) {
                ActivityUseToken handle = ((LocationTask) this.tertiary).handle;
                handle.release();
            }
            this.tertiary = null;
        }
    }

/* STAYS OUT (dispC): firebase-encoders encode and library HTTPS fetch (kind 3); no app caller
    public void encode(Object data, ByteArrayOutputStream stream) throws IOException {
        HashMap encoders = (HashMap) this.primary;
        ObjectWriter objectEncoderContext = new ObjectWriter(stream, encoders, (HashMap) this.secondary, (ValueEncoder) this.tertiary);
        // The encoder is looked up by the exact runtime class, so an encoder registered for a
        // supertype is not found.
        ElementWriter objectEncoder = (ValueEncoder) encoders.get(data.getClass());
        if (objectEncoder == null) {
            throw new EncoderMissingException("No encoder for " + String.valueOf(data.getClass()));
        }
        objectEncoder.write(data, objectEncoderContext);
    }

    public FetchResponse fetch() throws IOException {
        HttpRequestFactory.prepare();
        String responseStr = null;
        URL url;
        HttpsURLConnection conn = null;
        InputStream in = null;
        try {
            String finalUrl = appendQuery((String) this.primary, (HashMap) this.secondary);
            url = new URL(finalUrl);
            // The cast requires an https URL. A plain http URL fails here with ClassCastException.
            conn = (HttpsURLConnection) url.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            for (Map.Entry<String, String> header : ((HashMap<String, String>) this.tertiary).entrySet()) {
                conn.addRequestProperty(header.getKey(), header.getValue());
            }
            conn.connect();
            // For error status codes, getInputStream throws, so such responses reach the caller as
            // an exception rather than as a FetchResponse.
            int responseCode = conn.getResponseCode();
            in = conn.getInputStream();
            if (in != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                int read;
                while ((read = reader.read(buffer)) != -1) {
                    sb.append(buffer, 0, read);
                }
                responseStr = sb.toString();
            }
            if (in != null) {
                in.close();
            }
            conn.disconnect();
            return new FetchResponse(responseCode, responseStr);
        } catch (Throwable t) {
            if (in != null) {
                in.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
            throw t;
        }
    }
*/

    public ColorStateList resolveColorStateList(int index) {
        TypedArray theArray = (TypedArray) this.secondary;
        ColorStateList result = null;
        // A resource id is resolved through ContextHelper first. Without one, or when that yields
        // null, the TypedArray's own value is used.
        if (theArray.hasValue(index)) {
            int resId = theArray.getResourceId(index, 0);
            if (resId != 0) {
                result = AppCompatResources.getColorStateList((Context) this.primary, resId);
                if (result != null) {
                    return result;
                }
            }
        }
        return theArray.getColorStateList(index);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 15:
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.primary);
                sb.append('{');
                // Printing starts after the sentinel head. A null name prints the value alone. A
                // result looks like "Foo{a=1, b=true}".
                TaggedHolder2 current = (TaggedHolder2) ((TaggedHolder2) this.secondary).tertiary;
                String prefix = "";
                while (current != null) {
                    Object value = current.secondary;
                    sb.append(prefix);
                    String name = (String) current.primary;
                    if (name != null) {
                        sb.append(name);
                        sb.append('=');
                    }
                    if (value != null && value.getClass().isArray()) {
                        // Wrapping the array lets deepToString handle primitive arrays, and the
                        // outer brackets are then cut off. For example, int[]{1, 2} becomes "[[1,
                        // 2]]" and is printed as "[1, 2]".
                        String deepString = Arrays.deepToString(new Object[] { value });
                        sb.append(deepString, 1, deepString.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    current = (TaggedHolder2) current.tertiary;
                    prefix = ", ";
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

/* STAYS OUT (dispC): appcompat TintTypedArray/ResourceManager internals (kind 26) and a library list view; no app caller
    public Drawable resolveDrawable(int index) {
        TypedArray theArray = (TypedArray) this.secondary;
        if (theArray.hasValue(index)) {
            int resId = theArray.getResourceId(index, 0);
            if (resId != 0) {
                Context context = (Context) this.primary;
                return DrawableLoader.loadDrawable(context, resId);
            }
        }
        return theArray.getDrawable(index);
    }

    public Drawable getCachedDrawable(int index) {
        TypedArray theArray = (TypedArray) this.secondary;
        // Returns null unless the attribute refers to a resource id. The cache is used under its
        // own lock.
        if (theArray.hasValue(index)) {
            int resId = ((TypedArray) this.secondary).getResourceId(index, 0);
            if (resId != 0) {
                ResourceCache cache = ResourceCache.getInstance();
                Context context = (Context) this.primary;
                Drawable result;
                synchronized (cache) {
                    result = cache.cache.load(context, resId, true);
                }
                return result;
            }
        }
        return null;
    }

    public Typeface resolveTypeface(int attr, int targetEntryId, TypefaceCallback callback) {
        TypedArray theArray = (TypedArray) this.secondary;
        int resId = theArray.getResourceId(attr, 0);
        if (resId != 0) {
            // One TypedValue is created lazily and reused across calls.
            if ((TypedValue) this.tertiary == null) {
                this.tertiary = new TypedValue();
            }
            Context context = (Context) this.primary;
            TypedValue tv = (TypedValue) this.tertiary;
            ThreadLocal threadLocal = TypefaceLoader.cache;
            // A restricted context, or an attribute with no resource id, yields null.
            if (!context.isRestricted()) {
                return TypefaceLoader.loadTypeface(context, resId, tv, targetEntryId, callback, true, false);
            }
        }
        return null;
    }

    public List getItems() {
        // The list view is created once and then reused.
        if ((ValueList) this.tertiary == null) {
            this.tertiary = new ValueList(this);
        }
        ValueList list = (ValueList) this.tertiary;
        return list;
    }
*/

    public String joinLabels() {
        LinkedHashMap pricingMap = (LinkedHashMap) this.secondary;
        String pricingLabel = (String) this.tertiary;
        // The label is built once and cached in the tertiary slot until addAmount clears it. Keys
        // are sorted, null prices are skipped, and entries are joined with " / ".
        if (pricingLabel == null) {
            ArrayList sp = new ArrayList();
            for (String prevKey : (List<String>) kotlin.collections.CollectionsKt.sorted(pricingMap.keySet())) {
                Double price = (Double) pricingMap.get(prevKey);
                if (price != null) {
                    sp.add(TagMatcher.formatCurrency(prevKey, price));
                }
            }
            this.tertiary = TextUtils.join(" / ", sp);
        }
        pricingLabel = (String) this.tertiary;
        return pricingLabel;
    }

    public void putHeader(String name, String value) {
        ((HashMap) this.tertiary).put(name, value);
    }
}
