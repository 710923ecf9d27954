package unnamed;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Enlarges the touch area of receiver by px on every side: the hit rectangle is mapped into the
 * outermost ancestor (ancestorRef.element), grown, and installed there as its TouchDelegate.
 */
public final class TouchDelegateRunnable implements Runnable {
    public final View receiver;
    public final kotlin.jvm.internal.Ref.ObjectRef ancestorRef;
    public final View parent;
    public final int px;

    public TouchDelegateRunnable(View receiver, kotlin.jvm.internal.Ref.ObjectRef ancestorRef, View parent, int px) {
        this.receiver = receiver;
        this.ancestorRef = ancestorRef;
        this.parent = parent;
        this.px = px;
    }

    @Override
    public void run() {
        View ancestor = (View) this.ancestorRef.element;
        Rect rect = new Rect();
        this.receiver.getHitRect(rect);
        // Walk up from the receiver's parent to the ancestor, moving the rectangle into each
        // parent's coordinates.
        View view = this.parent;
        while (view != null && view != ancestor) {
            rect.offset(view.getLeft(), view.getTop());
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        rect.inset(-this.px, -this.px);
        ancestor.setTouchDelegate(new TouchDelegate(rect, this.receiver));
    }
}
