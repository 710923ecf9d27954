// Stand-in for Google Maps' renderer (Play services), which can't run here: the map's projection, a
// plain Web Mercator projection of the stand-in's camera (north up, no tilt) onto its view.
package com.google.android.gms.maps.internal;

import android.graphics.Point;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

final class StandInProjection extends StandInBinder implements IProjectionDelegate {
    /** A world tile's size in dp at zoom 0. */
    static final double TILE_DP = 256;
    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    StandInProjection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = TILE_DP * density * Math.pow(2, camera.zoom);
    }

    /** Longitude as a fraction of the world's width (0 at -180). */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude as a fraction of the world's height (0 at the north edge). */
    static double mercatorY(double latitude) {
        double lat = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double x) {
        double lng = x * 360 - 180;
        lng = ((lng + 180) % 360 + 360) % 360 - 180;
        return lng;
    }

    static double latitudeOf(double y) {
        double n = Math.PI * (1 - 2 * y);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    double worldX(LatLng p) {
        return mercatorX(p.longitude) * worldSize;
    }

    double worldY(LatLng p) {
        return mercatorY(p.latitude) * worldSize;
    }

    LatLng latLngOfWorld(double x, double y) {
        return new LatLng(latitudeOf(y / worldSize), longitudeOf(x / worldSize));
    }

    /**
     * The camera's bearing and tilt play no part here, so points come out as on a flat, north-up
     * map, unlike Google Maps, whose projection turns and tilts with the camera.
     */
    Point pointOf(LatLng p) {
        double dx = worldX(p) - worldX(camera.target);
        // the shorter way round the world
        if (dx > worldSize / 2) dx -= worldSize;
        if (dx < -worldSize / 2) dx += worldSize;
        double dy = worldY(p) - worldY(camera.target);
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    LatLng latLngAt(double x, double y) {
        double wx = worldX(camera.target) + (x - width / 2.0);
        double wy = worldY(camera.target) + (y - height / 2.0);
        wy = Math.max(0, Math.min(worldSize, wy));
        return latLngOfWorld(wx, wy);
    }

    @Override
    public IObjectWrapper toScreenLocation(LatLng location) {
        return ObjectWrapper.wrap(pointOf(location));
    }

    @Override
    public IObjectWrapper toScreenLocationWithAltitude(LatLng location, float altitude) {
        return toScreenLocation(location);
    }

    @Override
    public LatLng fromScreenLocation(IObjectWrapper point) {
        Point p = (Point) ObjectWrapper.unwrap(point);
        return latLngAt(p.x, p.y);
    }

    @Override
    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = latLngAt(0, height);
        LatLng nearRight = latLngAt(width, height);
        LatLng farLeft = latLngAt(0, 0);
        LatLng farRight = latLngAt(width, 0);
        LatLngBounds bounds;
        if (width >= worldSize) {
            bounds = new LatLngBounds(new LatLng(nearLeft.latitude, -180), new LatLng(farRight.latitude, 179.999999));
        } else {
            bounds = new LatLngBounds(new LatLng(nearLeft.latitude, nearLeft.longitude), new LatLng(farRight.latitude, farRight.longitude));
        }
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
