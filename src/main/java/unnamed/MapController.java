/*
 * Receives camera, marker and value events from a map, and recomputes on a background RefreshTask
 * whenever the camera's n value changes or the overlay listener is replaced. Deliveries and item
 * removals go straight to the TypeSwitchHolder that wraps the map. The write lock serializes
 * cancelling the old refresh task and starting a new one, so the refreshTask field always holds
 * the latest started task.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class MapController implements CameraListener, MarkerListener, ValueListener {
    public MapState markerManager;
    public ResultListener overlayState;
    public RefreshTask refreshTask;
    public final MapDelegate map;
    public final TypeSwitchHolder mapWrapper;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ControllerHandles markerCollection;
    public final ControllerHandles polylineCollection;
    public PopupCallback pendingRefresh;
    public PopupCallback pendingUpdate;
    public CameraPosition lastCameraPosition;

    public MapController(Context context, MapDelegate googleMap) {
        TypeSwitchHolder holder = new TypeSwitchHolder(googleMap);
        map = googleMap;
        mapWrapper = holder;
        markerCollection = new ControllerHandles(mapWrapper);
        polylineCollection = new ControllerHandles(mapWrapper);
        markerManager = new MapState(context, googleMap, this);
        overlayState = new ResultListener(new ResultWrapper(new ResultSlot()));
        refreshTask = new RefreshTask(0, this);
        // Started last, after every field is assigned, because the MapState was handed this
        // controller.
        markerManager.start();
    }

    @Override
    public final void onCameraMoved() {
        if (markerManager instanceof CameraListener) {
            ((CameraListener) markerManager).onCameraMoved();
        }
        map.getCameraPosition();
        // Only refresh when the camera's n value changed
        if (lastCameraPosition == null || lastCameraPosition.n != map.getCameraPosition().n) {
            // The position is stored before refreshing so later moves with the same n are skipped;
            // the first move always refreshes because lastCameraPosition starts null.
            lastCameraPosition = map.getCameraPosition();
            scheduleRefresh();
        }
    }

    public final void scheduleRefresh() {
        lock.writeLock().lock();
        try {
            // cancel(true) may interrupt a running task; a new RefreshTask is needed because an
            // AsyncTask can execute only once, and it gets the current n as its single argument.
            refreshTask.cancel(true);
            refreshTask = new RefreshTask(0, this);
            refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, map.getCameraPosition().n);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public final void deliver(Result result) {
        mapWrapper.deliver(result);
    }

    @Override
    public final boolean removeItem(Result result) {
        return mapWrapper.dispatchClick(result);
    }

    public final void replaceState(ResultListener resultWrapper) {
        // The previous listener's source items are copied into the new listener while both are
        // inside beginUpdate and endUpdate; with no previous listener the new one keeps its own
        // state, and the refresh starts only after both updates end.
        resultWrapper.beginUpdate();
        try {
            ResultListener previous = overlayState;
            overlayState = resultWrapper;
            if (previous != null) {
                previous.beginUpdate();
                try {
                    resultWrapper.setState(previous.source.getItems());
                } finally {
                    previous.endUpdate();
                }
            }
        } finally {
            resultWrapper.endUpdate();
        }
        scheduleRefresh();
    }

}
