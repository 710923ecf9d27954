/*
 * Finds configured target views under a root view and wraps their listeners with tracking proxies.
 * The constructor posts this object to the handler with a 200 ms delay. run() then loads settings,
 * parses target specs into pendingTargets, registers for layout and scroll callbacks and scans
 * once. Each later layout or scroll change rescans. trackedKeys records handled target keys so
 * each key is wrapped at most once.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListView;

import j$.util.DesugarCollections;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewClickTracker implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver.OnScrollChangedListener, Runnable {
    public final String screenName;
    /**
     * Weak, so this tracker, registered on the view tree, does not keep the root alive. Each use
     * must allow get() to return null.
     */
    public final WeakReference rootViewRef;
    /**
     * Set supplied and kept by the caller and changed here. A key is added even when no proxy was
     * installed, so that target is not retried.
     */
    public final HashSet trackedKeys;
    /**
     * Stays null until run() gets settings with tracking enabled; scanViews does nothing before
     * then.
     */
    public ArrayList pendingTargets;

    public ViewClickTracker(View rootView, Handler handler, HashSet keys, String screenName) {
        // getClass() makes a null handler or key set fail at once with NullPointerException.
        handler.getClass();
        keys.getClass();
        this.rootViewRef = new WeakReference(rootView);
        this.trackedKeys = keys;
        this.screenName = screenName;
        // run() therefore executes on the handler's thread 200 ms later, not inside the
        // constructor.
        handler.postDelayed(this, 200L);
    }

    /**
     * Wraps the view's click listener unless the key is already tracked or the current listener is
     * an attached ClickProxy. The proxy keeps the spec, weak references to view and root, and the
     * listener it replaces.
     */
    public final void attachClickListener(ViewTarget target, View root, TargetSpec spec) {
        View view = target.getView();
        if (view != null) {
            String str = target.key;
            View.OnClickListener listener = ViewUtils.clickListenerOf(view);
            boolean flag = false;
            if (listener instanceof ClickProxy) {
                if (((ClickProxy) listener).attached) {
                    flag = true;
                }
            }
            if (!trackedKeys.contains(str) && !flag) {
                ClickProxy proxy;

                // If ClickTracking is blocked, or building the proxy throws and is reported, no
                // listener is set but the key is still recorded.
                if (!ReflectionCache.blocked.contains(ClickTracking.class)) {
                    try {
                        ClickProxy clickProxy = new ClickProxy();
                        clickProxy.spec = spec;
                        clickProxy.targetRef = new WeakReference(view);
                        clickProxy.rootRef = new WeakReference(root);
                        clickProxy.originalListener = ViewUtils.clickListenerOf(view);
                        clickProxy.attached = true;
                        proxy = clickProxy;
                    } catch (Throwable e) {
                        ReflectionCache.report(ClickTracking.class, e);
                        proxy = null;
                    }
                } else {
                    proxy = null;
                }
                if (proxy != null) {
                    view.setOnClickListener(proxy);
                }
                trackedKeys.add(str);
            }
        }
    }

    public final void attachItemClickListener(ViewTarget target, View root, TargetSpec spec) {
        // The cast assumes an AdapterView; scanViews calls this only for ListView instances.
        AdapterView adapterView = (AdapterView) target.getView();
        if (adapterView != null) {
            String str = target.key;
            boolean attached = false;
            AdapterView.OnItemClickListener itemClickListener = adapterView.getOnItemClickListener();
            if (itemClickListener instanceof ItemClickProxy) {
                if (((ItemClickProxy) itemClickListener).attached) {
                    attached = true;
                }
            }
            if (!this.trackedKeys.contains(str) && !attached) {
                ItemClickProxy proxy;
                if (!ReflectionCache.blocked.contains(ClickTracking.class)) {
                    try {
                        ItemClickProxy itemClickProxy = new ItemClickProxy();
                        itemClickProxy.spec = spec;
                        itemClickProxy.targetRef = new WeakReference(adapterView);
                        itemClickProxy.rootRef = new WeakReference(root);
                        itemClickProxy.originalListener = adapterView.getOnItemClickListener();
                        itemClickProxy.attached = true;
                        proxy = itemClickProxy;
                    } catch (Throwable e) {
                        ReflectionCache.report(ClickTracking.class, e);
                        proxy = null;
                    }
                } else {
                    proxy = null;
                }
                // This call runs even when proxy is null, in which case the adapter view's
                // item-click listener becomes null.
                adapterView.setOnItemClickListener(proxy);
                this.trackedKeys.add(str);
            }
        }
    }

    /**
     * Touch variant, gated on EventTracking instead of ClickTracking; TouchProxy takes spec, root
     * and view in its constructor.
     */
    public final void attachTouchListener(ViewTarget target, View root, TargetSpec spec) {
        View view = target.getView();
        if (view != null) {
            String str = target.key;
            boolean attached = false;
            View.OnTouchListener t = ViewUtils.touchListenerOf(view);
            if (t instanceof TouchProxy) {
                if (((TouchProxy) t).attached) {
                    attached = true;
                }
            }
            if (!trackedKeys.contains(str) && !attached) {
                TouchProxy proxy;

                if (!ReflectionCache.blocked.contains(EventTracking.class)) {
                    try {
                        TouchProxy touchProxy = new TouchProxy(spec, root, view);
                        proxy = touchProxy;
                    } catch (Throwable e) {
                        ReflectionCache.report(EventTracking.class, e);
                        proxy = null;
                    }
                } else {
                    proxy = null;
                }
                if (proxy != null) {
                    view.setOnTouchListener(proxy);
                }
                trackedKeys.add(str);
            }
        }
    }

    /**
     * Runs on every layout and scroll callback, so repeated runs rely on trackedKeys and the
     * attached checks to avoid wrapping a view twice.
     */
    public final void scanViews() {
        ArrayList list = this.pendingTargets;
        if (list != null) {
            Reference rootViewRef = this.rootViewRef;
            if (rootViewRef.get() != null) {
                int size = list.size();

                for (int i = 0; i < size; i++) {
                    TargetSpec targetSpec = (TargetSpec) list.get(i);
                    // The root is read again for each spec, since it can be collected mid-scan.
                    View rootView = (View) rootViewRef.get();

                    if (targetSpec != null) {
                        String sel = targetSpec.selector;
                        if (rootView != null) {
                            boolean b = true;
                            // An empty selector matches every screen; otherwise it must equal
                            // screenName exactly. Example: selector "Other" on screen "Main" skips
                            // the spec.
                            if (sel.length() != 0) {
                                if (!sel.equals(this.screenName)) {
                                    b = false;
                                }
                            }
                            if (b) {
                                List ch = DesugarCollections.unmodifiableList((List) targetSpec.children);
                                ch.getClass();
                                // Specs with more than 25 path entries are skipped without
                                // searching.
                                if (ch.size() <= 25) {
                                    ArrayList list2 = ViewFinder.find(rootView, ch, 0, -1, this.screenName);
                                    int size2 = list2.size();
                                    for (int i2 = 0; i2 < size2; i2++) {
                                        Object obj = list2.get(i2);
                                        ViewTarget viewTarget = (ViewTarget) obj;
                                        try {
                                            View viewTarget_getView = viewTarget.getView();

                                            // A target whose view is gone is skipped.
                                            if (viewTarget_getView == null) continue;

                                            View parent = ViewUtils.parentOf(viewTarget_getView);
                                            // A view that ViewUtils.matcher accepts together with
                                            // its parent gets a touch proxy. Otherwise, classes
                                            // named from com.facebook.react are left alone, other
                                            // non-AdapterView views get a click proxy, ListViews
                                            // get an item-click proxy and other AdapterViews get
                                            // nothing.
                                            if (parent != null && ViewUtils.matcher.matches((View) viewTarget_getView, (View) parent)) {
                                                attachTouchListener(viewTarget, rootView, targetSpec);
                                            } else if (!Strings2.startsWith(viewTarget_getView.getClass().getName(), "com.facebook.react", false)) {
                                                if (!(viewTarget_getView instanceof AdapterView)) {
                                                    attachClickListener(viewTarget, rootView, targetSpec);
                                                } else if (viewTarget_getView instanceof ListView) {
                                                    attachItemClickListener(viewTarget, rootView, targetSpec);
                                                }
                                            }
                                        } catch (Exception e) {
                                            // An exception for one target ends only that target's
                                            // attempt; the loop continues with the next.
                                            ReflectionCache.blocked.contains(TrackerSource.class);
                                            AppContextHolder holder = AppContextHolder.INSTANCE;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onGlobalLayout() {
        // Layout passes can add views, so each one triggers a rescan.
        this.scanViews();
    }

    @Override
    public final void onScrollChanged() {
        // Views that appear after a scroll are picked up by this rescan.
        this.scanViews();
    }

    @Override
    public final void run() {
        ArrayList arrayList;
        // A tracker listed in ReflectionCache.blocked does nothing.
        if (ReflectionCache.blocked.contains(this)) {
            return;
        }
        try {
            SettingsResponse responseApplicationContext = SettingsLoader.getSettings(AppContextHolder.get());
            // Missing settings or disabled tracking stop here. pendingTargets stays null and no
            // listeners are added.
            if (responseApplicationContext == null || !responseApplicationContext.trackingEnabled) {
                return;
            }
            JSONArray jSONArray = responseApplicationContext.targetSpecs;
            ArrayList arrayList2 = new ArrayList();
            if (jSONArray != null) {
                // A malformed spec ends parsing: earlier specs are kept and later ones dropped.
                // Example: of three specs with the second malformed, only the first is used.
                try {
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        jSONObject.getClass();
                        TargetSpec targetSpecParse = TargetParser.parse(jSONObject);
                        arrayList2.add(targetSpecParse);
                    }
                } catch (JSONException | IllegalArgumentException unused) {
                }
                // A null targetSpecs array leads to an empty list, so later scans find nothing to
                // do.
                arrayList = arrayList2;
            } else {
                arrayList = arrayList2;
            }
            this.pendingTargets = arrayList;
            View view = (View) this.rootViewRef.get();
            if (view != null) {
                ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();

                // Listeners are added only while the observer is alive, but the first scan below
                // runs either way.
                if (viewTreeObserver.isAlive()) {
                    viewTreeObserver.addOnGlobalLayoutListener(this);
                    viewTreeObserver.addOnScrollChangedListener(this);
                }
                this.scanViews();
            }
        } catch (Throwable e) {
            // Any throwable from loading settings, parsing or registering is reported instead of
            // escaping to the handler's thread.
            ReflectionCache.report(this, e);
        }
    }
}
