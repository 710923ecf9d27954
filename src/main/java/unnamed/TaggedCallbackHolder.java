package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.installreferrer.api.ReferrerDetails;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.MySpotDetailActivity;
import com.melvelio.melvelio.ui.MySpotsStatusActivity;
import com.melvelio.melvelio.ui.SpotActivity;

/* STAYS OUT (desugar, dispatchA): only used by library roles
import j$.util.DesugarCollections;
*/
import java.util.Objects;

import android.widget.ArrayAdapter;
import kotlin.jvm.internal.Ref;
import org.joda.time.DateTime;

import com.android.volley.VolleyError;
import com.melvelio.melvelio.util.ApiCallback;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

/**
 * One object serves many roles: mode says which, and every method casts target to the type that
 * role stores, so a method only works on an instance built for the matching mode.
 */
/* STAYS OUT (library interfaces, dispatchA): the library roles below are commented out
public final class TaggedCallbackHolder implements ParentNotifier, StableIdProvider, RemainingCounter, ConnectionFailedListener, DecodeListener, ViewHolder, FlowSource, Clock, Supplier, ViewBoundsSource, Provider {
*/
public final class TaggedCallbackHolder implements ApiCallback {

    public static volatile TaggedCallbackHolder instance;
/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
    public static final BasicInfoSource fallbackFactory = new BasicInfoSource(1);
    public static final SharedLock sharedLock = new SharedLock();
*/
    public final int mode;
    public Object target;

    /**
     * Modes 1, 5 and 14 build their own target; any other mode gets an empty HashSet, which
     * getUnmodifiableKeys expects.
     */
/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
    public TaggedCallbackHolder(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                ProtoRegistry registry = ProtoRegistry.EMPTY;
                MessageInfoSource descriptorSource;
                try {
                    // The descriptor source is looked up by name so this works whether or not that
                    // class is present; any failure falls back to fallbackFactory.
                    descriptorSource = (MessageInfoSource) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", null).invoke(null, null);
                } catch (Exception e) {
                    // descriptor support is optional; use the built-in source instead
                    descriptorSource = fallbackFactory;
                }
                // BasicInfoSource.DEFAULT comes first in the list, ahead of the descriptor source.
                MessageInfoSource[] sources = {BasicInfoSource.DEFAULT, descriptorSource};
                CompositeInfoSource compositeSource = new CompositeInfoSource();
                compositeSource.sources = sources;
                Charset charset = ProtoCharsets.DEFAULT;
                this.target = compositeSource;
                return;
            }
            case 5:
                this.target = new HashMap<>();
                return;
            case 14: {
                NodeComparator comparator = AppUtils2.NODE_COMPARATOR;
                this.target = new SortedNodeSet(comparator);
                return;
            }
            default:
                this.target = new HashSet<>();
                return;
        }
    }
*/

    public TaggedCallbackHolder(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
    }

    public TaggedCallbackHolder(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
    public TaggedCallbackHolder(ClientOptions clientOptions) {
        this.mode = 7;
        this.target = new File((File) clientOptions.directory, "com.crashlytics.settings.json");
    }

    public TaggedCallbackHolder(Context context) {
        this.mode = 19;
        this.target = new EventsLoggerImpl(context, null);
    }

    public TaggedCallbackHolder(ConnectionHolder owner) {
        this.mode = 6;
        Objects.requireNonNull(owner);
        this.target = owner;
    }

    public TaggedCallbackHolder(Handler handler) {
        this.mode = 17;
        this.target = new TaskExecutor(handler, 0);
    }

    public TaggedCallbackHolder(TextView textView) {
        this.mode = 16;
        this.target = new TextViewWrapper(textView);
    }
*/

/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
    public static void logWithSite(String str, LogEntry logEntry) {
        StringBuilder str2 = new StringBuilder();
        // The entry holds nanoseconds while Date takes milliseconds, so 1,500,000,000 ns becomes
        // 1500 ms.
        str2.append(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").format(new Date(logEntry.timestampNanos / 1000000L)));
        str2.append(": logging error [");
        LogSiteInfo site = logEntry.site;
        // Without a site nothing is printed; the state check fails instead.
        if (site != null) {
            ConstantsLookup.appendSite(1, site, str2);
            str2.append("]: ");
            str2.append(str);
            System.err.println(str2);
            System.err.flush();
            return;
        }
        Preconditions2.checkState("cannot request log site information prior to postProcess()");
    }

*/
    /**
     * Response code 0 (OK) reads and stores the referrer. Code 2 (feature not supported) only
     * marks it as updated, so it is not requested again. Other codes leave the flag unset.
     */
/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
    public void processInstallReferrer(int responseCode) {
        ReferrerClient client = (ReferrerClient) this.target;
        Set ignoredClasses = ReflectionCache.ignoredClasses;
        // Work is skipped entirely while this instance is in the ignored set, and the client
        // connection is then left open.
        if (!ignoredClasses.contains(this)) {
            try {
                if (responseCode != 0) {
                    if (responseCode == 2) {
                        AppContextHolder.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putBoolean("is_referrer_updated", true).apply();
                    }
                } else {
                    ReferrerDetails referrerDetails;
                    try {
                        referrerDetails = client.fetchDetails();
                    } catch (RemoteException e) {
                        // the referrer could not be read; nothing more to do
                        return;
                    }
                    String installReferrer = referrerDetails.a.getString("install_referrer");
                    // Only referrers starting with "fb" or "facebook" are stored. The updated flag
                    // below is set either way.
                    if (installReferrer != null && (StringUtil.startsWith(installReferrer, "fb") || StringUtil.startsWith(installReferrer, "facebook"))
                            && !ignoredClasses.contains(EventsLoggerImpl.class)) {
                        try {
                            AppContextHolder.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                    .putString("install_referrer", installReferrer).apply();
                        } catch (Throwable th) {
                            ReflectionCache.logError(EventsLoggerImpl.class, th);
                        }
                    }
                    AppContextHolder.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                            .putBoolean("is_referrer_updated", true).apply();
                }
                // The connection is ended after every handled response code, including failures,
                // so the service is not left bound.
                try {
                    client.state = 3;
                    if (client.serviceConnection != null) {
                        client.context.unbindService(client.serviceConnection);
                        client.serviceConnection = null;
                    }
                    client.callback = null;
                } catch (Exception response) {
                    // failures while ending the connection are ignored
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } catch (Throwable th2) {
                    ReflectionCache.logError(this, th2);
                }
            }
        }
    }

    public void enqueueResponse(TileRequestHandle handle, NetworkResponse response, DispatchTask runnable) {
        // The delivered flag is set under the request's own lock before the response is posted, so
        // other threads holding that lock see it first.
        synchronized (handle.lock) {
            handle.delivered = true;
        }
        handle.addMarker("post-response");
        ((TaskExecutor) this.target).execute(new SwitchRunnable(handle, response, runnable, 5, false));
    }

*/
    /**
     * Without pre-layout bounds the item fades in from alpha 0. An item that stayed in place also
     * fades in. Only a real position change is animated as a move.
     */
/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
    public void animateChange(BaseViewHolder holder, Callback callback, Callback callback2) {
        RecyclerView animatePersistence = (RecyclerView) this.target;
        holder.setIsRecyclable(false);
        SpotItemAnimator itemAnimator = (SpotItemAnimator) animatePersistence.b0;
        if (callback != null) {
            itemAnimator.getClass();
            int i = callback.left;
            int i2 = callback2.left;
            if (i != i2 || callback.top != callback2.top) {
                // The animator pass is scheduled only when a move was actually queued.
                if (itemAnimator.animateMove(holder, i, callback.top, i2, callback2.top)) {
                    animatePersistence.X();
                    return;
                }
                return;
            }
        }
        itemAnimator.resetAnimation(holder);
        holder.itemView.setAlpha(0.0F);
        itemAnimator.pendingChanges.add(holder);
        animatePersistence.X();
    }

    public void animateAddition(BaseViewHolder holder, Callback callback, Callback callback2) {
        RecyclerView animatePersistence = (RecyclerView) this.target;
        // The holder is taken out of the disappearing list and re-added as a view before it is
        // animated, and it must not be recycled while the animation runs.
        animatePersistence.o.m(holder);
        animatePersistence.h(holder);
        holder.setIsRecyclable(false);
        SpotItemAnimator itemAnimator = (SpotItemAnimator) animatePersistence.b0;
        itemAnimator.getClass();
        int i = callback.left;
        int i2 = callback.top;
        View itemView = holder.itemView;
        // With no post-layout bounds, the view's current position is the end point.
        int i3 = callback2 == null ? itemView.getLeft() : callback2.left;
        int i4 = callback2 == null ? itemView.getTop() : callback2.top;
        if (!holder.isRemoved() && (i != i3 || i2 != i4)) {
            // The view is laid out at its end position first, so the move animates from the old
            // offset back to zero.
            itemView.layout(i3, i4, itemView.getWidth() + i3, itemView.getHeight() + i4);
            if (itemAnimator.animateMove(holder, i, i2, i3, i4)) {
                animatePersistence.X();
                return;
            }
            return;
        }
        itemAnimator.resetAnimation(holder);
        itemAnimator.pendingMoves.add(holder);
        animatePersistence.X();
    }

*/
    /**
     * Only attached nodes may be removed; the assertion fires before the set is touched.
     */
/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
    public boolean removeNode(LayoutNodeBase layoutNodeBase) {
        if (!layoutNodeBase.isAttached()) {
            Assertions.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((SortedNodeSet) this.target).remove(layoutNodeBase);
    }

    @Override
    public long getStableId() {
        return ((StableIdHolder) this.target).id;
    }

    @Override
    public int getRemainingCount() {
        LayoutManagerBase layoutManagerBase = (LayoutManagerBase) this.target;
        // For example, 10 items in total with 4 used leaves 6.
        return layoutManagerBase.totalCount - layoutManagerBase.getUsedCount();
    }
*/

    /** ApiCallback: a page of spots (kind 23) or a spot (kind 22) arrived. */
    @Override
    public void onSuccess(Object response) {
        bindData(response);
    }

    @Override
    public void onError(VolleyError error) {
        onLoadFailed(error);
    }

    public void bindData(Object obj) {
        switch (mode) {
            case 9:
                // In this mode the value is only checked for null.
                Objects.requireNonNull((Boolean) obj);
                break;
            case 22:
                Spot purchaseItem = (Spot) obj;
                MySpotDetailActivity _this = (MySpotDetailActivity) this.target;
                // Clearing the pending request lets a new one be started.
                _this.loadRequest = null;
                Intent intent = new Intent(_this, SpotActivity.class);
                intent.putExtra("spot", purchaseItem);
                _this.startActivity(intent);
                _this.finish();
                break;
            default:
                SpotsQuery queryResult = (SpotsQuery) obj;
                MySpotsStatusActivity _this2 = (MySpotsStatusActivity) this.target;
                // This is the page-load path. It rebuilds the bucket tree from one status's spots,
                // then refills the adapter in a single pass.
                _this2.request = null;
                int spotStatus = _this2.spotStatus;
                SparseArray spots = queryResult.spotsByStatus;
                ArrayList arrayList = null;
                if (spots != null) {
                    arrayList = (ArrayList) spots.get(EnumUtils.ordinal(spotStatus));
                }
                MySpotsStatusActivity activity = (MySpotsStatusActivity) this.target;
                String url = activity.url = queryResult.url;
                TaggedHolder2 taggedHolder2 = activity.spotModel;
                // A non-null next-page url means more spots can still be loaded.
                boolean hasMoreSpots = url != null;
                Objects.requireNonNull(taggedHolder2);
                Objects.requireNonNull(arrayList);
                SpotGroup spotGroup = (SpotGroup) taggedHolder2.tertiary;
                spotGroup.setSpots(arrayList);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    SpotBucket spotBucket;
                    Spot spot = (Spot) it.next();
                    LinkedHashMap cache = (LinkedHashMap) taggedHolder2.primary;
                    Objects.requireNonNull(spot);
                    DateTime date = spot.statusChangedAt;
                    int year = date != null ? date.getYear() : 0;
                    int month = date != null ? date.getMonthOfYear() : 0;
                    // Spots without a status change date, or with a zero year or month, go into
                    // the top-level secondary bucket.
                    if (year == 0 || month == 0) {
                        spotBucket = (SpotBucket) taggedHolder2.secondary;
                    } else {
                        // month buckets are keyed yyyymm, year buckets yyyy99
                        int catagory = (year * 100) + month;
                        Ref.ObjectRef monthTracker = new Ref.ObjectRef();
                        Object existingBucket = cache.get(catagory);
                        monthTracker.element = existingBucket;
                        if (existingBucket != null) {
                            spotBucket = (SpotBucket) existingBucket;
                        } else {
                            TaggedHolder2.walkFrom(taggedHolder2, new KeyedGetter(monthTracker, 0), new KeyedPutter(catagory, monthTracker, cache, 0));
                            Object result = monthTracker.element;
                            if (result != null) {
                                spotBucket = (SpotBucket) result;
                            } else {
                                // The year bucket key is year*100+99. Months stop at 12, so no
                                // month key can collide with it, and a year sorts after its months
                                // when keys are compared.
                                int catagory2 = (year * 100) + 99;
                                Ref.ObjectRef yearTracker = new Ref.ObjectRef();
                                yearTracker.element = cache.get(catagory2);
                                TaggedHolder2.walkFrom(taggedHolder2, new KeyedGetter(yearTracker, 1), new KeyedPutter(catagory2, yearTracker, cache, 1));
                                if (yearTracker.element == null) {
                                    // A year bucket is created once, hung under the secondary
                                    // bucket and cached, so later months of the same year reuse
                                    // it.
                                    SpotBucket spotBucket2 = new SpotBucket(catagory2, String.valueOf(year));
                                    yearTracker.element = spotBucket2;
                                    ((SpotBucket) taggedHolder2.secondary).addChild(spotBucket2);
                                    cache.put(catagory2, (SpotBucket) yearTracker.element);
                                }
                                // 32770 is Calendar.LONG_STANDALONE, the form of a month name
                                // shown on its own, and is used only from API 26. Older levels get
                                // Calendar.LONG (2).
                                int style = Build.VERSION.SDK_INT >= 26 ? 32770 : 2;
                                Calendar instance = Calendar.getInstance();
                                // The day is set to 1 before the month. Otherwise a current day of
                                // 31 would roll into the next month when a 30-day month is set.
                                instance.set(5, 1);
                                // Calendar months start at 0, so month 3 is set as 2.
                                instance.set(2, month - 1);
                                String displayName = instance.getDisplayName(2, style, Locale.getDefault());
                                Objects.requireNonNull(displayName);
                                monthTracker.element = new SpotBucket(catagory, displayName);
                                ((SpotBucket) yearTracker.element).addChild((SpotBucket) monthTracker.element);
                                cache.put(catagory, (SpotBucket) monthTracker.element);
                                spotBucket = (SpotBucket) monthTracker.element;
                            }
                        }
                    }
                    SpotGroup group = spotBucket.spotGroup;
                    Objects.requireNonNull(group);
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(spot);
                    group.setSpots(arrayList2);
                }
                // The bucket picked out by the walk, if any, is opened.
                Ref.ObjectRef guard = new Ref.ObjectRef();
                TaggedHolder2.walkFrom(taggedHolder2, new DefaultValueProvider(24), new LambdaDispatcher(7, guard));
                SpotBucket spotBucket2 = (SpotBucket) guard.element;
                if (spotBucket2 != null) {
                    spotBucket2.expanded = true;
                }
                // Each year bucket's visibility depends on whether more pages remain.
                Iterator it2 = ((SpotBucket) taggedHolder2.secondary).children.iterator();
                while (it2.hasNext()) {
                    ((SpotBucket) it2.next()).updateVisibility(hasMoreSpots);
                }
                MySpotsStatusActivity activity2 = (MySpotsStatusActivity) this.target;
                TaggedHolder2 spotModel = activity2.spotModel;
                ItemAdapter adapter = activity2.adapter;
                Objects.requireNonNull(spotModel);
                Objects.requireNonNull(adapter);
                // Change notices are off while the adapter is cleared and refilled, so the list
                // redraws once when notifyDataSetChanged runs.
                adapter.setNotifyOnChange(false);
                adapter.clear();
                TaggedHolder2.walkFrom(spotModel, new DefaultValueProvider(24), new LambdaDispatcher(8, adapter));
                adapter.notifyDataSetChanged();
                ((MySpotsStatusActivity) this.target).loader.setVisibility(8);
                ((MySpotsStatusActivity) this.target).scrollListener.loading = false;
                ((MySpotsStatusActivity) this.target).invalidateOptionsMenu();
                break;
        }
    }

    public void onLoadFailed(VolleyError httpError) {
        // Every failure path drops its pending request or loading state, so the user can try
        // again.
        switch (mode) {
/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
            case 9:
                ((LoadingController) this.target).setLoading(false, false);
                break;
*/
            case 22:
                MySpotDetailActivity _this = (MySpotDetailActivity) this.target;
                _this.loadRequest = null;
                _this.improveButton.setEnabled(true);
                break;
            default:
                MySpotsStatusActivity _this2 = (MySpotsStatusActivity) this.target;
                _this2.request = null;
                // 8 is View.GONE.
                _this2.loader.setVisibility(8);
                _this2.scrollListener.loading = false;
                break;
        }
    }

/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
    @Override
    public void notifyParent(TouchEvent touchEvent, boolean z) {
        // A nested scroll target's behavior is closed before the event is forwarded upward.
        if (touchEvent instanceof NestedScrollTarget) {
            ((NestedScrollTarget) touchEvent).viewDelegate.behavior().close(false);
        }
        ParentNotifier parentNotifier = ((ParentHolder) this.target).parent;
        if (parentNotifier != null) {
            parentNotifier.notifyParent(touchEvent, z);
        }
    }

    @Override
    public DecodedImage decodeImage(RawImage rawImage, int i, QualityOptions qualityOptions, DecodeOptions decodeOptions) {
        ColorSpace named;
        rawImage.parseMetadata();
        ImageKind imageKind = rawImage.format;
        MapDelegate mapDelegate = (MapDelegate) this.target;
        if (false) {
            Objects.requireNonNull(decodeOptions);
            rawImage.parseMetadata();
            named = rawImage.colorSpace;
        } else {
            Objects.requireNonNull(decodeOptions);
            named = null;
        }
        // JPEG is decoded directly with the requested config and sample value; other kinds go
        // through decodeWithRotation.
        if (imageKind == ImageKinds.JPEG) {
            ResourceRef decodeWithColorSpace = ((BitmapDecoder2) mapDelegate.target).decodeWithColorSpace(rawImage, decodeOptions.config, i, named);
            TransformedImage transformedImage;
            try {
                Objects.requireNonNull(decodeWithColorSpace);
                rawImage.parseMetadata();
                int i2 = rawImage.width;
                rawImage.parseMetadata();
                int i3 = rawImage.height;
                int defaultMode = TransformedImage.DEFAULT_MODE;
                transformedImage = new TransformedImage(decodeWithColorSpace, qualityOptions, i2, i3);
                if (TransformedImage.KNOWN_KEYS.contains("is_rounded")) {
                    transformedImage.extras.put("is_rounded", (Object) false);
                }
            } catch (Throwable th) {
                ResourceRef.release(decodeWithColorSpace);
                throw th;
            }
            decodeWithColorSpace.close();
            return transformedImage;
        } else if (imageKind == ImageKinds.PNG) {
            rawImage.parseMetadata();
            // PNG needs both size hints; -1 in either one means the size was not read.
            if (rawImage.widthHint != -1) {
                rawImage.parseMetadata();
                if (rawImage.heightHint != -1) {
                    return mapDelegate.decodeWithRotation(rawImage, decodeOptions);
                }
            }
            throw new ImageDecodeError("image width or height is incorrect", rawImage);
        } else if (imageKind == ImageKinds.GIF) {
            return mapDelegate.decodeWithRotation(rawImage, decodeOptions);
        } else {
            // SKIP yields no image rather than an error.
            if (imageKind == ImageKinds.SKIP) {
                return null;
            }
            if (imageKind == ImageKind.UNKNOWN) {
                throw new ImageDecodeError("unknown image format", rawImage);
            }
            return mapDelegate.decodeWithRotation(rawImage, decodeOptions);
        }
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextHolder) this.target).value;
        return new ContextProvider(context);
    }

    @Override
    public void onTaskComplete(PendingTask task) {
        Exception exception = task.getException();
        SwitchRunnable switchRunnable = (SwitchRunnable) this.target;
        // An exception wins over cancellation: a task that failed is reported as failed even if it
        // was also canceled.
        if (exception != null) {
            TaskHandler.LOGGER.log(2, new Object[]{((CallableTask) switchRunnable.source).name.toUpperCase(), "- Finished with ERROR.", exception});
            if (((CallableTask) switchRunnable.source).cancelable) {
                PreviewEngine.reportError((PreviewEngine) ((TaskHandler) switchRunnable.target).holder.engine, exception, false);
            }
            ((CallableTask) switchRunnable.source).future.setFailure(exception);
        } else if (task.canceled) {
            TaskHandler.LOGGER.log(1, new Object[]{((CallableTask) switchRunnable.source).name.toUpperCase(), "- Finished because ABORTED."});
            ((CallableTask) switchRunnable.source).future.setFailure(new CancellationException());
        } else {
            TaskHandler.LOGGER.log(1, new Object[]{((CallableTask) switchRunnable.source).name.toUpperCase(), "- Finished."});
            ((CallableTask) switchRunnable.source).future.setResult(task.getResult());
        }
        // The task is unregistered on every path, under the handler's lock.
        synchronized (((TaskHandler) switchRunnable.target).lock) {
            TaskHandler.unregister((TaskHandler) switchRunnable.target, (CallableTask) switchRunnable.source);
        }
    }

    @Override
    public int getDecoratedStart(View view) {
        ViewGroup.MarginLayoutParams layoutParamBase = (LayoutParamBase) view.getLayoutParams();
        // The start edge excludes the left margin; getDecoratedEnd adds the right one.
        return LayoutManagerBase.getDecoratedStart(view) - layoutParamBase.leftMargin;
    }

    @Override
    public void onConnectionResult(ConnectionStatus connectionStatus) {
        // Error code 0 means the connection succeeded.
        boolean success = connectionStatus.errorCode == 0;
        ConnectionHolder connectionHolder = (ConnectionHolder) this.target;
        if (success) {
            connectionHolder.connect(null, connectionHolder.getFallbackClient());
            return;
        }
        ConnectionFailureHandler failureHandler = connectionHolder.failedListener;
        if (failureHandler != null) {
            failureHandler.onConnectionFailed(connectionStatus);
        }
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        // f keeps the original top inset. If k ends up different, the top inset is replaced before
        // it is passed on.
        int f = insets.getTop();
        ParentHolder0 parentHolder0 = (ParentHolder0) this.target;
        Context context = parentHolder0.context;
        int k = insets.getTop();
        boolean guardVisible;
        View anchor = parentHolder0.anchor;
        if (anchor != null && anchor.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parentHolder0.anchor.getLayoutParams();
            boolean z = true;
            if (parentHolder0.anchor.isShown()) {
                // The two rects are allocated once and reused on later inset passes.
                if (parentHolder0.tempRect == null) {
                    parentHolder0.tempRect = new Rect();
                    parentHolder0.tempRect2 = new Rect();
                }
                Rect rect = parentHolder0.tempRect;
                Rect rect2 = parentHolder0.tempRect2;
                rect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
                ViewGroup viewGroup = parentHolder0.contentParent;
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean methodFetched = WindowInsetsHelper.methodFetched;
                    ViewApi29Impl.computeSystemWindowInsets(viewGroup, rect, rect2);
                } else {
                    // older platforms expose the computation only through a hidden View method
                    if (!WindowInsetsHelper.methodFetched) {
                        WindowInsetsHelper.methodFetched = true;
                        try {
                            if (!(WindowInsetsHelper.computeFitSystemWindowsMethod = View.class
                                    .getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class))
                                    .isAccessible()) {
                                WindowInsetsHelper.computeFitSystemWindowsMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException e) {
                            // method not available on this platform
                        }
                    }
                    Method method = WindowInsetsHelper.computeFitSystemWindowsMethod;
                    if (method != null) {
                        try {
                            method.invoke(viewGroup, rect, rect2);
                        } catch (Exception e) {
                            // invocation failures leave the rects unchanged
                        }
                    }
                }
                int i = rect.top;
                int i3 = rect.left;
                int i4 = rect.right;
                ViewGroup viewGroup2 = parentHolder0.contentParent;
                WeakHashMap weakHashMap = ViewCompatHelper.tagMap;
                InsetsSnapshot rootWindowInsets = WindowInsetsGetter.getRootWindowInsets(viewGroup2);
                int b = rootWindowInsets == null ? 0 : rootWindowInsets.getLeft();
                int c = rootWindowInsets == null ? 0 : rootWindowInsets.getRight();
                boolean marginsChanged;
                // Layout params are reapplied only when a margin actually changed, which avoids an
                // extra layout pass.
                if (layoutParams.topMargin == i && layoutParams.leftMargin == i3 && layoutParams.rightMargin == i4) {
                    marginsChanged = false;
                } else {
                    layoutParams.topMargin = i;
                    layoutParams.leftMargin = i3;
                    layoutParams.rightMargin = i4;
                    marginsChanged = true;
                }
                // The guard view is created only once there is a positive top inset. Its height
                // follows the anchor's top margin, and gravity 51 is TOP|LEFT.
                if (i > 0 && parentHolder0.insetView == null) {
                    (parentHolder0.insetView = new View(context)).setVisibility(8);
                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51);
                    frameParams.leftMargin = b;
                    frameParams.rightMargin = c;
                    parentHolder0.contentParent.addView(parentHolder0.insetView, -1, frameParams);
                } else {
                    View view2 = parentHolder0.insetView;
                    if (view2 != null) {
                        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                        if (layoutParams2.height != layoutParams.topMargin || layoutParams2.leftMargin != b || layoutParams2.rightMargin != c) {
                            layoutParams2.height = layoutParams.topMargin;
                            layoutParams2.leftMargin = b;
                            layoutParams2.rightMargin = c;
                            parentHolder0.insetView.setLayoutParams(layoutParams2);
                        }
                    }
                }
                View view4 = parentHolder0.insetView;
                guardVisible = view4 != null;
                if (guardVisible && view4.getVisibility() != 0) {
                    View view5 = parentHolder0.insetView;
                    // 8192 is the light status bar flag; it selects the light guard color.
                    view5.setBackgroundColor((view5.getWindowSystemUiVisibility() & 8192) != 0
                            ? context.getColor(R.color.abc_decor_view_status_guard_light)
                            : context.getColor(R.color.abc_decor_view_status_guard));
                }
                // When the guard view is shown and the status area is not extended, the top inset
                // is consumed here and passed on as 0.
                if (!parentHolder0.extendsStatus && guardVisible) {
                    k = 0;
                }
                z = marginsChanged;
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                guardVisible = false;
            } else {
                guardVisible = false;
                z = false;
            }
            if (z) {
                parentHolder0.anchor.setLayoutParams(layoutParams);
            }
        } else {
            guardVisible = false;
        }
        View insetView = parentHolder0.insetView;
        if (insetView != null) {
            insetView.setVisibility(guardVisible ? 0 : 8);
        }
        return ViewCompatHelper.applyInsets(view, f != k ? insets.replaceInsets(insets.getLeft(), k, insets.getRight(), insets.getBottom()) : insets);
    }

    @Override
    public Object emitValue(TransformerFlow transformerFlow, Processor processor) {
        Object collectInto = ((MapDelegate) this.target).collectInto(new ValueWrapper(0, transformerFlow), processor);
        // The suspension marker must be returned unchanged so the caller suspends; any finished
        // result is reported as Unit.
        if (collectInto == SuspendState.COROUTINE_SUSPENDED) {
            return collectInto;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public View getChildAt(int i) {
        return ((LayoutManagerBase) this.target).getChildAt(i);
    }

    @Override
    public int getChildCount() {
        return ((LayoutManagerBase) this.target).getChildCount();
    }

    @Override
    public int getDecoratedEnd(View view) {
        ViewGroup.MarginLayoutParams layoutParamBase = (LayoutParamBase) view.getLayoutParams();
        return LayoutManagerBase.getDecoratedEnd(view) + layoutParamBase.rightMargin;
    }

    @Override
    public PendingTask fetchData(Object obj) {
        ResultValue resultValue = (ResultValue) obj;
        TaskGroup taskGroup = ((TaskHolder) this.target).group;
        // A null value completes at once with null. Otherwise the result waits for both the batch
        // and the metadata save.
        if (resultValue == null) {
            return TaskUtils.forResult(null);
        }
        return TaskUtils.whenAll((List) Arrays.asList(new PendingTask[]{TaskGroup.batchAll(taskGroup), taskGroup.accessor.saveBatchMetadata(null, (BatchMetadataStore) taskGroup.record.target)}));
    }

    @Override
    public boolean shouldIntercept(TouchEvent touchEvent) {
        ParentHolder parentHolder = (ParentHolder) this.target;
        // Events coming from this holder's own owner are never intercepted; the rest are decided
        // by the parent, if there is one.
        if (touchEvent == parentHolder.owner) {
            return false;
        }
        Objects.requireNonNull(((NestedScrollTarget) touchEvent).item);
        ParentNotifier parentNotifier = parentHolder.parent;
        return parentNotifier != null && parentNotifier.shouldIntercept(touchEvent);
    }

    public void addNode(LayoutNodeBase layoutNodeBase) {
        // Only attached nodes may be added; the assertion fires before the set is touched.
        if (!layoutNodeBase.isAttached()) {
            Assertions.fail("DepthSortedSet.add called on an unattached node");
        }
        ((SortedNodeSet) this.target).add(layoutNodeBase);
    }

    public synchronized void dispatchEvents(MultiValueMap multiValueMap) {
        boolean ignored = ReflectionCache.ignoredClasses.contains(multiValueMap);
        Set entrySet = null;
        if (!ignored) {
            try {
                Set entries = multiValueMap.entries.entrySet();
                Objects.requireNonNull(entries);
                entrySet = entries;
            } catch (Throwable th) {
                ReflectionCache.logError(multiValueMap, th);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet) {
            // Queues are created on demand. Entries whose queue cannot be created are dropped.
            SessionQueue sessionQueue = getOrCreate((PoolKey) entry.getKey());
            if (sessionQueue != null) {
                for (SessionItem item : (List<SessionItem>) entry.getValue()) {
                    sessionQueue.enqueue(item);
                }
            }
        }
    }

    public CornerSize negateOrWrap(CornerSize cornerSize) {
        // Percentage sizes are returned unchanged; other sizes are wrapped with the negated scale
        // factor.
        if (cornerSize instanceof PercentCornerSize) {
            return cornerSize;
        }
        return new ScaledCornerSize(-((Dimensions) this.target).getScaleFactor(), cornerSize);
    }
*/

    @Override
    public String toString() {
        switch (this.mode) {
/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
            case 14:
                return ((SortedNodeSet) this.target).toString();
*/
            default:
                return super.toString();
        }
    }

/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
    public synchronized SessionQueue getPoolFor(PoolKey poolKey) {
        Objects.requireNonNull(poolKey);
        return (SessionQueue) ((HashMap) this.target).get(poolKey);
    }

*/
    /**
     * This is the sum of the item counts across all queues, taken under this instance's lock.
     */
/* STAYS OUT (library internals, dispatchA): protobuf/Facebook SDK/Fresco/Compose/GMS/RecyclerView/camera roles merged here, not served or internal; no app caller
    public synchronized int countAll() {
        Iterator it = ((HashMap) this.target).values().iterator();
        int i = 0;
        while (it.hasNext()) {
            i += ((SessionQueue) it.next()).count();
        }
        return i;
    }

    public Set getUnmodifiableKeys() {
        synchronized ((HashSet) this.target) {
            // The result is a read-only view, not a copy, so later changes to the set show through
            // it.
            return DesugarCollections.unmodifiableSet((HashSet) this.target);
        }
    }

    public SessionQueue getOrCreate(PoolKey poolKey) {
        synchronized (this) {
            SessionQueue sessionQueue = (SessionQueue) ((HashMap) this.target).get(poolKey);
            // A queue can be built only when an attribution id is available. Without one, null is
            // returned and nothing is stored.
            if (sessionQueue == null) {
                Context context = AppContextHolder.getApplicationContext();
                SessionInfo sessionInfo = AppUtils2.getAttributionId(context);
                if (sessionInfo != null) {
                    sessionQueue = new SessionQueue(sessionInfo, PermissionUtils.getPermissionSource(context));
                }
            }
            if (sessionQueue != null) {
                ((HashMap) this.target).put(poolKey, sessionQueue);
                return sessionQueue;
            }
        }
        return null;
    }

    public ParcelableResult readFromParcel() {
        try {
            BaseBinderProxy proxy = (BinderHolder) this.target;
            // Transaction code 3 is sent on the binder. The reply parcel is recycled once the
            // result has been read from it.
            Parcel parcel = proxy.transact(proxy.createParcel(), 3);
            ParcelableResult result = (ParcelableResult) ParcelUtil.readParcelable(parcel, ParcelableResult.CREATOR);
            parcel.recycle();
            return result;
        } catch (RemoteException e) {
            // A remote failure is logged and reported as null.
            ErrorLogger.log(e);
            return null;
        }
    }

    public synchronized Set getKeys() {
        // This is the map's live key view, so later map changes show through it. Only fetching it
        // holds the lock.
        Set keySet = ((HashMap) this.target).keySet();
        Objects.requireNonNull(keySet);
        return keySet;
    }
*/
}
