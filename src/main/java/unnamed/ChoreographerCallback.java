/*
 * Runs a UiDispatcher's queued work from both a Choreographer frame and a Handler post. Each path
 * first flushes the dispatcher's pending work. A frame then runs the queued frame callbacks
 * outside the shared lock. The Handler path drops the frame request when nothing is queued.
 */
package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;

public final class ChoreographerCallback implements Choreographer.FrameCallback, Runnable {
    public final UiDispatcher owner;

    public ChoreographerCallback(UiDispatcher choreographer) {
        this.owner = choreographer;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The frame has now done the flush that the Handler post was there for, so that post is
        // cancelled.
        owner.handler.removeCallbacks(this);
        UiDispatcher.runPending(owner);
        UiDispatcher choreographer = owner;
        ArrayList remove;
        synchronized (choreographer.lock) {
            if (!choreographer.frameScheduled) {
                return;
            }
            choreographer.frameScheduled = false;
            // Swapping the live and spare lists under the lock sends callbacks queued during the
            // loop into a fresh list. Clearing the drained list afterwards makes it ready to serve
            // as the next spare.
            remove = choreographer.frameCallbacks;
            choreographer.frameCallbacks = choreographer.spareFrameCallbacks;
            choreographer.spareFrameCallbacks = remove;
        }
        int size = remove.size();
        for (int i = 0; i < size; i++) {
            ((Choreographer.FrameCallback) remove.get(i)).doFrame(frameTimeNanos);
        }
        remove.clear();
    }

    @Override
    public void run() {
        UiDispatcher.runPending(owner);
        UiDispatcher choreographer = owner;
        synchronized (choreographer.lock) {
            if (choreographer.frameCallbacks.isEmpty()) {
                choreographer.frameChoreographer.removeFrameCallback(this);
                choreographer.frameScheduled = false;
            }
        }
    }
}
