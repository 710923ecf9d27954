package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.melvelio.melvelio.ui.views.SwipeMenuLayout;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

/**
 * One drag callback for three targets, chosen by type: 0 is a BottomSheetBehavior, 1 a
 * SideSheetBehavior, and any other value a SwipeMenuLayout. In getViewHorizontalDragRange only
 * type 2 is read as a SwipeMenuLayout. A target that does not match its type fails with
 * ClassCastException.
 */
public final class ViewDragCallback extends androidx.customview.widget.ViewDragHelper.Callback {
    public final int type;
    public final Object target;

    public ViewDragCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public int getViewHorizontalDragRange(View view) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
/* STAYS OUT (material BottomSheetBehavior/SideSheetBehavior drag callbacks, types 0/1: internal fields not public; no app code builds these types)
            case 1:
                return ((SideSheetBehavior) target).l + ((SideSheetBehavior) target).o;
*/
            case 2:
                // getClass() is used only to throw NullPointerException on a null view.
                view.getClass();
                return ((SwipeMenuLayout) target).menuWidth;
            default:
                return super.getViewHorizontalDragRange(view);
        }
    }

/* STAYS OUT (material BottomSheetBehavior/SideSheetBehavior drag callbacks, types 0/1: internal fields not public; no app code builds these types)
    @Override
    public int getViewVerticalDragRange() {
        switch (this.type) {
            case 0:
                return ((BottomSheetBehavior) this.target).I ? ((BottomSheetBehavior) this.target).V : ((BottomSheetBehavior) this.target).G;
            default:
                return super.getViewVerticalDragRange();
        }
    }
*/

    @Override
    public final int clampViewPositionHorizontal(View view, int left, int dx) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
/* STAYS OUT (material BottomSheetBehavior/SideSheetBehavior drag callbacks, types 0/1: internal fields not public; no app code builds these types)
            case 0:
                // The bottom sheet never moves sideways; it keeps its current left edge.
                return view.getLeft();
            case 1:
                return ExceptionUtils.clamp(left, ((SideSheetBehavior) target).a.r(), ((SideSheetBehavior) target).a.q());
*/
            default:
                view.getClass();
                // The offset past the left padding is clamped between -menuWidth and 0, then the
                // padding is added back, so the content slides left by at most the menu width and
                // never right.
                return ((SwipeMenuLayout) target).getPaddingLeft() + kotlin.ranges.RangesKt.coerceIn(left - ((SwipeMenuLayout) target).getPaddingLeft(), -((SwipeMenuLayout) target).menuWidth, 0);
        }
    }

    @Override
    public final int clampViewPositionVertical(View view, int top, int dy) {
        switch (this.type) {
/* STAYS OUT (material BottomSheetBehavior/SideSheetBehavior drag callbacks, types 0/1: internal fields not public; no app code builds these types)
            case 0:
                return ExceptionUtils.clamp(top, ((BottomSheetBehavior) this.target).y(), getViewVerticalDragRange());
            case 1:
                return view.getTop();
*/
            default:
                view.getClass();
                return view.getTop();
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int id) {
        int type = this.type;
        boolean z = false;
        View view2 = null;
        Object target = this.target;
        switch (type) {
/* STAYS OUT (material BottomSheetBehavior/SideSheetBehavior drag callbacks, types 0/1: internal fields not public; no app code builds these types)
            case 0: {
                // No capture while the state is 1 or while c0 is set.
                int state = ((BottomSheetBehavior) target).N;
                if (state != 1 && !((BottomSheetBehavior) target).c0) {
                    // In state 3, for the pointer id held in a0, capture is refused while the view
                    // held by X can still scroll up, so that view keeps the gesture.
                    if (state == 3 && ((BottomSheetBehavior) target).a0 == id) {
                        Reference reference = ((BottomSheetBehavior) target).X;
                        if (reference != null) {
                            view2 = (View) reference.get();
                        }
                        if (view2 != null && view2.canScrollVertically(-1)) {
                            break;
                        }
                    }
                    SystemClock.uptimeMillis();
                    Reference reference2 = ((BottomSheetBehavior) target).W;
                    // Otherwise only the view held by W can be captured.
                    if (reference2 != null && reference2.get() == view) {
                        z = true;
                    }
                }
                break;
            }
            case 1: {
                // The side sheet refuses capture in state 1 and otherwise captures only the view
                // held by p.
                if (((SideSheetBehavior) target).h != 1) {
                    Reference viewRef = ((SideSheetBehavior) target).p;
                    if (viewRef != null && viewRef.get() == view) {
                        z = true;
                    }
                }
                break;
            }
*/
            default: {
                view.getClass();
                if (((SwipeMenuLayout) target).swipeEnabled) {
                    View contentView = ((SwipeMenuLayout) target).contentView;
                    if (contentView == null) {
                        // Capture needs contentView to be set; the throw after the helper makes
                        // sure execution never falls through with a null view.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentView");
                        throw null;
                    }
                    if (view == contentView) {
                        z = true;
                    }
                }
                break;
            }
        }
        return z;
    }

/* STAYS OUT (material BottomSheetBehavior/SideSheetBehavior drag callbacks, types 0/1: internal fields not public; no app code builds these types)
    @Override
    public void onStateChanged(int newState) {
        switch (this.type) {
            case 0:
                // Only drag state 1 is forwarded to the sheets, and only when their flag is set;
                // the swipe menu ignores state changes.
                if (newState == 1 && ((BottomSheetBehavior) this.target).K) {
                    ((BottomSheetBehavior) this.target).D(1);
                    break;
                }
                break;
            case 1:
                if (newState == 1 && ((SideSheetBehavior) this.target).g) {
                    ((SideSheetBehavior) this.target).s(1);
                    break;
                }
                break;
        }
    }
*/

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
/* STAYS OUT (material BottomSheetBehavior/SideSheetBehavior drag callbacks, types 0/1: internal fields not public; no app code builds these types)
            case 0:
                ((BottomSheetBehavior) target).v(top);
                break;
            case 1: {
                Reference viewRef = ((SideSheetBehavior) target).q;
                View view2 = viewRef != null ? (View) viewRef.get() : null;
                // The view held by q gets margins that follow the sheet's new left and right
                // edges; its layout params are set again so the change is applied.
                if (view2 != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                    if (layoutParams != null) {
                        ((SideSheetBehavior) target).a.O(layoutParams, changedView.getLeft(), changedView.getRight());
                        view2.setLayoutParams(layoutParams);
                    }
                }
                Set callbacks = ((SideSheetBehavior) target).u;
                if (!callbacks.isEmpty()) {
                    ((SideSheetBehavior) target).a.g(left);
                    Iterator it = callbacks.iterator();
                    if (it.hasNext()) {
                        throw EnumUtils.unsupported(it);
                    }
                }
                break;
            }
*/
            default:
                changedView.getClass();
                ((SwipeMenuLayout) target).offset = left - ((SwipeMenuLayout) target).getPaddingLeft();
                ((SwipeMenuLayout) target).invalidate();
                break;
        }
    }

    @Override
    public final void onViewReleased(View releasedChild, float xvel, float yvel) {
        int type = this.type;
        // State 3 is the default target; each branch below may replace it.
        int targetState = 3;
        Object target = this.target;
        switch (type) {
/* STAYS OUT (material BottomSheetBehavior/SideSheetBehavior drag callbacks, types 0/1: internal fields not public; no app code builds these types)
            case 0: {
                BottomSheetBehavior behavior = (BottomSheetBehavior) target;
                // An upward fling (negative yvel) settles at 3, or at 6 when b is unset and the
                // top is below E.
                if (!(yvel < 0.0f)) {
                    if (behavior.I && behavior.E(releasedChild, yvel)) {
                        // A downward fling that is mostly vertical and faster than d goes to 5;
                        // otherwise a top past the midpoint of y() and V goes to 5. Example: y()
                        // 100 and V 1000 give a midpoint of 550, so a top of 600 goes to 5.
                        if (!(Math.abs(xvel) < Math.abs(yvel)) || !(yvel > behavior.d)) {
                            int currentTop = releasedChild.getTop();
                            if (currentTop <= (behavior.y() + behavior.V) / 2) {
                                // Above the midpoint the target stays 3, or becomes 6 when b is
                                // unset and the top is at least as close to E as to y().
                                if (!behavior.b && Math.abs(releasedChild.getTop() - behavior.y())
                                        >= Math.abs(releasedChild.getTop() - behavior.E)) {
                                    targetState = 6;
                                }
                            } else {
                                targetState = 5;
                            }
                        } else {
                            targetState = 5;
                        }
                    } else if (yvel != 0.0f && !(Math.abs(xvel) > Math.abs(yvel))) {
                        int currentTop = releasedChild.getTop();
                        if (!behavior.b && Math.abs(currentTop - behavior.E) < Math.abs(currentTop - behavior.G)) {
                            targetState = 6;
                        } else {
                            targetState = 4;
                        }
                    } else {
                        // With no vertical velocity, or a mostly horizontal one, the target
                        // follows the top's position against D, E and G.
                        int currentTop = releasedChild.getTop();
                        if (behavior.b) {
                            if (Math.abs(currentTop - behavior.D) >= Math.abs(currentTop - behavior.G)) {
                                targetState = 4;
                            }
                        } else {
                            int thirdState = behavior.E;
                            if (currentTop < thirdState) {
                                if (currentTop >= Math.abs(currentTop - behavior.G)) {
                                    targetState = 6;
                                }
                            } else if (Math.abs(currentTop - thirdState) < Math.abs(currentTop - behavior.G)) {
                                targetState = 6;
                            } else {
                                targetState = 4;
                            }
                        }
                    }
                } else if (!behavior.b) {
                    int currentTop = releasedChild.getTop();
                    SystemClock.uptimeMillis();
                    if (currentTop > behavior.E) {
                        targetState = 6;
                    }
                }
                behavior.F(releasedChild, targetState, true);
                break;
            }
            case 1: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // For the side sheet, the decision is delegated to predicates on a; any outcome
                // other than 3 is 5.
                if (!behavior.a.y(xvel)) {
                    if (behavior.a.K(releasedChild, xvel)) {
                        if (behavior.a.C(xvel, yvel) || behavior.a.B(releasedChild)) {
                            targetState = 5;
                        }
                    } else if (xvel == 0.0f || !(Math.abs(xvel) > Math.abs(yvel))) {
                        int currentLeft = releasedChild.getLeft();
                        if (Math.abs(currentLeft - behavior.a.o()) >= Math.abs(currentLeft - behavior.a.p())) {
                            targetState = 5;
                        }
                    } else {
                        targetState = 5;
                    }
                }
                behavior.u(releasedChild, targetState, true);
                break;
            }
*/
            default: {
                releasedChild.getClass();
                SwipeMenuLayout layout = (SwipeMenuLayout) target;
                float minFlingVelocity = layout.minFlingVelocity;
                // The menu opens on a leftward fling faster than minFlingVelocity, or without a
                // rightward fling once the offset reaches half the menu width. Example: menuWidth
                // 200 opens at an offset of -100 or less. Integer division rounds, so width 201
                // also gives -100.
                if (xvel < -minFlingVelocity || !(xvel > minFlingVelocity) && layout.offset <= -layout.menuWidth / 2) {
                    // The menu opens only when ensureChildViews() returns true; otherwise the
                    // release leaves the offset where it is.
                    if (layout.ensureChildViews()) {
                        layout.setOffset(-layout.menuWidth, true);
                    }
                } else {
                    layout.closeMenu(true);
                }
                break;
            }
        }
    }
}
