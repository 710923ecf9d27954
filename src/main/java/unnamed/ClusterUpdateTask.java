/*
 * Moves the map's markers from the cluster set currently shown to a new one. run compares the two
 * sets and stops early when they match. Otherwise it queues a creation task for every new cluster
 * and waits. It then queues removals or slide-and-remove animations for the old markers and waits
 * again. Last, it stores the new markers, clusters and zoom in the shared MapState. zoom,
 * onComplete, converter and projection are assigned from outside before run, and onComplete is
 * called on both the early and the full path.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import j$.util.DesugarCollections;
import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class ClusterUpdateTask implements Runnable {
    /**
     * Shared renderer state; run reads it as the previous frame and overwrites it at the end.
     */
    public final MapState clusterRenderer;
    public float zoom;
    public final Set clusters;
    public RenderCallback onComplete;
    public PointConverter converter;
    
    public TaggedCallbackHolder projection;
    
    public ClusterUpdateTask(MapState clusterRenderer, Set clusters) {
        super();
        this.clusterRenderer = clusterRenderer;
        this.clusters = clusters;
    }
    
    @Override
    public final void run() {
        MapState renderer = this.clusterRenderer;
        boolean animate = renderer.animate;
        Set previousClusters = renderer.clusters;
        Set shownClusters = previousClusters != null ? DesugarCollections.unmodifiableSet(previousClusters) : Collections.EMPTY_SET;
        Set clusters = this.clusters;
        // Null sets count as empty, so a null and an empty set are treated as unchanged and
        // nothing is redrawn.
        if ((clusters != null ? DesugarCollections.unmodifiableSet(clusters) : Collections.EMPTY_SET).equals(shownClusters)) {
            this.onComplete.run();
            return;
        }
        MarkerQueue queue = new MarkerQueue(renderer);
        float zoom = this.zoom;
        float previousZoom = renderer.zoom;
        boolean zoomingIn = zoom > previousZoom;
        // The direction of the zoom change picks the animation. New clusters grow out of old ones
        // only when zooming in, and old markers collapse into new ones only when zooming out.
        float zoomDelta = zoom - previousZoom;
        Set markers = renderer.markers;
        LatLngBounds bounds;
        try {
            // If the visible area cannot be read, the exception is printed and the bounds are
            // rebuilt from the single point (0,0) after the builder's limits are reset, so the
            // update still runs.
            bounds = projection.getVisibleArea().bounds;
        } catch (Exception e) {
            e.printStackTrace();
            BoundsBuilder builder = new BoundsBuilder();
            builder.minLatitude = Double.POSITIVE_INFINITY;
            builder.maxLatitude = Double.NEGATIVE_INFINITY;
            builder.westLongitude = Double.NaN;
            builder.eastLongitude = Double.NaN;
            builder.include(new LatLng(0.0, 0.0));
            bounds = builder.build();
        }
        // Screen points of the clusters shown so far, used as animation origins.
        ArrayList existingPoints;
        if (renderer.clusters != null && animate) {
            existingPoints = new ArrayList<>();
            for (MarkerCluster cluster : (Set<MarkerCluster>) renderer.clusters) {
                if (renderer.shouldRenderAsCluster(cluster) && bounds.contains(cluster.getPosition())) {
                    existingPoints.add(converter.toPoint(cluster.getPosition()));
                }
            }
        } else {
            existingPoints = null;
        }
        // Thread-safe set backed by a ConcurrentHashMap; every CreateMarkerTask receives it, and
        // it becomes renderer.markers at the end.
        Set newMarkers = Collections.newSetFromMap(new ConcurrentHashMap<>());
        for (MarkerCluster cluster : (Set<MarkerCluster>) clusters) {
            boolean onScreen = bounds.contains(cluster.getPosition());
            // Only on-screen clusters get a start point, and only while zooming in with animation
            // on. Every other cluster is queued with its on-screen flag and no origin.
            if (zoomingIn && onScreen && animate) {
                MapPoint closest = MapState.findClosest(renderer, existingPoints, converter.toPoint(cluster.getPosition()));
                if (closest != null) {
                    LatLng animateFrom = converter.toLatLng(closest);
                    queue.add(true, new CreateMarkerTask(renderer, cluster, newMarkers, animateFrom));
                } else {
                    queue.add(true, new CreateMarkerTask(renderer, cluster, newMarkers, null));
                }
            } else {
                queue.add(onScreen, new CreateMarkerTask(renderer, cluster, newMarkers, null));
            }
        }
        // Creation has to finish before removeAll, because newMarkers is still being filled until
        // then.
        queue.waitUntilFree();
        // Entries found in both sets leave the old set here, so the removal loop below keeps them
        // on the map.
        markers.removeAll(newMarkers);
        // Screen points of the new clusters, used as animation targets for removed markers.
        ArrayList newPoints;
        if (animate) {
            newPoints = new ArrayList<>();
            for (MarkerCluster cluster : (Set<MarkerCluster>) clusters) {
                if (renderer.shouldRenderAsCluster(cluster) && bounds.contains(cluster.getPosition())) {
                    newPoints.add(converter.toPoint(cluster.getPosition()));
                }
            }
        } else {
            newPoints = null;
        }
        for (MarkerWithPosition marker : (Set<MarkerWithPosition>) markers) {
            LatLng position = marker.position;
            MapMarker mapMarker = marker.marker;
            boolean onScreen = bounds.contains(position);
            // Old markers slide into the nearest new cluster only when zooming out by less than 3
            // levels. For example, going from 12 to 10 (delta -2) animates, while going from 12 to
            // 8 (delta -4) removes them directly.
            if (!zoomingIn && zoomDelta > -3.0F && onScreen && animate) {
                MapPoint closest = MapState.findClosest(renderer, newPoints, converter.toPoint(marker.position));
                if (closest != null) {
                    LatLng animateTo = converter.toLatLng(closest);
                    LatLng from = marker.position;
                    // The animation task goes straight into the queue's animationTasks while the
                    // queue's lock is held. removeAfterAnimation is set, so the marker is dropped
                    // once it reaches the new cluster.
                    ReentrantLock lock = queue.lock;
                    lock.lock();
                    MapState queueRenderer;
                    AnimationTask task = new AnimationTask(queueRenderer = queue.renderer, marker, from, animateTo);
                    task.duration = queueRenderer.config.animationDuration;
                    task.removeAfterAnimation = true;
                    queue.animationTasks.add(task);
                    lock.unlock();
                } else {
                    queue.remove(true, mapMarker);
                }
            } else {
                queue.remove(onScreen, mapMarker);
            }
        }
        // Waits for removals and animations to finish before the new state is stored, so the next
        // run diffs against what this run completed.
        queue.waitUntilFree();
        renderer.markers = newMarkers;
        renderer.clusters = clusters;
        renderer.zoom = zoom;
        this.onComplete.run();
    }
    
}
