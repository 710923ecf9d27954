package unnamed;

import androidx.appcompat.widget.PopupMenu;
import kotlinx.coroutines.CompletableDeferred;
import com.android.volley.VolleyError;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.otaliastudios.cameraview.CameraView;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.MySpotsFeedbackActivity;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * The int type chooses what value holds, and each method casts value to the one type it expects,
 * so calling a method on a holder of another type fails with a ClassCastException.
 */
public final class TypedHolder implements RequestCallback /* STAYS OUT (library roles' interfaces): MenuPresenterCallback, Sized, DataListener, ErrorListener, ValueSupplier,
        FlingTarget, ContinuationStep, BitmapArrayPool, InsetsListener, MenuOpenCallback, IndexedSupplier */ {
    public static volatile TypedHolder instance;
    /* STAYS OUT (fresco: bitmap object pool; no app use
    private static final ObjectPool pool = new ObjectPool(4);
    */
    public static final TypedHolder bradford = new TypedHolder(1,
            new float[]{0.8951F, -0.7502F, 0.0389F, 0.2664F, 1.7135F, -0.0685F, -0.1614F, 0.0367F, 1.0296F});
    /* STAYS OUT (compose/okhttp index rule cache; no app use
    public static final IndexRule cache = new IndexRule(11);
    */
    public final int type;
    public final Object value;

    /**
     * Types without their own case get lazily loaded preferences, which getPreferences relies on.
     */
    /* STAYS OUT (fresco / compose / kotlinx-coroutines / facebook-sdk roles (single-int constructor, view callback, cancelAll, bitmap recycle); no app file constructs these kinds
    public TypedHolder(int type) {
        this.type = type;
        switch (type) {
            case 2:
                {
                    int flags = MemoryConstants.NO_FLAGS;
                    Rule[] rules = {Rules.DEFAULT, cache};
                    this.value = new RuleChain(10, rules);
                    return;
                }
            case 6:
                this.value = new AtomicInteger(0);
                return;
            case 7:
                this.value = new ArrayStorage(new PendingRequest[16]);
                return;
            case 16:
                {
                    Set set = Collections.newSetFromMap(new IdentityHashMap<>());
                    // getClass is called only to throw early on a null set.
                    set.getClass();
                    this.value = set;
                    return;
                }
            case 21:
                this.value = new ConcurrentHashMap<>();
                return;
            case 23:
                this.value = States.mutable(Boolean.FALSE);
                return;
            default:
                this.value = new LazyValue(PreferencesSupplier.INSTANCE);
                return;
        }
    }

    public static void attachToView(BaseActivity activity, View view) {
        TypedHolder holder = new TypedHolder(19, activity);
        // A finishing activity gets no view callback.
        if (activity.isFinishing()) {
            return;
        }
        ViewCallback callback = new ViewCallback(view, holder);
        activity.callbacks.add(callback);
    }

    public void cancelAll(CancellationException e) {
        ArrayStorage arrayStorage = (ArrayStorage) this.value;
        int size = arrayStorage.size;
        // Continuations are copied out first because each cancel is expected to remove its request
        // from the storage, which would shift the array while it is being walked.
        Resumable[] continuations = new Resumable[size];
        for (int index = 0; index < size; index++) {
            continuations[index] = ((PendingRequest) arrayStorage.items[index]).continuation;
        }
        for (int index = 0; index < size; index++) {
            continuations[index].cancel(e);
        }
        // Every cancel must have removed its request; any request left over means one was not
        // cancelled, and that is reported as a failure.
        if (arrayStorage.size == 0) {
            return;
        }
        StateChecks.fail("uncancelled requests present");
    }

    @Override
    public void recycle(Object object) {
        Bitmap bitmap = (Bitmap) object;
        bitmap.getClass();
        ((Set) this.value).remove(bitmap);
        bitmap.recycle();
    }

    */
    /** Spot filter popup of the map and list screens: one checkable item "show upcoming spots". */
    public static void showFilterPopup(Activity activity, View anchor) {
        PopupMenu popup = new PopupMenu(activity, anchor);
        MenuItem upcoming = popup.getMenu().add(0, 1, 0, R.string.spot_filter_show_upcoming);
        upcoming.setCheckable(true);
        upcoming.setChecked(!SpotModelFilter.isFilteringUpcoming());
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == 1) {
                // Toggles the stored setting; SpotModelFilter broadcasts the change.
                SpotModelFilter.INSTANCE.updateFilter(!item.isChecked());
                return true;
            }
            return false;
        });
        popup.show();
    }

    public static void showFilterMenu(Activity activity, View anchor) {
        showFilterPopup(activity, anchor);
    }

    @Override
    public void handleResult(Object result) {
        onDataLoaded(result);
    }

    @Override
    public void handleFailure(VolleyError error) {
        onEmpty(error);
    }

    public void onDataLoaded(Object object) {
        switch (this.type) {
            case 26:
                {
                    FeedbackCollector feedback = (FeedbackCollector) object;
                    MySpotsFeedbackActivity mySpotsFeedbackActivity = (MySpotsFeedbackActivity) this.value;
                    // Clearing the pending request marks the load as finished, both here and in
                    // onEmpty.
                    mySpotsFeedbackActivity.markReadRequest = null;
                    mySpotsFeedbackActivity.adapter.clear();
                    String[] arrayOfString = mySpotsFeedbackActivity.getResources().getStringArray(R.array.spot_status);
                    SparseArray byStatus = feedback.items;
                    for (int i = 0; i < byStatus.size(); i++) {
                        int status = byStatus.keyAt(i);
                        ArrayList list = (ArrayList) byStatus.get(status);
                        if (!list.isEmpty()) {
                            // Status keys index the spot_status string array, so every key must
                            // lie within that array; empty lists get no header.
                            mySpotsFeedbackActivity.adapter.add(new HeaderItem(arrayOfString[status]));
                        }
                        EnumSet lastStyle = SpotRow.styleFlags(false);
                        EnumSet innerStyle = SpotRow.styleFlags(true);
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            Spot purchaseItem = (Spot) iterator.next();
                            // rows followed by another row get the inner style
                            EnumSet enumSet = iterator.hasNext() ? innerStyle : lastStyle;
                            SpotRow row = new SpotRow(purchaseItem, enumSet);
                            row.clickHandler = new LambdaDispatcher(14, purchaseItem);
                            mySpotsFeedbackActivity.adapter.add(row);
                        }
                    }
                    mySpotsFeedbackActivity.adapter.notifyDataSetChanged();
                    mySpotsFeedbackActivity.invalidateOptionsMenu();
                    mySpotsFeedbackActivity.setLoaderVisible(false);
                    return;
                }
            case 28:
                {
                    Object items = (ArrayList) object;
                    ((CompletableDeferred) this.value).complete(items == null ? Collections.emptyList() : items);
                    return;
                }
            default:
                {
                    ArrayList list = (ArrayList) object;
                    ItemListFragment fragment = (ItemListFragment) this.value;
                    fragment.pendingRequest = null;
                    fragment.items = list;
                    ItemAdapter adapter = fragment.adapter;
                    adapter.items = list;
                    adapter.notifyDataSetChanged();
                    fragment.updateEmptyView();
                    // 8 is View.GONE, hiding the progress view once data or an empty result
                    // arrives.
                    fragment.progressView.setVisibility(8);
                    return;
                }
        }
    }

    public void onEmpty(VolleyError responseError) {
        switch (this.type) {
            case 26:
                {
                    MySpotsFeedbackActivity mySpotsFeedbackActivity = (MySpotsFeedbackActivity) this.value;
                    mySpotsFeedbackActivity.markReadRequest = null;
                    mySpotsFeedbackActivity.setLoaderVisible(false);
                    return;
                }
            case 28:
                {
                    ((CompletableDeferred) this.value).complete(Collections.emptyList());
                    return;
                }
            default:
                {
                    ItemListFragment fragment = (ItemListFragment) this.value;
                    fragment.pendingRequest = null;
                    fragment.updateEmptyView();
                    fragment.progressView.setVisibility(8);
                    return;
                }
        }
    }

    /* STAYS OUT (appcompat menu, compose scroll/insets/drawing, cameraview dispatch, okhttp call and facebook-sdk app-link roles; only reached through kinds no app file constructs (app files construct kinds 26, 28)
    @Override
    public void setMenuItemChecked(MenuModel menu, boolean allMenusAreClosing) {
        WindowDelegate delegate = (WindowDelegate) this.value;
        MenuModel rootMenu = menu.getRootMenu();
        // A submenu is matched through its root menu, because panels only store root menus.
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        PanelState[] panels = delegate.panels;
        // A null panels array counts as empty, so no panel is found and nothing is closed.
        int count = panels != null ? panels.length : 0;
        PanelState panel = null;
        int index = 0;
        while (index < count) {
            PanelState candidate = panels[index];
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
            index++;
        }
        if (panel != null) {
            // Closing from a submenu reports the root menu as closed and closes its panel fully.
            if (isSubMenu) {
                delegate.onPanelClosed(panel.featureId, panel, rootMenu);
                delegate.closePanel(panel, true);
                return;
            }
            delegate.closePanel(panel, allMenusAreClosing);
        }
    }

    @Override
    public boolean scrollVerticallyBy(float velocity) {
        // A zero velocity leaves any running scroll untouched and reports that nothing was
        // consumed.
        if (velocity == 0.0F) {
            return false;
        }
        // The current scroll animation is aborted before the new fling starts.
        stopScroll();
        ((NestedScrollView) this.value).fling((int) velocity);
        return true;
    }

    @Override
    public float getScrollFactor() {
        // The sign is flipped so the factor matches the direction the fling and scroll calls
        // expect.
        return -((NestedScrollView) this.value).getVerticalScrollFactorCompat();
    }

    @Override
    public Object get() {
        switch (this.type) {
            case 12:
                {
                    Context context = (Context) ((ContextHolder) this.value).context;
                    CacheKeyFactory keyFactory = new CacheKeyFactory(11);
                    CacheSizer sizer = new CacheSizer(10);
                    return new Cache(context, keyFactory, sizer, 21);
                }
            case 13:
                {
                    int maxSize = Math.min(((ActivityManager) this.value).getMemoryClass() * 1048576, Integer.MAX_VALUE);
                    // cache size depends on the app's memory class
                    int cacheSize;
                    // With a memory class of 24 this gives 4 MiB, with 48 it gives 6 MiB, and with
                    // 256 it gives a quarter, 64 MiB.
                    if (maxSize < 33554432) {
                        cacheSize = 4194304;
                    } else if (maxSize < 67108864) {
                        cacheSize = 6291456;
                    } else {
                        cacheSize = maxSize / 4;
                    }
                    return new MemoryLimits(cacheSize, 256, Integer.MAX_VALUE, Integer.MAX_VALUE);
                }
            default:
                {
                    Repository repository = (Repository) ((ValueHolder) this.value).value;
                    return new RepositoryClient(repository);
                }
        }
    }

    @Override
    public void stopScroll() {
        ((NestedScrollView) this.value).mScroller.abortAnimation();
    }

    public List getTopItems(int count, RectTransform transform) {
        ArrayList list = new ArrayList<>();
        ArrayList items = (ArrayList) this.value;
        // Sorts the held list in place, so the order stays changed for later callers.
        Collections.sort(items);
        int size = items.size();
        int index = 0;
        while (index < size) {
            Object item = items.get(index);
            index++;
            WeightedRect weightedRect = (WeightedRect) item;
            list.add(transform.apply(weightedRect.rect, weightedRect.weight));
        }
        // A count larger than the list returns all items; the result is a view of the new list.
        return list.subList(0, Math.min(count, list.size()));
    }

    @Override
    public InsetsSnapshot applyWindowInsets(View view, InsetsSnapshot insets) {
        InsetsImpl impl = insets.impl;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;
        // Work is done only when the insets differ from the ones last applied.
        if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
            coordinatorLayout.mLastInsets = insets;
            boolean drawStatusBarBackground = insets.getTopInset() > 0;
            coordinatorLayout.mDrawStatusBarBackground = drawStatusBarBackground;
            // The layout draws itself only when it has a status bar background or its own
            // background.
            coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.getBackground() == null);
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = coordinatorLayout.getChildAt(index);
                    WeakHashMap animatorMap = ViewHelpers.animatorMap;
                    if (child.getFitsSystemWindows() && ((ChildLayoutParams) child.getLayoutParams()).behavior != null
                            && impl.isConsumed()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    public SharedPreferences getPreferences() {
        // Once this object has been recorded as crashing, preferences are no longer read and null
        // is returned.
        if (ReflectionCache.crashingObjects.contains(this)) {
            return null;
        }
        try {
            Object preferences = ((LazyValue) this.value).getValue();
            preferences.getClass();
            return (SharedPreferences) preferences;
        } catch (Throwable e) {
            // Any throwable is recorded and turned into a null result instead of being thrown.
            ReflectionCache.handleThrowable(this, e);
            return null;
        }
    }

    public void handleDeepLink(Activity activity) {
        boolean contains = ReflectionCache.crashingObjects.contains(this);
        try {
            if (!contains) {
                Uri data = activity.getIntent().getData();
                // Campaign ids are looked up only when the launching intent carries a data URI.
                if (data != null) {
                    Intent intent = activity.getIntent();
                    intent.getClass();
                    storeCampaignIds(data, intent);
                }
            }
        } catch (Throwable e) {
            ReflectionCache.handleThrowable(this, e);
        }
    }

    public void inset(float left, float top, float right, float bottom) {
        Cache drawCache = (Cache) this.value;
        Controller controller = drawCache.getTransform();
        float width = Float.intBitsToFloat((int) (drawCache.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (drawCache.getSize() & 0xffffffffL)) - (bottom + top);
        // width and height packed into one long
        long widthBits = Float.floatToRawIntBits(width);
        // Width sits in the high 32 bits and height in the low 32, each as raw float bits. For a
        // 100 by 50 size with insets 10, 5, 10, 5 the new size is 80 by 40.
        long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        // Written as a negated >= so that NaN fails the check as well as negative sizes.
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0F)
                || !(Float.intBitsToFloat((int) (size & 0xffffffffL)) >= 0.0F)) {
            ArgumentChecks.fail("Width and height must be greater than or equal to zero");
        }
        drawCache.setSize(size);
        // The origin moves by the left and top insets only after the smaller size is stored.
        controller.translate(left, top);
    }

    public void release() {
        ((ResourceOwner) this.value).handle.close();
    }

    @Override
    public ResultTask dispatchCameraOpened(Object object) {
        ItemTypeFilter options = (ItemTypeFilter) object;
        // A null options argument is reported as a failure; otherwise the event is logged and
        // delivered on the camera view's UI handler.
        if (options != null) {
            Query query = ((CameraSession) this.value).callbacks;
            EventLogger logger = (EventLogger) query.logger;
            Object[] arrayOfObject = {"dispatchOnCameraOpened", options};
            logger.getClass();
            EventLogger.log(1, arrayOfObject);
            ((CameraView) query.cameraView).mUiHandler.post(new DelayedRunnable(query, 18, options));
            // The returned task is already complete, with a null value.
            return ResultTasks.forValue(null);
        }
        Checks.fail("Null options!");
        return null;
    }

    @Override
    public boolean dispatchMenuOpened(MenuModel menu) {
        WindowDelegate delegate = (WindowDelegate) this.value;
        // Only a root menu is passed on, and only when there is an action bar and the delegate is
        // not destroyed; true is returned in every case.
        if (menu == menu.getRootMenu() && delegate.hasActionBar) {
            Window.Callback callback = delegate.window.getCallback();
            if (callback != null && !delegate.destroyed) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    public void onFailure(HttpCall httpCall, IOException e) {
        PendingCall call = (PendingCall) this.value;
        // A call that is already completed is left as it is, so only the first outcome is
        // recorded.
        if (!(PendingCall.STATE.get(call) instanceof CompletedState)) {
            call.complete(new FailureResult(e));
        }
    }

    public void storeCampaignIds(Uri uri, Intent intent) {
        if (ReflectionCache.crashingObjects.contains(this)) {
            return;
        }
        try {
            String campaignIds = null;
            if (!ReflectionCache.crashingObjects.contains(this)) {
                try {
                    // Campaign ids come from the JSON in the al_applink_data query parameter
                    // first.
                    String queryParameter = uri.getQueryParameter("al_applink_data");
                    if (queryParameter != null) {
                        try {
                            campaignIds = new JSONObject(queryParameter).getString("campaign_ids");
                        } catch (Exception e) {
                            // malformed app link data is ignored
                            campaignIds = null;
                        }
                    }
                } catch (Throwable e) {
                    ReflectionCache.handleThrowable(this, e);
                }
            }
            // The intent's al_applink_data bundle is read only when the URI gave no ids.
            if (campaignIds == null) {
                String fromExtras = null;
                if (!ReflectionCache.crashingObjects.contains(this)) {
                    try {
                        BaseBundle bundleExtra = intent.getBundleExtra("al_applink_data");
                        if (bundleExtra != null) {
                            fromExtras = bundleExtra.getString("campaign_ids");
                        }
                    } catch (Throwable e) {
                        ReflectionCache.handleThrowable(this, e);
                    }
                }
                campaignIds = fromExtras;
            }
            if (campaignIds != null) {
                // Nothing is written unless one of the two sources gave ids; apply writes
                // asynchronously.
                getPreferences().edit().putString("campaign_ids", campaignIds).apply();
            }
        } catch (Throwable e) {
            ReflectionCache.handleThrowable(this, e);
        }
    }

    public void stopAll() {
        ArrayStorage arrayStorage = (ArrayStorage) this.value;
        // The loop runs only when first is at most last, with last inclusive; an empty storage
        // skips straight to clear.
        IndexRange indexRange = ApiUrls.until(0, arrayStorage.size);
        int i = indexRange.first;
        int j = indexRange.last;
        if (i <= j) {
            while (true) {
                ((PendingRequest) arrayStorage.items[i]).continuation.resume(Completion.INSTANCE);
                if (i == j) {
                    break;
                }
                i++;
            }
        }
        // Cleared only after every pending continuation was resumed.
        arrayStorage.clear();
    }
    */

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                // Type 1 is the bradford instance.
                return "Bradford";
            default:
                return super.toString();
        }
    }

    /* STAYS OUT (compose drawing transform / fresco bitmap pool roles; no app file constructs these kinds
    public TypedHolder transformBounds(RectTransform transform) {
        ArrayList list = new ArrayList<>();
        ArrayList items = (ArrayList) this.value;
        int size = items.size();
        int index = 0;
        while (index < size) {
            Object item = items.get(index);
            index++;
            WeightedRect weightedRect = (WeightedRect) item;
            weightedRect.getClass();
            // Bounds start inverted, at the largest and smallest floats, so the first included
            // point sets all four edges.
            RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -3.4028235E38F, -3.4028235E38F);
            PointF corner = new PointF();
            RectF rect = weightedRect.rect;
            // grow the bounds by each mapped corner of the rectangle
            corner.set(rect.left, rect.top);
            PointF topLeft = transform.mapPoint(corner);
            WeightedRect.include(bounds, topLeft);
            // The point returned for the previous corner is reused as the input for the next one,
            // after it has been added to the bounds.
            topLeft.set(rect.right, rect.top);
            PointF topRight = transform.mapPoint(topLeft);
            WeightedRect.include(bounds, topRight);
            topRight.set(rect.right, rect.bottom);
            PointF bottomRight = transform.mapPoint(topRight);
            WeightedRect.include(bounds, bottomRight);
            bottomRight.set(rect.left, rect.bottom);
            WeightedRect.include(bounds, transform.mapPoint(bottomRight));
            list.add(new WeightedRect(bounds, weightedRect.weight));
        }
        // The result keeps each rectangle's weight but holds the axis-aligned bounds of its four
        // mapped corners.
        return new TypedHolder(25, list);
    }

    public void translate(float dx, float dy) {
        ((Cache) this.value).getTransform().translate(dx, dy);
    }

    @Override
    public Object get(int height) {
        // Bitmaps are one pixel wide with half the height rounded up, so a height of 7 gives 4
        // rows.
        Bitmap bitmap = Bitmap.createBitmap(1, (int) Math.ceil(height / 2.0), Bitmap.Config.RGB_565);
        bitmap.getClass();
        ((Set) this.value).add(bitmap);
        return bitmap;
    }

    */
    public TypedHolder(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /* STAYS OUT (compose event source / emoji EditText helper / androidx ContentInfo constructors; no app code constructs them
    public TypedHolder(EventSource source) {
        this.type = 10;
        this.value = new IndexedCallback(7, source);
    }

    public TypedHolder(EditText v) {
        this.type = 17;
        this.value = new EditTextHelper(v);
    }

    public TypedHolder(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.type = 22;
        // API 25 and later use the framework content info; older versions use the compat one.
        if (Build.VERSION.SDK_INT >= 25) {
            this.value = new FrameworkContentInfo(contentUri, description, linkUri);
        } else {
            this.value = new CompatContentInfo(contentUri, description, linkUri, 5);
        }
    }
    */
}
