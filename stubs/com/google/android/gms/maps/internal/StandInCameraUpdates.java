// Stand-in for Google Maps' renderer (Play services), which can't run here: CameraUpdateFactory's
// delegate. A camera update is a plain data object (wrapped with ObjectWrapper) that the stand-in map
// applies to its camera position in moveCamera/animateCamera.
package com.google.android.gms.maps.internal;

import android.graphics.Point;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

final class StandInCameraUpdates extends StandInBinder implements ICameraUpdateFactoryDelegate {

    /** A camera update: computes the new camera position of a map from its current one. */
    abstract static class Update {
        abstract CameraPosition apply(StandInGoogleMap map, CameraPosition current);
    }

    private static IObjectWrapper wrap(Update update) {
        return ObjectWrapper.wrap(update);
    }

    private static CameraPosition with(CameraPosition current, LatLng target, float zoom) {
        return new CameraPosition(target, zoom, current.tilt, current.bearing);
    }

    @Override
    public IObjectWrapper newCameraPosition(final CameraPosition position) {
        return wrap(new Update() {
            @Override CameraPosition apply(StandInGoogleMap map, CameraPosition current) {
                return position;
            }
        });
    }

    @Override
    public IObjectWrapper newLatLng(final LatLng target) {
        return wrap(new Update() {
            @Override CameraPosition apply(StandInGoogleMap map, CameraPosition current) {
                return with(current, target, current.zoom);
            }
        });
    }

    @Override
    public IObjectWrapper newLatLngZoom(final LatLng target, final float zoom) {
        return wrap(new Update() {
            @Override CameraPosition apply(StandInGoogleMap map, CameraPosition current) {
                return with(current, target, zoom);
            }
        });
    }

    @Override
    public IObjectWrapper newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return wrap(new Update() {
            @Override CameraPosition apply(StandInGoogleMap map, CameraPosition current) {
                return fit(map, current, bounds, map.viewWidth(), map.viewHeight(), padding);
            }
        });
    }

    @Override
    public IObjectWrapper newLatLngBoundsWithSize(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return wrap(new Update() {
            @Override CameraPosition apply(StandInGoogleMap map, CameraPosition current) {
                return fit(map, current, bounds, width, height, padding);
            }
        });
    }

    /** The camera that shows the bounds in a width x height area less the padding (north up). */
    static CameraPosition fit(StandInGoogleMap map, CameraPosition current, LatLngBounds bounds, int width, int height, int padding) {
        double west = bounds.southwest.longitude;
        double east = bounds.northeast.longitude;
        if (east < west) {
            east += 360;
        }
        double x0 = StandInProjection.mercatorX(west);
        double x1 = StandInProjection.mercatorX(east);
        double yNorth = StandInProjection.mercatorY(bounds.northeast.latitude);
        double ySouth = StandInProjection.mercatorY(bounds.southwest.latitude);
        double tile = StandInProjection.TILE_DP * map.density();
        // A zero or negative area after padding gives no error in this stub, since each side is
        // raised to at least one pixel; Google Maps instead throws IllegalStateException for a
        // bounds update that uses the view's size before the map has been laid out.
        double availableW = Math.max(1, width - 2 * padding);
        double availableH = Math.max(1, height - 2 * padding);
        double zoomW = (x1 - x0) <= 0 ? Double.MAX_VALUE : log2(availableW / ((x1 - x0) * tile));
        double zoomH = (ySouth - yNorth) <= 0 ? Double.MAX_VALUE : log2(availableH / ((ySouth - yNorth) * tile));
        float zoom = map.clampZoom((float) Math.min(zoomW, zoomH));
        double centerLng = StandInProjection.longitudeOf((x0 + x1) / 2);
        double centerLat = StandInProjection.latitudeOf((yNorth + ySouth) / 2);
        // The stub keeps the current tilt and bearing, unlike Google Maps, where a bounds update
        // always gives a camera with bearing 0 and tilt 0.
        return new CameraPosition(new LatLng(centerLat, centerLng), zoom, current.tilt, current.bearing);
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    @Override
    public IObjectWrapper scrollBy(final float xPixel, final float yPixel) {
        return wrap(new Update() {
            @Override CameraPosition apply(StandInGoogleMap map, CameraPosition current) {
                StandInProjection projection = map.projectionNow();
                Point center = new Point(map.viewWidth() / 2 + Math.round(xPixel), map.viewHeight() / 2 + Math.round(yPixel));
                return with(current, projection.latLngAt(center.x, center.y), current.zoom);
            }
        });
    }

    @Override
    public IObjectWrapper zoomBy(final float amount) {
        return wrap(new Update() {
            @Override CameraPosition apply(StandInGoogleMap map, CameraPosition current) {
                return with(current, current.target, current.zoom + amount);
            }
        });
    }

    @Override
    public IObjectWrapper zoomByWithFocus(final float amount, final int x, final int y) {
        return wrap(new Update() {
            @Override CameraPosition apply(StandInGoogleMap map, CameraPosition current) {
                // Keeps the focus point's geographic position under the same screen point.
                StandInProjection before = map.projectionNow();
                LatLng focus = before.latLngAt(x, y);
                float zoom = map.clampZoom(current.zoom + amount);
                double scale = Math.pow(2, zoom - current.zoom);
                double cx = map.viewWidth() / 2.0, cy = map.viewHeight() / 2.0;
                double fx = before.worldX(focus), fy = before.worldY(focus);
                double tx = before.worldX(current.target), ty = before.worldY(current.target);
                double nx = fx - (fx - tx) / scale, ny = fy - (fy - ty) / scale;
                LatLng target = before.latLngOfWorld(nx, ny);
                return with(current, target, zoom);
            }
        });
    }

    @Override
    public IObjectWrapper zoomIn() {
        return zoomBy(1f);
    }

    @Override
    public IObjectWrapper zoomOut() {
        return zoomBy(-1f);
    }

    @Override
    public IObjectWrapper zoomTo(final float zoom) {
        return wrap(new Update() {
            @Override CameraPosition apply(StandInGoogleMap map, CameraPosition current) {
                return with(current, current.target, zoom);
            }
        });
    }
}
