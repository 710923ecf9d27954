package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.melvelio.melvelio.R;

import java.util.Iterator;
import java.util.WeakHashMap;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final int type;
    public final Object target;

    public final Object second;

    public AttachStateListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
        this.second = null;
    }

    /** Kind 9: binds the preference's compose switch once the view is attached. */
    public AttachStateListener(View view, Object composeView, Object owner) {
        this.type = 9;
        this.target = owner;
        this.second = composeView;
    }

    private final void onLayoutListenerHolderAttached(View view) {
    }

    private final void onHideBottomBehaviorAttached(View view) {
    }

    private final void onHideBehaviorAttached(View view) {
    }

    private final void onLayoutObserverHolderAttached(View view) {
    }

    private final void onPoolableViewAttached(View view) {
    }

    private final void onExceptionHandlerAttached(View view) {
    }

    private final void onInsetsViewDetached(View view) {
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.type) {
/* STAYS OUT (androidx/material/compose internals): kinds 0-6 and 8 (component callbacks, touch exploration, insets, hide-on-scroll behaviours, pooling container) are library-internal; app code constructs only kinds 7 and 9
            case 0:
                ComponentHolder componentHolder = (ComponentHolder) this.target;
                Context context = view.getContext();
                if (!componentHolder.registered) {
                    context.getApplicationContext().registerComponentCallbacks((AppComponentCallbacks) componentHolder.callbacks);
                    componentHolder.registered = true;
                }
                return;
            case 1:
                return;
            case 2:
                TouchExplorationLayout layout = (TouchExplorationLayout) this.target;
                AccessibilityManager manager = layout.accessibilityManager;
                if (layout.touchExplorationListener != null && manager != null && layout.isAttachedToWindow()) {
                    manager.addTouchExplorationStateChangeListener(layout.touchExplorationListener);
                }
                return;
            case 3:
                View targetView = (View) this.target;
                targetView.removeOnAttachStateChangeListener(this);
                WeakHashMap viewMap = ViewSupport.viewMap;
                targetView.requestApplyInsets();
                return;
*/
            case 7:
                ((TileListFragment) this.target).viewCreated = true;
                // (tiles) detach clears the tiles, so attach builds them again
                ((TileListFragment) this.target).rebuildTiles();
                return;
            case 9:
                view.removeOnAttachStateChangeListener(this);
                ((com.melvelio.melvelio.ui.views.CustomSwitchPreferenceCompat) this.target).bindCompose((androidx.compose.ui.platform.ComposeView) this.second);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.type) {
/* STAYS OUT (androidx/material/compose internals): library kinds, see above
            case 0:
                ComponentHolder componentHolder = (ComponentHolder) this.target;
                Context context = view.getContext();
                if (componentHolder.registered) {
                    context.getApplicationContext().unregisterComponentCallbacks((AppComponentCallbacks) componentHolder.callbacks);
                    componentHolder.registered = false;
                }
                return;
            case 1:
                LayoutListenerHolder layoutListenerHolder = (LayoutListenerHolder) this.target;
                ViewTreeObserver observer = layoutListenerHolder.treeObserver;
                if (observer != null) {
                    if (!observer.isAlive()) {
                        layoutListenerHolder.treeObserver = view.getViewTreeObserver();
                    }
                    layoutListenerHolder.treeObserver.removeGlobalOnLayoutListener(layoutListenerHolder.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
            case 2:
                TouchExplorationLayout layout = (TouchExplorationLayout) this.target;
                AccessibilityManager.TouchExplorationStateChangeListener listener = layout.touchExplorationListener;
                if (listener != null) {
                    AccessibilityManager manager = layout.accessibilityManager;
                    if (manager != null) {
                        manager.removeTouchExplorationStateChangeListener(listener);
                    }
                }
                return;
            case 3:
                return;
            case 4:
                HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior) this.target;
                TouchExplorationCallback bottomCallback = bottomBehavior.h;
                if (bottomCallback != null) {
                    AccessibilityManager bottomManager = bottomBehavior.g;
                    if (bottomManager != null) {
                        bottomManager.removeTouchExplorationStateChangeListener(bottomCallback);
                        bottomBehavior.h = null;
                    }
                }
                return;
            case 5:
                HideViewOnScrollBehavior behavior = (HideViewOnScrollBehavior) this.target;
                TouchExplorationCallback callback = behavior.c;
                if (callback != null) {
                    AccessibilityManager behaviorManager = behavior.b;
                    if (behaviorManager != null) {
                        behaviorManager.removeTouchExplorationStateChangeListener(callback);
                        behavior.c = null;
                    }
                }
                return;
            case 6:
                LayoutObserverHolder layoutObserverHolder = (LayoutObserverHolder) this.target;
                ViewTreeObserver treeObserver = layoutObserverHolder.treeObserver;
                if (treeObserver != null) {
                    if (!treeObserver.isAlive()) {
                        layoutObserverHolder.treeObserver = view.getViewTreeObserver();
                    }
                    layoutObserverHolder.treeObserver.removeGlobalOnLayoutListener(layoutObserverHolder.layoutListener);
                }
                view.removeOnAttachStateChangeListener(this);
                return;
*/
            case 7:
                TileListFragment tileListFragment = (TileListFragment) this.target;
                tileListFragment.viewCreated = false;
                tileListFragment.clearTiles();
                return;
/* STAYS OUT (androidx customview poolingcontainer / coroutines): library kinds, see above
            case 8:
                PoolableView poolableView = (PoolableView) this.target;
                ViewParent parent = poolableView.getParent();
                int poolingTag = PoolingSupport.poolingTag;
                Iterator it = (parent == null ? Sequences.EMPTY : new ParentSequence(new ParentStep(16, parent))).iterator();
                boolean z = false;
                while (it.hasNext()) {
                    ViewParent viewParent = (ViewParent) it.next();
                    if (viewParent instanceof View) {
                        Object tag = ((View) viewParent).getTag(R.id.is_pooling_container_tag);
                        Boolean bool = null;
                        if (tag instanceof Boolean) {
                            bool = (Boolean) tag;
                        }
                        boolean booleanValue = bool != null ? bool.booleanValue() : false;
                        if (booleanValue) {
                            z = true;
                            break;
                        }
                    }
                }
                if (!z) {
                    poolableView.recycle();
                    return;
                }
                return;
            default:
                view.removeOnAttachStateChangeListener(this);
                ((ExceptionHandler) this.target).handle(null);
                return;
*/
            default:
                return;
        }
    }
}
