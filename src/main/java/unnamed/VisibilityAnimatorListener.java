/*
 * Animator callback for popup transitions, with kind choosing the target type: 1 is a
 * SpinnerPopup, 0 a TransitionHolder wrapping one, and any other kind, on end, a ViewHolder. Start
 * makes the popup view visible for kinds 0 and 1. End restores full alpha for kinds 0 and 1, or
 * hides and dismisses the popup for other kinds.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class VisibilityAnimatorListener extends AnimatorAdapter {
  public final Object target;

  /**
   * Must agree with the type of target, or the casts in both callbacks throw ClassCastException.
   */
  public final int kind;

  @Override
  public void onAnimationStart() {
    int id = this.kind;
    Object holder = this.target;
    switch (id) {
      default:
        return;
      case 1:
        SpinnerPopup given = (SpinnerPopup) holder;
        given.popupView.setVisibility(View.VISIBLE);
        if (given.popupView.getParent() instanceof View) {
          View view = (View) given.popupView.getParent();
          WeakHashMap map = ViewUtils.TAGS;
          view.requestApplyInsets();
        }
        return;
      case 0:
        TransitionHolder mTarget = (TransitionHolder) holder;
        mTarget.popup.popupView.setVisibility(View.VISIBLE);
        return;
    }
  }

  public VisibilityAnimatorListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onAnimationEnd() {
    int id = this.kind;
    Object holder = this.target;
    switch (id) {
      default: {
        ViewHolder mTarget = (ViewHolder) holder;
        SpinnerPopup given = (SpinnerPopup) mTarget.popup;
        given.popupView.setVisibility(View.GONE);
        PopupWindow popupWindow = given.popupWindow;
        // A PopupWindow is dismissed; without one, the inline parent is asked to re-apply insets.
        // The anchor view gets an insets request either way.
        if (popupWindow != null) {
          popupWindow.dismiss();
        } else if (given.popupView.getParent() instanceof View) {
          View parent = (View) given.popupView.getParent();
          WeakHashMap map = ViewUtils.TAGS;
          parent.requestApplyInsets();
        }
        given.popupView.dismiss();
        // The listener is removed and the animator field nulled when the animation ends, in all
        // three branches.
        given.animator.setListener(null);
        given.animator = null;
        View anchorView = given.anchorView;
        WeakHashMap tags = ViewUtils.TAGS;
        anchorView.requestApplyInsets();
        return;
      }
      case 1: {
        SpinnerPopup mTarget = (SpinnerPopup) holder;
        mTarget.popupView.setAlpha(1.0f);
        mTarget.animator.setListener(null);
        mTarget.animator = null;
        return;
      }
      case 0: {
        TransitionHolder mTarget = (TransitionHolder) holder;
        SpinnerPopup given = mTarget.popup;
        given.popupView.setAlpha(1.0f);
        given.animator.setListener(null);
        given.animator = null;
        return;
      }
    }
  }
}
