/*
 * Drives a presenter from lifecycle events. Create launches a SettingsSyncCoroutine in scope;
 * start first releases callbacks waiting in the pending queue's NetworkResponse, then starts the
 * presenter; stop and destroy forward to the presenter; pause, resume and any are ignored.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class ViewLifecycleObserver implements LifecycleObserver {
    /**
     * May be null, in which case start only calls presenter.onStart.
     */
    public final FrameAwaitContext pendingQueue;
    public final Presenter presenter;
    public final Guard dispatcher;
    public final CoroutineScope scope;
    public final View view;

    public ViewLifecycleObserver(CoroutineScope scope, FrameAwaitContext pendingQueue, Presenter presenter, Guard dispatcher, View view) {
        this.scope = scope;
        this.pendingQueue = pendingQueue;
        this.presenter = presenter;
        this.dispatcher = dispatcher;
        this.view = view;
    }

    @Override
    public final void onStateChanged(Lifecycle lifecycle, LifecycleEvent event) {
        switch (event) {
            case ON_CREATE:
                LaunchHelper.launch(scope, null, new SettingsSyncCoroutine(dispatcher, presenter, lifecycle, this, view, null), 1);
                break;
            case ON_START:
                FrameAwaitContext queue = pendingQueue;
                if (queue != null) {
                    NetworkResponse networkResponse = (NetworkResponse) queue.state;

                    // The lock guards both callback lists and the dispatching flag; a closed
                    // response is left alone.
                    synchronized (networkResponse.lock) {
                        if (!networkResponse.isClosed()) {
                            // Swap the pending and spare lists, then resume everything that was pending.
                            ArrayList launches = (ArrayList) networkResponse.callbacks;
                            // The pending list is taken for dispatch and the spare list becomes
                            // the new pending list, so the two lists trade places instead of being
                            // reallocated.
                            networkResponse.callbacks = (ArrayList) networkResponse.spareCallbacks;
                            networkResponse.spareCallbacks = launches;
                            networkResponse.dispatching = true;

                            // Each waiting Processor gets Unit; clearing afterwards leaves the
                            // list empty for its turn as the spare.
                            int count = launches.size();
                            for (int i = 0; i < count; ++i) {
                                Processor request = (Processor) launches.get(i);
                                request.emit(Unit.INSTANCE);
                            }

                            launches.clear();
                        }
                    }
                }

                presenter.onStart();
                break;
            case ON_STOP:
                presenter.onStop();
                break;
            case ON_DESTROY:
                presenter.onDestroy();
                break;
            case ON_PAUSE:
            case ON_RESUME:
            case ON_ANY:
                break;
            default:
                Checks.unreachable();
        }

    }

}
