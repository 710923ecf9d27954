/*
 * Holds a Query owner and an int kind. run casts the owner's target to CameraView and, according
 * to kind, walks the listeners in its E list or requests a layout. Kinds 3 to 5 change the camera
 * activity's status text and loading state. The other listener kinds only touch each listener.
 */
package unnamed;

import android.graphics.PointF;
import android.view.View;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraView;
import com.melvelio.melvelio.ui.CameraActivityCameraView;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CameraViewRunnable implements Runnable {
    public final int kind;
    public final Query owner;

    public CameraViewRunnable(Query o, int kind) {
        // The kind argument is not stored: this constructor sets kind to 8, so run takes the
        // default branch.
        this.kind = 8;
        owner = o;
    }

    /**
     * This is the only constructor that keeps the given kind; the byte only tells it apart from
     * the two-argument form.
     */
    public CameraViewRunnable(Query o, int kind, byte marker) {
        this.kind = kind;
        owner = o;
    }

    /**
     * The value and point arguments are not kept; this constructor and the next two only fix kind
     * to 0, 1 or 2.
     */
    public CameraViewRunnable(Query o, float value, PointF[] points) {
        this.kind = 0;
        owner = o;
    }

    public CameraViewRunnable(Query o, float value, float[] values, PointF[] points) {
        this.kind = 1;
        owner = o;
    }

    public CameraViewRunnable(Query o, CameraException error) {
        this.kind = 2;
        owner = o;
    }

    @Override
    public final void run() {
        final CopyOnWriteArrayList callbacks;
        // Each loop walks a snapshot of the CopyOnWriteArrayList, so listeners added or removed
        // during the loop do not disturb it.
        switch (kind) {
            case 0:
                callbacks = ((CameraView)owner.target).E;
                for (CameraListener callback : (Iterable<CameraListener>)callbacks) {
                    // No callback is invoked; getClass fails with a NullPointerException only if
                    // the list holds a null.
                    callback.getClass();
                }
                return;
            case 1:
                callbacks = ((CameraView)owner.target).E;
                for (CameraListener callback : (Iterable<CameraListener>)callbacks) {
                    callback.getClass();
                }
                return;
            case 2:
                callbacks = ((CameraView)owner.target).E;
                for (CameraListener callback : (Iterable<CameraListener>)callbacks) {
                    callback.getClass();
                }
                return;
            case 3:
                callbacks = ((CameraView)owner.target).E;
                for (CameraListener callback : (Iterable<CameraListener>) callbacks) {
                    CameraActivityCameraView activity = callback.activity;

                    CameraBinding binding = activity.binding;
                    // A null binding ends in an exception, so listeners later in the list are not
                    // reached.
                    if (binding == null) {
                        CommonUtils.throwNotInitialized("binding");
                        throw null;
                    }
                    ((TextView) binding.statusText).setVisibility(View.VISIBLE);
                    // Kind 3 shows the status text and turns loading on, kind 4 hides the text
                    // without touching loading, and kind 5 turns loading off without touching the
                    // text.
                    activity.setLoading(true);
                }
                return;
            case 4:
                callbacks = ((CameraView)owner.target).E;
                for (CameraListener callback : (Iterable<CameraListener>) callbacks) {
                    CameraActivityCameraView activity = callback.activity;

                    CameraBinding binding = activity.binding;
                    if (binding == null) {
                        CommonUtils.throwNotInitialized("binding");
                        throw null;
                    }
                    ((TextView) binding.statusText).setVisibility(View.GONE);
                }
                return;
            case 5:
                callbacks = ((CameraView)owner.target).E;
                for (CameraListener callback : (Iterable<CameraListener>) callbacks) {
                    CameraActivityCameraView activity = callback.activity;
                    activity.setLoading(false);
                }
                return;
            case 6:
                ((CameraView)owner.target).requestLayout();
                return;
            case 7:
                callbacks = ((CameraView)owner.target).E;
                for (CameraListener callback : (Iterable<CameraListener>) callbacks) {
                    callback.getClass();
                }
                return;
            default:
                callbacks = ((CameraView)owner.target).E;
                for (CameraListener callback : (Iterable<CameraListener>)callbacks) {
                    callback.getClass();
                }
                return;
        }
    }
}
