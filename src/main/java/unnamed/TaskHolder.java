package unnamed;

import com.facebook.common.logging.FLog;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ActionMenuView;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.InvoiceViewerActivity;
import com.melvelio.melvelio.ui.MySpotFeedbackActivity;
import com.melvelio.melvelio.ui.MyStreetScoreActivity;
import com.melvelio.melvelio.ui.PushRegionsSettingsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * Shared callback holder: {@code kind} selects the behaviour and {@code delegate} holds its target.
 */
@SuppressWarnings("all")
public final class TaskHolder implements RequestCallback /* STAYS OUT (library roles' interfaces): MenuChangeListener, BitmapConsumer, Releaser, SizeEstimator, QueryProvider, DismissListener, FilterTarget, FinishListener, Sized, MenuPerformer, LifecycleCallback, ResultListener, SizeProvider */ {
    /**
     * The type of delegate depends on kind. Each method casts it to the type it needs, so a call
     * made for the wrong kind throws ClassCastException.
     */
    public Object delegate;
    public final int kind;
    /**
     * Pooled holders are chained through delegate, and the pool holds at most 5.
     */
    public static int sPoolSize;
    public static final Object POOL_LOCK = new Object();
    public static TaskHolder sPool;

    public TaskHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            // A count of 1 means the first countDown releases the waiters.
            case 11:
                this.delegate = new CountDownLatch(1);
                return;
            /* STAYS OUT (compose runtime: slot-table holder (kind 13); no app file constructs it
            case 13:
                this.delegate = SlotFactory.create(Placeholders.VALUE);
                return;
            */
            // Holds header names and values alternately.
            case 21:
                this.delegate = new ArrayList<>(20);
                return;
            /* STAYS OUT (compose SafeIterableList (kind 28) / facebook-sdk AccessTokenManager SharedPreferences (other kinds, only from FileCacheHelper = facebook AccessTokenManager copy); no app caller
            case 28:
                this.delegate = new SafeIterableList(null);
                return;
            // Any other kind loads a private SharedPreferences file.
            default: {
                SharedPreferences sharedPreferences = SdkContext.getApplicationContext()
                        .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0);
                sharedPreferences.getClass();
                this.delegate = sharedPreferences;
                return;
            }
            */
        }
    }

    /* STAYS OUT (fresco: BitmapPool releaser role; no app file constructs that kind
    @Override
    public void consumeBitmap(Object value) {
        Bitmap bitmap = (Bitmap) value;
        // The bitmap is recycled even when put throws.
        try {
            ((BitmapPool) this.delegate).put(bitmap);
        } finally {
            bitmap.recycle();
        }
    }

    */
    @Override
    public void handleResult(Object result) {
        dispatch(result);
    }

    @Override
    public void handleFailure(VolleyError error) {
        onDiscard(error);
    }

    public void dispatch(Object od) {
        switch (this.kind) {
            case 10: {
                SpotGroup2[] groups = (SpotGroup2[]) od;
                int length = groups.length;
                CleanupManager manager = ((CleanableSpotsTask) this.delegate).owner;
                manager.request = null;
                // A stopped manager or an empty result finishes the cleanup. Otherwise a follow-up
                // task processes the groups.
                if (!manager.stopped && groups.length > 0) {
                    manager.cleanupTask = new CleanableSpotsTask(manager, 1);
                    manager.cleanupTask.execute(new SpotGroup2[][]{groups});
                } else {
                    manager.finish();
                }
                break;
            }
            case 16: {
                boolean sent = (boolean) od;
                Fragment fragment = (Fragment) this.delegate;
                if (sent) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.reset_password_sent), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.reset_password_not_sent), Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 22: {
                Void unused = (Void) od;
                InvoiceViewerActivity activity = (InvoiceViewerActivity) this.delegate;
                activity.sendRequest = null;
                Toast.makeText(activity, activity.getString(R.string.invoice_sent), Toast.LENGTH_LONG).show();
                break;
            }
            case 25: {
                ArrayList items = (ArrayList) od;
                MySpotFeedbackActivity activity = (MySpotFeedbackActivity) this.delegate;
                activity.feedbackRequest = null;
                activity.adapter.clear();
                // The adapter was cleared above, so reloading does not duplicate rows. The header
                // and the dialog appear only when there is feedback.
                if (!items.isEmpty()) {
                    activity.adapter.add(new HeaderItem(activity.getString(R.string.spot_feedback)));
                    Feedback first = (Feedback) items.get(0);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(first.text);
                    builder.create().show();
                }

                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Feedback feedback = (Feedback) iterator.next();
                    ItemAdapter adapter = activity.adapter;
                    FeedbackRow row = new FeedbackRow(0);
                    row.feedback = feedback;
                    adapter.add(row);
                }
                activity.adapter.notifyDataSetChanged();
                activity.loader.setVisibility(View.GONE);
                break;
            }
            case 26: {
                UserProfile3 profile = (UserProfile3) od;
                MyStreetScoreActivity activity = (MyStreetScoreActivity) this.delegate;
                activity.request = null;
                activity.scoreData = profile;
                activity.updateViews();
                break;
            }
            default: {
                FenceInfo info = (FenceInfo) od;
                PushRegionsSettingsActivity activity = (PushRegionsSettingsActivity) this.delegate;
                activity.pendingRequest = null;
                activity.loadRegions();
                break;
            }
        }
    }

    /**
     * The latch is counted down on completion, success or failure alike, so a waiter is never left
     * blocked by the outcome.
     */
    /* STAYS OUT (play-services-tasks Tasks.await latch listeners (kind 11, only from TaskCache = GMS Tasks copy) and ContentProviderClient closer (kind 19); no app caller. The app API callback kinds use RequestCallback onSuccess/onError/onFailure instead
    @Override
    public void markDone() {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public void onSuccess(Object result) {
        ((CountDownLatch) this.delegate).countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.delegate).countDown();
    }

    */
    /**
     * The client is null when no provider matched the URI.
     */
    /* STAYS OUT (play-services-tasks Tasks.await latch listeners (kind 11, only from TaskCache = GMS Tasks copy) and ContentProviderClient closer (kind 19); no app caller. The app API callback kinds use RequestCallback onSuccess/onError/onFailure instead
    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) this.delegate;
        if (client != null) {
            client.release();
        }
    }
    */

    private final void ignoreResult(VolleyError value) {
    }

    /**
     * Failure handler, chosen by kind. Kind 16 ignores failures.
     */
    public void onDiscard(VolleyError value) {
        switch (this.kind) {
            case 10: {
                CleanupManager manager = ((CleanableSpotsTask) this.delegate).owner;
                manager.request = null;
                // The manager is marked failed before finish so that finish can see it.
                manager.failed = true;
                ((CleanableSpotsTask) this.delegate).owner.finish();
                break;
            }
            case 16:
                break;
            case 22:
                ((InvoiceViewerActivity) this.delegate).sendRequest = null;
                break;
            case 25: {
                MySpotFeedbackActivity activity = (MySpotFeedbackActivity) this.delegate;
                activity.feedbackRequest = null;
                // 8 is View.GONE.
                activity.loader.setVisibility(8);
                break;
            }
            case 26: {
                MyStreetScoreActivity activity = (MyStreetScoreActivity) this.delegate;
                activity.request = null;
                activity.finish();
                break;
            }
            default:
                ((PushRegionsSettingsActivity) this.delegate).pendingRequest = null;
        }
    }

    /**
     * Takes the oldest pending request. The result is dropped when its fragment can no longer be
     * found.
     */
    /* STAYS OUT (androidx fragment result queue / content provider / appcompat menu / play-services-tasks / okhttp headers / fresco cache / compose pointer roles; only reached through kinds no app file constructs (app files construct kinds 22, 25, 26)
    @Override
    public void onResult(Object result) {
        ResultPayload payload = (ResultPayload) result;
        TaskQueue queue = (TaskQueue) this.delegate;
        PendingItem entry = (PendingItem) queue.pendingRequests.pollFirst();
        if (entry != null) {
            ApiClient fragment = queue.store.find(entry.key);
            if (fragment == null) {
                return;
            }

            fragment.handleResult(entry.requestCode, payload.code, payload.data);
        }
    }

    */
    /**
     * Returns null when there is no client or the provider throws RemoteException.
     */
    /* STAYS OUT (androidx fragment result queue / content provider / appcompat menu / play-services-tasks / okhttp headers / fresco cache / compose pointer roles; only reached through kinds no app file constructs (app files construct kinds 22, 25, 26)
    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        Cursor cursor = null;

        try {
            if ((ContentProviderClient) this.delegate == null) {
                return null;
            }

            // The selection string is fixed, so selectionArgs should supply exactly one value.
            cursor = ((ContentProviderClient) this.delegate).query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
        }

        return cursor;
    }

    */
    /**
     * Providers are asked in order and the first that handles the item wins. Otherwise the toolbar
     * listener decides, and the result is false when neither exists.
     */
    /* STAYS OUT (androidx fragment result queue / content provider / appcompat menu / play-services-tasks / okhttp headers / fresco cache / compose pointer roles; only reached through kinds no app file constructs (app files construct kinds 22, 25, 26)
    @Override
    public boolean performMenuItem(MenuBuilder menu, MenuItem item) {
        MenuClickCallback callback = ((ActionMenuView) this.delegate).x;
        if (callback != null) {
            Toolbar toolbar = (Toolbar) ((ToolbarMenuCallback) callback).toolbar;
            Iterator iterator = ((CopyOnWriteArrayList) toolbar.S.o).iterator();
            boolean handled;
            while (true) {
                if (!iterator.hasNext()) {
                    // no provider consumed the item, fall back to the toolbar listener
                    ToolbarListener listener = toolbar.U;
                    handled = listener != null ? ((ToolbarOwner) ((ToolbarListenerImpl) listener).owner).windowCallback.onMenuItemSelected(0, item) : false;
                    break;
                }
                if (((MenuProviderEntry) iterator.next()).provider.handle()) {
                    handled = true;
                    break;
                }
            }
            return handled;
        }
        return false;
    }

    */
    /**
     * Always returns a task already completed with null. A non-null request first resets the
     * manager, re-registers its dispatcher and completes it.
     */
    /* STAYS OUT (androidx fragment result queue / content provider / appcompat menu / play-services-tasks / okhttp headers / fresco cache / compose pointer roles; only reached through kinds no app file constructs (app files construct kinds 22, 25, 26)
    @Override
    public CameraResult applyFilter(Object param) {
        CleanupRequest request = (CleanupRequest) param;
        ManagerHolder holder = (ManagerHolder) this.delegate;
        if (request == null) {
            return Tasks.forResult(null);
        }
        TaskManager2 manager = (TaskManager2) holder.manager;
        TaskManager2.reset(manager);
        manager.registry.register(null, (TaskDispatcher) manager.config.dispatcher);
        manager.completion.complete(null);
        return Tasks.forResult(null);
    }

    */
    /**
     * Copies the alternating name and value list into a Headers object.
     */
    /* STAYS OUT (androidx fragment result queue / content provider / appcompat menu / play-services-tasks / okhttp headers / fresco cache / compose pointer roles; only reached through kinds no app file constructs (app files construct kinds 22, 25, 26)
    public Headers toArray2() {
        ArrayList value = (ArrayList) this.delegate;
        return new Headers((String[]) value.toArray(new String[0]));
    }

    */
    /**
     * Runs under this holder's lock. A valid entry is returned as a copy, and a closed entry is
     * removed, logged and reported as null.
     */
    /* STAYS OUT (androidx fragment result queue / content provider / appcompat menu / play-services-tasks / okhttp headers / fresco cache / compose pointer roles; only reached through kinds no app file constructs (app files construct kinds 22, 25, 26)
    public SharedReference getCachedReference(CacheKey key) {
        synchronized (this) {
            SharedReference reference = (SharedReference) ((HashMap) this.delegate).get(key);
            if (reference != null) {
                synchronized (reference) {
                    if (SharedReference.isValid(reference)) {
                        return SharedReference.copyOf(reference);
                    }
                    ((HashMap) this.delegate).remove(key);
                    Log2.warn(TaskHolder.class, "Found closed reference %d for key %s (%d)", System.identityHashCode(reference), key.id, System.identityHashCode(key));
                }
                return null;
            }
            return reference;
        }
    }

    public TaskValue getCurrent() {
        return (TaskValue) ((AtomicSlot) this.delegate).getValue();
    }

    */
    /**
     * Lock-free update that retries until compareAndSwap succeeds against the value it read.
     */
    /* STAYS OUT (androidx fragment result queue / content provider / appcompat menu / play-services-tasks / okhttp headers / fresco cache / compose pointer roles; only reached through kinds no app file constructs (app files construct kinds 22, 25, 26)
    public void offerMinimum(TaskValue candidate) {
        candidate.getClass();
        AtomicSlot slot = (AtomicSlot) this.delegate;
        Object current;
        Object next;
        do {
            current = slot.getValue();
            TaskValue currentValue = (TaskValue) current;
            // An empty, placeholder or failed value is replaced by the candidate outright.
            if (currentValue instanceof ThrowableHolder || Equality.areEqual(currentValue, Placeholders.VALUE)) {
                next = candidate;
            } else if (currentValue instanceof PendingMarker) {
                // A pending value is kept unless the candidate has a strictly higher priority.
                next = candidate.priority > currentValue.priority ? candidate : currentValue;
            } else {
                if (!(currentValue instanceof ResolvedMarker)) {
                    Checks.unexpectedBranch();
                    return;
                }

                next = currentValue;
            }
            // the slot stores a sentinel instead of null
            DelayedState empty = Sentinels.EMPTY;
            // Both sides of the swap use the sentinel in place of null.
            if (current == null) {
                current = empty;
            }
            if (next == null) {
                next = empty;
            }
        } while (!slot.compareAndSwap(current, next));
    }

    */
    /**
     * Returns a fixed true state when the helper's state is 1. Otherwise it returns a false state
     * and registers a callback to update it.
     */
    /* STAYS OUT (androidx fragment result queue / content provider / appcompat menu / play-services-tasks / okhttp headers / fresco cache / compose pointer roles; only reached through kinds no app file constructs (app files construct kinds 22, 25, 26)
    public ReadyState ensureReady() {
        ExecutorHelper helper = ExecutorHelper.get();
        if (helper.getState() == 1) {
            return new FixedReadyState(1, true);
        }
        MutableReadyState state = StateFactory.mutableOf(Boolean.FALSE);
        helper.register(new ReadyCallback(state, this));
        return state;
    }

    @Override
    public void onNotify(Object model) {
        EntryKey key = (EntryKey) model;
        ((EntryObserver) this.delegate).getClass();
    }

    @Override
    public void onCleared(Object model) {
        EntryKey key = (EntryKey) model;
        ((EntryObserver) this.delegate).getClass();
    }

    @Override
    public void onDismissed(Object model) {
        EntryKey key = (EntryKey) model;
        ((EntryObserver) this.delegate).getClass();
    }

    @Override
    public void onMenuChanged(MenuBuilder menu) {
        MenuChangeListener listener = ((ActionMenuView) this.delegate).s;
        if (listener != null) {
            listener.onMenuChanged(menu);
        }
    }

    */
    /**
     * The new reference must be valid. Only an existing entry whose target matches is removed.
     */
    /* STAYS OUT (androidx fragment result queue / content provider / appcompat menu / play-services-tasks / okhttp headers / fresco cache / compose pointer roles; only reached through kinds no app file constructs (app files construct kinds 22, 25, 26)
    public synchronized void replaceEntry(EntryKey key, SharedReference newReference) {
        key.getClass();
        newReference.getClass();
        TypeConverter.requireTrue(SharedReference.isValid(newReference));
        SharedReference oldReference = (SharedReference) ((HashMap) this.delegate).get(key);
        if (oldReference == null) {
            return;
        }
        ReferenceUtils oldRef = ReferenceUtils.wrap(oldReference.value);
        ReferenceUtils newRef = ReferenceUtils.wrap(newReference.value);
        // The old reference is closed whenever an entry existed, even when it is kept in the map.
        // logCount runs only after a removal.
        try {
            // only drop the entry when both references point at the same target
            if (oldRef == null || newRef == null || oldRef.target() != newRef.target()) {
                return;
            }
            ((HashMap) this.delegate).remove(key);
        } finally {
            ReferenceUtils.closeQuietly(newRef);
            ReferenceUtils.closeQuietly(oldRef);
            oldReference.close();
        }
        this.logCount();
    }

    */
    /**
     * Names sit at even indices with their values right after. Removal ignores case.
     */
    /* STAYS OUT (androidx fragment result queue / content provider / appcompat menu / play-services-tasks / okhttp headers / fresco cache / compose pointer roles; only reached through kinds no app file constructs (app files construct kinds 22, 25, 26)
    public void removeAll(String name) {
        ArrayList namesAndValues = (ArrayList) this.delegate;
        for (int i = 0; i < namesAndValues.size(); i += 2) {
            if (name.equalsIgnoreCase((String) namesAndValues.get(i))) {
                namesAndValues.remove(i);
                namesAndValues.remove(i);
                // Stepping back by 2 rechecks this index after a removal. For example, with a b a
                // c, removing a twice leaves an empty list.
                i -= 2;
            }
        }
    }

    @Override
    public int sizeOf(Object model) {
        return ((SizeProvider) this.delegate).sizeOf(((ItemHolder) model).reference.get());
    }

    */
    /**
     * The map removal happens under the lock, while marking and closing happen outside it. close
     * still runs if markForDeletion throws.
     */
    /* STAYS OUT (androidx fragment result queue / content provider / appcompat menu / play-services-tasks / okhttp headers / fresco cache / compose pointer roles; only reached through kinds no app file constructs (app files construct kinds 22, 25, 26)
    public void removeAndClose(EntryKey key) {
        key.getClass();
        SharedReference removed;
        synchronized (this) {
            removed = (SharedReference) ((HashMap) this.delegate).remove(key);
        }

        if (removed == null) {
            return;
        }
        try {
            removed.markForDeletion();
        } finally {
            removed.close();
        }
    }
    */

    /**
     * Leaves delegate null, so the kind-specific setup in the other constructor is skipped.
     */
    public TaskHolder(int kind, boolean empty) {
        this.kind = kind;
    }

    public synchronized void logCount() {
        FLog.d(TaskHolder.class, "Count = %d", ((HashMap) this.delegate).size());
    }

    public TaskHolder(Object owner, int kind, Object target) {
        this(kind, false);
        this.delegate = target;
    }

    public TaskHolder(int kind, Object target) {
        this(kind, false);
        this.delegate = target;
    }

    /**
     * Kind 19. The client may be null if no provider matched the URI.
     */
    public TaskHolder(Context ctx, Uri uri) {
        this(19, (Object) null);
        this.delegate = ctx.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Pairs each entry with its previous state from the cache. The cache keeps only active
     * entries.
     */
    /* STAYS OUT (content provider client (kind 19), compose pointer input batching, pooled holders and GMS task continuation roles; no app file constructs these
    public MapDelegate buildUpdates(InputBatch batch, PositionMapper mapper) {
        SafeIterableList cache = (SafeIterableList) this.delegate;
        List entries;
        SafeIterableList changes = new SafeIterableList((entries = (List) batch.entries).size());
        int size = ((Collection) entries).size();

        for (int i = 0; i < size; i++) {
            RawEntry entry = (RawEntry) entries.get(i);
            long id = entry.id;
            CachedEntry cached = (CachedEntry) cache.get(id);
            long previousTime;
            long previousPosition;
            boolean previousActive;
            // An entry seen for the first time reports its own time and position as the previous
            // values, and inactive as its previous state.
            if (cached == null) {
                previousTime = entry.time;
                previousPosition = entry.position;
                previousActive = false;
            } else {
                previousTime = cached.time;
                previousActive = cached.active;
                previousPosition = mapper.toLocal(cached.screenPosition);
            }

            long entryId = entry.id;
            UpdateRecord row = new UpdateRecord(entryId,
                    entry.time, entry.position, entry.active, entry.pressure, previousTime, previousPosition, previousActive, entry.type, entry.hovered, entry.history, entry.offset);
            changes.put(entryId, row);
            boolean active = entry.active;
            if (active) {
                cache.put(id, new CachedEntry(entry.time, entry.screenPosition, active));
            } else {
                cache.remove(id);
            }
        }

        return new MapDelegate(changes, 28, batch);
    }

    */
    /**
     * Pops the head of the pool and clears its link. When the pool is empty, a new kind 1 holder
     * is created.
     */
    public static TaskHolder obtain() {
        synchronized (POOL_LOCK) {
            TaskHolder pooled = TaskHolder.sPool;
            if (pooled != null) {
                TaskHolder.sPool = (TaskHolder) pooled.delegate;
                pooled.delegate = null;

                TaskHolder.sPoolSize--;
                return pooled;
            }
        }

        return new TaskHolder(1, false);
    }

    /**
     * The holder is pushed at the head of the pool. Once 5 are pooled, extra holders are simply
     * dropped.
     */
    public void recycle() {
        synchronized (TaskHolder.POOL_LOCK) {
            if (TaskHolder.sPoolSize < 5) {
                TaskHolder.sPoolSize++;
                this.delegate = TaskHolder.sPool;

                TaskHolder.sPool = this;
            }
        }
    }

    /**
     * A failed task that was not forced is returned untouched. Otherwise the executor is copied to
     * the target, and the same task is returned in both cases.
     */
    /* STAYS OUT (content provider client (kind 19), compose pointer input batching, pooled holders and GMS task continuation roles; no app file constructs these
    @Override
    public Object finishTask(CameraResult hg) {
        ResponseContext context = (ResponseContext) this.delegate;
        if (!hg.isSuccessful() && !context.forced) {
            return hg;
        }
        context.target.executor = context.executor;
        return hg;
    }
    */
}
