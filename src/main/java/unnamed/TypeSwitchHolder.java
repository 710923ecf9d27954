package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.InvoiceActivity;
import com.melvelio.melvelio.ui.MySpotDetailActivity;

/* STAYS OUT (desugar, dispatchA): only used by library roles
import j$.util.DesugarCollections;
*/
import org.joda.time.DateTime;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A multi-purpose holder. What first and second hold depends on kind, and each interface method
 * assumes the layout of the kind that uses it. Calling a method on a holder of another kind fails
 * with a ClassCastException or NullPointerException.
 */
/* STAYS OUT (library interfaces, dispatchA): the library roles below are commented out
public final class TypeSwitchHolder implements ResponseCallback, Releaser, ValueListener, MarkerListener, MarkerDragListener, ViewFactory, ResultCallback, InstanceProvider, StackTraceTrimmer, Cancellable, ItemCollector, PreferenceClickHandler {
*/
public final class TypeSwitchHolder implements ResponseCallback {
    public final int kind;
    public Object second;
    public Object first;

    /**
     * Kinds 11, 14, 19 and 20 preallocate their state here. Every other kind leaves both fields
     * null.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public TypeSwitchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                this.first = new VelocityTracker2(0);
                this.second = new VelocityTracker2(0);
                return;
            case 14:
                this.first = new TrackingState();
                this.second = new TrackingState();
                return;
            case 19:
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
                return;
            case 20:
                this.first = new ArrayStorage(new LayoutNodeBase[16]);
                return;
            default:
                return;
        }
    }

*/
    /**
     * Creates the editor on first use and keeps it in second, so all edits go through one editor.
     * For kind 28 that editor is applied in finalize.
     */
    public static final SharedPreferences.Editor lazyEditor(TypeSwitchHolder holder) {
        if (holder.second == null) {
            holder.second = ((SharedPreferences) holder.first).edit();
        }
        return (SharedPreferences.Editor) holder.second;
    }

    /**
     * Recursively walks the layout tree. Only subtrees with dispatchCount > 0 are entered. A
     * node's position callbacks run only when it is idle, has no pending layout or measure, is not
     * deactivated and is placed. needsDispatch is cleared even when those callbacks are skipped.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public static void propagateFlags(LayoutNodeBase layoutNode) {
        if (layoutNode.dispatchCount > 0) {
            if (layoutNode.layoutDelegate.state == NodeLayoutState.Idle && !layoutNode.isLayoutPending() && !layoutNode.isMeasurePending() && !layoutNode.deactivated && layoutNode.isPlaced()) {
                ModifierNode node = (ModifierNode) layoutNode.nodes.head;
                // aggregateKindSet covers this node and every node after it in the chain, so a
                // clear bit 256 means nothing in the chain needs the callback.
                if ((node.aggregateKindSet & 256) != 0) {
                    for (; node != null; node = node.child) {
                        if ((node.kindSet & 256) != 0) {
                            ModifierNode baseDelegate = node;
                            ArrayStorage arrayStorage = null;
                            // Depth-first walk over delegates using an explicit stack. The stack
                            // is allocated only when one delegating node has two or more matching
                            // delegates.
                            while (baseDelegate != null) {
                                if (baseDelegate instanceof PositionAwareNode) {
                                    PositionAwareNode positionAware = (PositionAwareNode) baseDelegate;
                                    positionAware.onPositioned(NodeUtils.requireCoordinator(positionAware, 256));
                                } else if ((baseDelegate.kindSet & 256) != 0 && (baseDelegate instanceof DelegatingNode)) {
                                    ModifierNode delegate = ((DelegatingNode) baseDelegate).delegate;
                                    int count = 0;
                                    for (; delegate != null; delegate = delegate.child) {
                                        if ((delegate.kindSet & 256) != 0) {
                                            if (++count == 1) {
                                                baseDelegate = delegate;
                                            } else {
                                                if (arrayStorage == null) {
                                                    arrayStorage = new ArrayStorage(new ModifierNode[16]);
                                                }
                                                // On the second match, the first match held in
                                                // baseDelegate is pushed too, so both are visited
                                                // from the stack.
                                                if (baseDelegate != null) {
                                                    arrayStorage.add(baseDelegate);
                                                    baseDelegate = null;
                                                }
                                                arrayStorage.add(delegate);
                                            }
                                        }
                                    }
                                    // A single matching delegate is visited next without using the stack
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Continues with the next pending delegate. When pop yields null,
                                // the walk for this chain node ends.
                                baseDelegate = NodeUtils.pop(arrayStorage);
                            }
                        }
                        // Stops early once no later node in the chain carries bit 256.
                        if ((node.aggregateKindSet & 256) == 0) {
                            break;
                        }
                    }
                }
            }
            layoutNode.needsDispatch = false;
            ArrayStorage children = layoutNode.childrenVector();
            Object[] content = children.content;
            int size = children.size;
            for (int i = 0; i < size; i++) {
                propagateFlags((LayoutNodeBase) content[i]);
            }
        }
    }

    public static TypeSwitchHolder create(EmojiLifecycleEvent activity) {
        return new TypeSwitchHolder(activity, ((StoreOwner) activity).getModelStore());
    }

*/
    /**
     * Recursive check that every point of the triangle is covered by a single circle, down to
     * depth 5. It returns true only if some circle from this.first contains all three corners of
     * the triangle, or if both halves split at the midpoint of the B–C edge pass the same check.
     * Reaching n == 5 without finding a shared circle returns false. Corner results are cached on
     * the triangle: circlesA/B/C and latLngA/B/C belong to points A, B and C.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public boolean subdivideAndCheck(Triangle parent, int n) {
        PlanePoint childLowerRight = (PlanePoint) parent.pointB;
        PlanePoint childUpperLeft = (PlanePoint) parent.pointC;
        ProjectionHelper projector = (ProjectionHelper) this.second;
        if (n < 5) {
            List parentCircles = (List) parent.circlesA;
            boolean complete = parentCircles != null && (List) parent.circlesB != null && (List) parent.circlesC != null;
            PlanePoint parentBounds = (PlanePoint) parent.pointA;
            // Only corners whose circle list is still null are evaluated, so lists handed down
            // from the parent are never recomputed.
            if (!complete) {
                List<GeoCircle> childLargeUpperLeft = null;
                List<GeoCircle> parentLarge;
                if (parentCircles != null) {
                    parentLarge = null;
                } else {
                    parentLarge = new ArrayList<>();
                }
                List<GeoCircle> childSmallUpperLeft;
                if ((List) parent.circlesB != null) {
                    childSmallUpperLeft = null;
                } else {
                    childSmallUpperLeft = new ArrayList<>();
                }
                if ((List) parent.circlesC == null) {
                    childLargeUpperLeft = new ArrayList<>();
                }
                // A corner is projected to LatLng at most once and then cached on the triangle.
                // Containment is inclusive: a corner exactly radius metres from a centre counts as
                // covered.
                for (GeoCircle circle : (ArrayList<GeoCircle>) this.first) {
                    float radius = circle.radius;
                    LatLng center = circle.center;
                    if (parentLarge != null) {
                        if ((LatLng) parent.latLngA == null) {
                            parent.latLngA = projector.toLatLng(parentBounds);
                        }
                        LatLng latLng2 = (LatLng) parent.latLngA;
                        if (GeoMath.distanceBetween(latLng2, center) <= radius) {
                            parentLarge.add(circle);
                        }
                    }
                    if (childSmallUpperLeft != null) {
                        if ((LatLng) parent.latLngB == null) {
                            parent.latLngB = projector.toLatLng(childLowerRight);
                        }
                        LatLng latLng3 = (LatLng) parent.latLngB;
                        if (GeoMath.distanceBetween(latLng3, center) <= radius) {
                            childSmallUpperLeft.add(circle);
                        }
                    }
                    if (childLargeUpperLeft != null) {
                        if ((LatLng) parent.latLngC == null) {
                            parent.latLngC = projector.toLatLng(childUpperLeft);
                        }
                        LatLng latLng4 = (LatLng) parent.latLngC;
                        if (GeoMath.distanceBetween(latLng4, center) <= radius) {
                            childLargeUpperLeft.add(circle);
                        }
                    }
                }
                if (parentLarge != null) {
                    parent.circlesA = parentLarge;
                }
                if (childSmallUpperLeft != null) {
                    parent.circlesB = childSmallUpperLeft;
                }
                if (childLargeUpperLeft != null) {
                    parent.circlesC = childLargeUpperLeft;
                }
            }
            List parentLarge2 = (List) parent.circlesA;
            // If any corner has no covering circle, no circle can cover the whole triangle, so the
            // check fails at once.
            if (!((Collection) parentLarge2).isEmpty()) {
                List childSmallUpperLeft2 = (List) parent.circlesB;
                if (!((Collection) childSmallUpperLeft2).isEmpty()) {
                    List childLargeUpperLeft2 = (List) parent.circlesC;
                    if (!((Collection) childLargeUpperLeft2).isEmpty()) {
                        List parentLarge3 = (List) parent.circlesA;
                        if (parentLarge3 != null && (List) parent.circlesB != null && (List) parent.circlesC != null) {
                            // A circle shared by all three corners settles the check
                            for (GeoCircle cornerCircle : (List<GeoCircle>) parentLarge3) {
                                for (GeoCircle otherCircle : (List<GeoCircle>) parent.circlesB) {
                                    if (CommonUtils.equalsNullSafe(cornerCircle, otherCircle)) {
                                        for (GeoCircle thirdCircle : (List<GeoCircle>) parent.circlesC) {
                                            if (CommonUtils.equalsNullSafe(cornerCircle, thirdCircle)) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // First half (B, A, M), where M is the midpoint of B and C. For B=(0,0)
                        // and C=(4,2), M is (2,1). Its corners A and B reuse the parent's B and A
                        // lists and LatLngs, so only M has to be computed in the child.
                        Triangle parentBigUpperLeft3 = new Triangle(childLowerRight, parentBounds, new PlanePoint((childLowerRight.x + childUpperLeft.x) / 2.0d, (childLowerRight.y + childUpperLeft.y) / 2.0d));
                        List items = (List) parent.circlesB;
                        List middleUpperLeft = (List) parent.circlesA;
                        if (items != null) {
                            parentBigUpperLeft3.circlesA = items;
                        }
                        if (middleUpperLeft != null) {
                            parentBigUpperLeft3.circlesB = middleUpperLeft;
                        }
                        parentBigUpperLeft3.latLngA = (LatLng) parent.latLngB;
                        parentBigUpperLeft3.latLngB = (LatLng) parent.latLngA;
                        int nextDepth = n + 1;
                        if (!subdivideAndCheck(parentBigUpperLeft3, nextDepth)) {
                            return false;
                        }
                        // Second half (C, A, M), reusing the parent's C and A results. Both halves
                        // must pass for the parent to pass.
                        Triangle middleUpperLeft2 = new Triangle(childUpperLeft, parentBounds, new PlanePoint((childLowerRight.x + childUpperLeft.x) / 2.0d, (childLowerRight.y + childUpperLeft.y) / 2.0d));
                        List middleLowerRight = (List) parent.circlesC;
                        List point = (List) parent.circlesA;
                        if (middleLowerRight != null) {
                            middleUpperLeft2.circlesA = middleLowerRight;
                        }
                        if (point != null) {
                            middleUpperLeft2.circlesB = point;
                        }
                        middleUpperLeft2.latLngA = (LatLng) parent.latLngC;
                        middleUpperLeft2.latLngB = (LatLng) parent.latLngA;
                        if (!subdivideAndCheck(middleUpperLeft2, nextDepth)) {
                            return false;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

*/
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    @Override
    public void onResult(MapMarker marker) {
        ControllerHandles mv = (ControllerHandles) ((HashMap) this.second).get(marker);
        if (mv != null) {
            ResultCallback listener = mv.resultCallback;
            if (listener != null) {
                listener.onResult(marker);
            }
        }
    }

    @Override
    public void runLocked(Object key) {
        // The task is detached and its pending batch taken under the queue's lock. The batch then
        // runs after the lock is released, so the tasks do not run while holding the queue
        // monitor.
        TaskQueue queue = (TaskQueue) this.second;
        TaskKey task = (TaskKey) this.first;
        TaskBatch pendingTasksSnapshot;
        synchronized (queue) {
            queue.detach(task);
            queue.clearPending(task);
            pendingTasksSnapshot = queue.takePending(task);
        }
        TaskBatch.runAll(pendingTasksSnapshot);
        queue.drain();
        queue.notifyIdle();
    }

*/
    /**
     * Kind 0 rebuilds the invoice list grouped by year. Every other kind stores the loaded spot
     * and posts the view update to the UI thread.
     */
    @Override
    public void onSuccess(Object result) {
        onResponse(result);
    }

    public void onResponse(Object representative) {
        switch (this.kind) {
            case 0:
                ArrayList invoiceGroups = (ArrayList) representative;
                InvoiceActivity this0 = (InvoiceActivity) this.second;
                this0.invoicesRequest = null;
                // Change notifications are off while the adapter is cleared and refilled, so the
                // list redraws once at notifyDataSetChanged.
                this0.invoiceAdapter.setNotifyOnChange(false);
                this0.invoiceAdapter.clear();
                ArrayList groups = new ArrayList();
                if (invoiceGroups != null) {
                    // The lookup map finds a year's group in constant time. The groups list keeps
                    // the years in the order they first appear.
                    LinkedHashMap lookup = new LinkedHashMap();
                    for (Invoice invoice : (List<Invoice>) invoiceGroups) {
                        DateTime deadline = invoice.date;
                        int groupKey = deadline.getYear();
                        InvoiceGroup group = (InvoiceGroup) lookup.get(groupKey);
                        if (group == null) {
                            Iterator it = groups.iterator();
                            while (true) {
                                if (it.hasNext()) {
                                    InvoiceGroup next = (InvoiceGroup) it.next();
                                    if (next.key == groupKey) {
                                        lookup.put(groupKey, next);
                                        group = next;
                                        break;
                                    }
                                } else {
                                    InvoiceGroup group2 = new InvoiceGroup(groupKey);
                                    lookup.put(groupKey, group2);
                                    groups.add(group2);
                                    group = group2;
                                    break;
                                }
                            }
                        }
                        group.invoices.add(invoice);
                        String str = invoice.currency;
                        String str2 = invoice.amount;
                        // Only invoices with both a currency and an amount add to the totals. A
                        // non-numeric amount throws NumberFormatException.
                        if (str != null && str2 != null) {
                            group.totals.add(str, Double.parseDouble(str2));
                        }
                    }
                }
                if (!groups.isEmpty()) {
                    Iterator it2 = groups.iterator();
                    while (it2.hasNext()) {
                        InvoiceGroup group3 = (InvoiceGroup) it2.next();
                        // Each year gets a header row with its formatted totals, followed by that
                        // year's invoices in sortedInvoices order.
                        GroupHeaderItem header = new GroupHeaderItem(String.valueOf(group3.key), 2, group3.totals.format(), null, 0);
                        this0.invoiceAdapter.add(header);
                        Iterator it3 = group3.sortedInvoices().iterator();
                        while (it3.hasNext()) {
                            Invoice entry = (Invoice) it3.next();
                            ArrayAdapter adapter = this0.invoiceAdapter;
                            InvoiceListAdapter item = new InvoiceListAdapter();
                            item.invoice = entry;
                            adapter.add(item);
                        }
                    }
                }
                // One notification covers the clear and every add. Afterwards the first view is
                // hidden, since 8 is View.GONE.
                this0.invoiceAdapter.notifyDataSetChanged();
                ((LinearLayout) this.first).setVisibility(8);
                return;
            default:
                Spot spot = (Spot) representative;
                MySpotDetailActivity this02 = (MySpotDetailActivity) this.second;
                this02.loadRequest = null;
                this02.spot = spot;
                LinearLayout this1 = (LinearLayout) this.first;
                this02.runOnUiThread(new TaskDispatcher(this, 25, this1));
                return;
        }
    }

/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    @Override
    public void cancel() {
        // compareAndSet(1, 1) succeeds only when the state already equals 1 and does not change
        // it. compute therefore runs only while the state is anything but 1.
        if (!((CancelState) this.second).compareAndSet(1, 1)) {
            ((CameraLaunchTask) this.first).compute();
        }
    }

*/
    @Override
    public void onFailure(RequestError error) {
        // Kind 0 only hides the first view. Every other kind closes the detail activity because
        // there is nothing to show.
        switch (this.kind) {
            case 0:
                InvoiceActivity activity = (InvoiceActivity) this.second;
                activity.invoicesRequest = null;
                ((LinearLayout) this.first).setVisibility(8);
                return;
            default:
                MySpotDetailActivity activity2 = (MySpotDetailActivity) this.second;
                activity2.loadRequest = null;
                activity2.finish();
                return;
        }
    }

/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    @Override
    public void deliver(MapMarker marker) {
        ControllerHandles mv = (ControllerHandles) ((HashMap) this.second).get(marker);
        if (mv != null) {
            ValueListener listener = mv.valueListener;
            if (listener != null) {
                listener.deliver(marker);
            }
        }
    }

    @Override
    public void onMarkerDragStart(MapMarker marker) {
        ControllerHandles mv = (ControllerHandles) ((HashMap) this.second).get(marker);
    }

*/
    /**
     * Kind 18 posts the detaching of its observer to the main thread. Kind 28 applies edits still
     * pending on the lazily created editor and drops it.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 18:
                new Handler(Looper.getMainLooper()).post(this::unregisterObserver);
                super.finalize();
                return;
            case 28:
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.second;
                if (editor != null) {
                    editor.apply();
                }
                this.second = null;
                return;
            default:
                super.finalize();
                return;
        }
    }

/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    @Override
    public View createPrimaryView(MapMarker marker) {
        ControllerHandles mv = (ControllerHandles) ((HashMap) this.second).get(marker);
        return null;
    }

*/
    /**
     * Each call creates a new registry, using the cache supplied by the second holder.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    @Override
    public Object get() {
        Context context = (Context) ((TagMatcherHolder) this.first).value;
        Object cache = ((TypedHolder) this.second).get();
        return new BackendRegistry(context, (Cache) cache);
    }

*/
    /**
     * Raising the initial count to Integer.MAX_VALUE makes every child of the group visible. The
     * old sync callback is removed before posting so only one sync is queued.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    @Override
    public void onPreferenceClick(Preference preference) {
        ((PreferenceGroup) this.first).mInitialExpandedChildrenCount = Integer.MAX_VALUE;
        GroupAdapter groupAdapter = (GroupAdapter) this.second;
        groupAdapter.handler.removeCallbacks(groupAdapter.syncRunnable);
        groupAdapter.handler.post(groupAdapter.syncRunnable);
    }

    @Override
    public void onMarkerDrag(MapMarker marker) {
        ControllerHandles mv = (ControllerHandles) ((HashMap) this.second).get(marker);
    }

*/
    /**
     * A negative anchor means no matching tree entries, so only the delegate's items are returned.
     * Otherwise the tree's children are placed before the delegate's items.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    @Override
    public List collectItems(Integer type) {
        List h2 = ((ItemCollector) this.first).collectItems(null);
        LayoutNodeTree treeSet = (LayoutNodeTree) this.second;
        int i = treeSet.anchor;
        if (i < 0) {
            return h2;
        }
        return ListUtils.plus((Collection) AppUtils.collectChildren(treeSet, type, i, treeSet.slice(treeSet.entries, i)), (Iterable) h2);
    }

    @Override
    public View createSecondaryView(MapMarker marker) {
        ControllerHandles mv = (ControllerHandles) ((HashMap) this.second).get(marker);
        if (mv != null) {
            TaggedHolder adapt = mv.viewAdapter;
            if (adapt != null) {
                return adapt.viewFor(marker);
            }
        }
        return null;
    }

    @Override
    public boolean dispatchClick(MapMarker marker) {
        ControllerHandles mv = (ControllerHandles) ((HashMap) this.second).get(marker);
        if (mv != null) {
            MarkerListener listener = mv.markerListener;
            if (listener != null) {
                return listener.dispatchClick(marker);
            }
        }
        return false;
    }

    @Override
    public void onMarkerDragEnd(MapMarker marker) {
        ControllerHandles mv = (ControllerHandles) ((HashMap) this.second).get(marker);
    }

*/
    /**
     * Traces of 1024 frames or fewer are returned unchanged. Otherwise only frames[0] is tried,
     * since the loop bound is 1, and the EmptyState trimmer runs if the result is still over 1024.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceTrimmer[] frames = (StackTraceTrimmer[]) this.first;
        StackTraceElement[] stackTraceElements = stackTrace;
        for (int i = 0; i < 1 && stackTraceElements.length > 1024; i++) {
            stackTraceElements = frames[i].trimStackTrace(stackTrace);
        }
        return stackTraceElements.length > 1024 ? ((EmptyState) this.second).trimStackTrace(stackTraceElements) : stackTraceElements;
    }

*/
    /**
     * Removes the observer and deletes the named channel once it has no observers left, so the
     * shared map keeps no empty channels. Both fields are cleared afterwards, so a second call
     * does nothing.
     */
    public void unregisterObserver() {
        Observer observer = (Observer) this.second;
        if (observer != null) {
            Broadcaster broadcaster = Broadcaster.shared;
            String name = (String) this.first;
            HashMap observables = broadcaster.observables;
            if (observer != null) {
                Observable observable = (ObservableChannel) observables.get(name);
                if (observable != null) {
                    observable.deleteObserver(observer);
                    if (observable.countObservers() == 0) {
                        observables.remove(name);
                    }
                }
            }
        }
        this.first = null;
        this.second = null;
    }

    /**
     * Ordinals 0, 1 and 2 pick the plain, edited and commented formats. Any other ordinal fails
     * the check and returns null.
     */
    public RelativeDate buildRelativeTimeSpan(Context context) {
        int ordinal = ((NewsTimeKind) this.second).ordinal();
        String absoluteFormat;
        String relativeFormat;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    Checks2.fail();
                    return null;
                }
                absoluteFormat = context.getString(R.string.NewsCommentedAbsoluteTimeFormat);
                relativeFormat = context.getString(R.string.NewsCommentedRelativeTimeFormat);
            } else {
                absoluteFormat = context.getString(R.string.NewsEditedAbsoluteTimeFormat);
                relativeFormat = context.getString(R.string.NewsEditedRelativeTimeFormat);
            }
        } else {
            absoluteFormat = context.getString(R.string.NewsAbsoluteTimeFormat);
            relativeFormat = context.getString(R.string.NewsRelativeTimeFormat);
        }
        RelativeDate relativeTimeSpanBuilder = new RelativeDate();
        relativeTimeSpanBuilder.date = (DateTime) this.first;
        relativeTimeSpanBuilder.future = true;
        // One week in milliseconds
        relativeTimeSpanBuilder.limitMillis = 604800000L;
        relativeTimeSpanBuilder.largestUnit = DateUnit.Minute;
        relativeTimeSpanBuilder.includeZeros = false;
        relativeTimeSpanBuilder.maxUnits = 2;
        relativeTimeSpanBuilder.dative = true;
        relativeTimeSpanBuilder.shortForm = true;
        relativeTimeSpanBuilder.pastFormat = absoluteFormat;
        relativeTimeSpanBuilder.futureFormat = null;
        relativeTimeSpanBuilder.pattern = relativeFormat;
        relativeTimeSpanBuilder.nowText = null;
        relativeTimeSpanBuilder.context = context;
        return relativeTimeSpanBuilder;
    }

/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public void dumpLoaders(String loggingPrefix, PrintWriter writer) {
        LoaderSet loaders = ((LoaderModel) this.second).loaders;
        if (loaders.size > 0) {
            writer.print(loggingPrefix);
            writer.println("Loaders:");
            if (loaders.size > 0) {
                if (loaders.valueAt(0) != null) {
                    Fallback.report();
                } else {
                    writer.print(loggingPrefix);
                    writer.print("  #");
                    writer.print(loaders.keys[0]);
                    writer.print(": ");
                    throw null;
                }
            }
        }
    }

*/
    /**
     * Maps a backend name to a factory class read from the TransportBackendDiscovery service
     * metadata. The map is built on the first call and cached in this.second. If the service or
     * its metadata is missing, an empty map is cached and every later lookup returns null without
     * querying the PackageManager again.
     */
    public CctBackendFactory createBackend(String name) {
        Map<String, String> map = (Map) this.second;
        if (map == null) {
            Context context = (Context) this.first;
            BaseBundle metadata = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // 128 is PackageManager.GET_META_DATA. Without it, metaData would not be
                    // filled in.
                    ServiceInfo service = packageManager.getServiceInfo(new ComponentName(context, (Class<?>) TransportBackendDiscovery.class), 128);
                    if (service != null) {
                        metadata = service.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (metadata == null) {
                map = Collections.emptyMap();
            } else {
                map = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    // Keys look like "backend:<class>" and their value is a comma-separated list
                    // of names. "backend:a.B" with value "cct, x" maps both "cct" and "x" to
                    // "a.B", since substring(8) drops the "backend:" prefix. A name listed under
                    // two keys keeps the class of whichever key comes last.
                    if ((value instanceof String) && key.startsWith("backend:")) {
                        // A limit of -1 keeps trailing empty pieces, and those are dropped by the
                        // isEmpty check.
                        for (String backendName : ((String) value).split(",", -1)) {
                            String backendName2 = backendName.trim();
                            if (!backendName2.isEmpty()) {
                                map.put(backendName2, key.substring(8));
                            }
                        }
                    }
                }
            }
            this.second = map;
        }
        String str = map.get(name);
        if (str == null) {
            return null;
        }
        // The class must extend CctBackendFactory and have a no-argument constructor. Any
        // reflective failure returns null.
        try {
            return (CctBackendFactory) Class.forName(str).asSubclass(CctBackendFactory.class).getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        } catch (ClassNotFoundException e1) {
            new StringBuilder("Class ").append(str).append(" is not found.");
        } catch (IllegalAccessException e2) {
            new StringBuilder("Could not instantiate ").append(str).append(".");
        } catch (InstantiationException e3) {
            new StringBuilder("Could not instantiate ").append(str).append(".");
        } catch (NoSuchMethodException e4) {
            "Could not instantiate ".concat(str);
        } catch (InvocationTargetException e5) {
            "Could not instantiate ".concat(str);
        }
        return null;
    }

    @Override
    public String toString() {
        switch (this.kind) {
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
            case 1:
                // Produces "LoaderManager{<hash> in <HostName>{<hash>}}". Anonymous classes have
                // an empty simple name, so the text after the last '.' of the full name is used
                // instead, for example "a.b.Outer$1" becomes "Outer$1".
                StringBuilder sb = new StringBuilder(128);
                sb.append("LoaderManager{");
                sb.append(Integer.toHexString(System.identityHashCode(this)));
                sb.append(" in ");
                EmojiLifecycleEvent host = (EmojiLifecycleEvent) this.first;
                if (host == null) {
                    sb.append("null");
                } else {
                    String name = host.getClass().getSimpleName();
                    if (name.length() <= 0) {
                        name = host.getClass().getName();
                        int end = name.lastIndexOf(46);
                        if (end > 0) {
                            name = name.substring(end + 1);
                        }
                    }
                    sb.append(name);
                    sb.append('{');
                    sb.append(Integer.toHexString(System.identityHashCode(host)));
                }
                sb.append("}}");
                return sb.toString();
            case 29:
                String s = "[ ";
                do3 baseRow = (do3) this.first;
                if (baseRow != null) {
                    for (int i = 0; i < 9; i++) {
                        s = StringHelpers.builderOf(s).append(((do3) this.first).t[i]).append(" ").toString();
                    }
                }
                return s + "] " + ((do3) this.first);
*/
            default:
                return super.toString();
        }
    }

    /**
     * Lazily resolves the installation file under a lock on this. It lives in the no-backup
     * directory. A file left in the regular files directory is moved there the first time.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public File getPersistedFile() {
        if (((File) this.first) == null) {
            synchronized (this) {
                if (((File) this.first) == null) {
                    String databaseName = "PersistedInstallation." + ((AppInstance) this.second).persistenceKey() + ".json";
                    AppInstance app = (AppInstance) this.second;
                    app.ensureActive();
                    File backupSubDir = new File(app.context.getNoBackupFilesDir(), databaseName);
                    this.first = backupSubDir;
                    if (!backupSubDir.exists()) {
                        AppInstance app2 = (AppInstance) this.second;
                        app2.ensureActive();
                        File defaultSubDir = new File(app2.context.getFilesDir(), databaseName);
                        // If the move fails, this call returns the old file. this.first already
                        // points to the no-backup path, though, so later calls return that path.
                        if (defaultSubDir.exists() && !defaultSubDir.renameTo((File) this.first)) {
                            new IOException("Unable to move the file from back up to non back up directory");
                            return defaultSubDir;
                        }
                    }
                }
            }
        }
        return (File) this.first;
    }

*/
    /**
     * Writes to a temp file and then renames it over the target, so the target is only ever
     * replaced by a complete file. On any JSON or I/O error the previous file stays as it was.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public void writePersistedInstallation(PersistedEntry pe) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", pe.fid);
            json.put("Status", EnumUtils.ordinalOf(pe.status));
            json.put("AuthToken", pe.authToken);
            json.put("RefreshToken", pe.refreshToken);
            json.put("TokenCreationEpochInSecs", pe.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", pe.expiresInSecs);
            json.put("FisError", pe.fisError);
            AppInstance app = (AppInstance) this.second;
            app.ensureActive();
            File temp = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            FileOutputStream out = new FileOutputStream(temp);
            out.write(json.toString().getBytes("UTF-8"));
            out.close();
            if (!temp.renameTo(getPersistedFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException e) {
        } catch (IOException e2) {
        }
    }

*/
    /**
     * Copies the input into a pooled output stream and reports progress along the way. The 16 KiB
     * read buffer is borrowed from the pool and returned in finally, and the output stream is
     * closed there too, even when a read or the finish step throws.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public void copyWithProgress(InputStream input) throws IOException {
        Checks2.mark();
        FetchProducer arc = (FetchProducer) this.second;
        MultiTypeHolder ijf = (MultiTypeHolder) arc.config;
        FetchState fds = (FetchState) this.first;
        ProgressConsumer ias = fds.upstream;
        BytePool pool = (Dispatcher3) arc.bytePool;
        TypeSwitchHolder bufferHolder = (TypeSwitchHolder) arc.bufferFactory;
        PooledBufferFactory bufferFactory = (PooledBufferFactory) bufferHolder.first;
        PooledOutputStream bufferedArray = new PooledOutputStream(bufferFactory, bufferFactory.sizes[0]);
        byte[] temp = (byte[]) pool.get(16384);
        try {
            while (true) {
                int numRead = input.read(temp);
                // A negative count means end of stream. A zero-length read is skipped without
                // writing or reporting progress.
                if (numRead < 0) {
                    break;
                }
                if (numRead > 0) {
                    bufferedArray.write(temp, 0, numRead);
                    BaseRequest request = fds.clock;
                    if (request.settings.progressHandler != null && request.isIntermediateEnabled()) {
                        long time = SystemClock.uptimeMillis();
                        // Intermediate results are sent at most once every 100 ms of uptime. The
                        // interval is measured in milliseconds from SystemClock.uptimeMillis.
                        if (time - fds.lastNanos >= 100L) {
                            fds.lastNanos = time;
                            request.listener.notifyProgress(request);
                            FetchProducer.notifyIntermediate(bufferedArray, 0, ias);
                        }
                    }
                    // Smooth progress estimate for a stream of unknown length, 1 -
                    // e^(-bytes/50000). 50,000 bytes gives about 0.63, 150,000 gives about 0.95,
                    // and the value never reaches 1.0 inside this loop.
                    ias.onProgress(1.0f - (float) Math.exp(-bufferedArray.count / 50000.0));
                }
            }
            fds.totalNanos = ((RealtimeSinceBootClock) ijf.clock).now();
            arc.finish(bufferedArray, fds);
        } finally {
            pool.release(temp);
            bufferedArray.close();
        }
        Checks2.mark();
    }

*/
    /**
     * A missing or unreadable file, or invalid JSON, gives an empty object, so every field takes
     * its default. That includes Status 0, which ends in the null-registrationStatus path.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public PersistedEntry readPersistedInstallation() {
        ByteArrayOutputStream contents = new ByteArrayOutputStream();
        byte[] chunk = new byte[16384];
        JSONObject json;
        try {
            try (FileInputStream fis = new FileInputStream(getPersistedFile())) {
                while (true) {
                    int numRead = fis.read(chunk, 0, 16384);
                    if (numRead < 0) {
                        json = new JSONObject(contents.toString());
                        break;
                    }
                    contents.write(chunk, 0, numRead);
                }
            }
        } catch (IOException | JSONException e) {
            json = new JSONObject();
        }
        String fid = json.optString("Fid", null);
        int rs = json.optInt("Status", 0);
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationTime = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        int sentinel = PersistedEntry.SENTINEL;
        byte flags = (byte) ((byte) (0 | 2) | 1);
        // rs is used directly as an index. A stored Status outside the table throws
        // ArrayIndexOutOfBoundsException.
        int status = EnumUtils.values(5)[rs];
        if (status != 0) {
            byte setFlags = (byte) ((byte) (flags | 2) | 1);
            if (setFlags == 3 && status != 0) {
                return new PersistedEntry(fid, status, authToken, refreshToken, expiresIn, tokenCreationTime, fisError);
            }
            StringBuilder missing = new StringBuilder();
            if (status == 0) {
                missing.append(" registrationStatus");
            }
            if ((setFlags & 1) == 0) {
                missing.append(" expiresInSecs");
            }
            if ((setFlags & 2) == 0) {
                missing.append(" tokenCreationEpochInSecs");
            }
            Failures.illegalState(EnumUtils.concat("Missing required properties:", missing));
            return null;
        }
        NullChecks.nullPointer("Null registrationStatus");
        return null;
    }

*/
    /**
     * Returns false when the marker is unknown or not in its handle's marker set. Otherwise it is
     * removed from that set and from the managing holder's map, and then taken off the map.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public boolean unregisterMarker(Object markerTag) {
        ControllerHandles mv = (ControllerHandles) ((HashMap) this.second).get(markerTag);
        if (mv != null) {
            TypeSwitchHolder markerList = mv.manager;
            if (mv.markers.remove(markerTag)) {
                ((HashMap) markerList.second).remove(markerTag);
                ((MapMarker) markerTag).remove();
                return true;
            }
        }
        return false;
    }

    public TypeSwitchHolder(Context context) {
        this.kind = 8;
        this.second = null;
        this.first = context;
    }

*/
    /**
     * The posted runnable runs later on the main thread, after this constructor has returned.
     */
/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public TypeSwitchHolder(MapDelegate delegate) {
        this.kind = 6;
        new HashMap<>();
        this.second = new HashMap();
        this.first = delegate;
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(22, this));
    }

    public TypeSwitchHolder(Result2 heartRateApi) {
        this.kind = 25;
        this.second = DesugarCollections.synchronizedMap(new HashMap());
        this.first = heartRateApi;
    }

*/
    /**
     * Note the order: inner goes to second and outer goes to first.
     */
    public TypeSwitchHolder(Object inner, int i, Object outer) {
        this.kind = i;
        this.second = inner;
        this.first = outer;
    }

    /**
     * Registers the observer on the named channel and creates the channel on first use.
     * unregisterObserver or finalize undoes this.
     */
    public TypeSwitchHolder(String name, Observer observer) {
        this.kind = 18;
        this.first = name;
        HashMap map = Broadcaster.shared.observables;
        Observable list = (ObservableChannel) map.get(name);
        if (list == null) {
            list = new ObservableChannel();
            map.put(name, list);
        }
        list.addObserver(observer);
        this.second = observer;
    }

/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public TypeSwitchHolder(LatLngBounds latLngBounds, ArrayList array) {
        this.kind = 5;
        this.first = array;
        // 2.68435456E08 is 2^28.
        this.second = new ProjectionHelper(2.68435456E08);
    }

    public TypeSwitchHolder(PooledBufferFactory pool, FlushListener onFlushListener) {
        this.kind = 7;
        this.first = pool;
        this.second = onFlushListener;
    }

    public TypeSwitchHolder(StackTraceTrimmer[] frames) {
        this.kind = 10;
        this.first = frames;
        this.second = new EmptyState(7);
    }

    public TypeSwitchHolder(CameraLaunchTask launchTask) {
        this.kind = 21;
        this.first = launchTask;
        this.second = new CancelState(0);
    }

*/
    public TypeSwitchHolder(int kind, Object delegate) {
        this.kind = kind;
        this.second = delegate;
    }

/* STAYS OUT (library internals, dispatchA): Compose/maps-utils MarkerManager/LoaderManager/preference/Firebase installations/datatransport/camera roles merged here, not served or internal; no app caller
    public TypeSwitchHolder(EmojiLifecycleEvent host, ModelStore store) {
        this.kind = 1;
        this.first = host;
        this.second = (LoaderModel) new TaggedHolder(store, LoaderModel.FACTORY).obtain(ClassRefs.of(LoaderModel.class));
    }

*/
    public TypeSwitchHolder(int kind, Object factory, Object scope, boolean autoCreated) {
        this.kind = kind;
        this.first = factory;
        this.second = scope;
    }

    public TypeSwitchHolder(SharedPreferences delegate) {
        this.kind = 28;
        this.first = delegate;
    }
}
