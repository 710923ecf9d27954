// Stand-in for Google Maps' renderer (Play services), which can't run here: the map's UI settings,
// kept as flags (no controls are drawn).
package com.google.android.gms.maps.internal;

/**
 * Setting a flag here only changes what its getter returns: no compass, toolbar, buttons or zoom
 * controls appear and no gesture is switched, unlike Google Maps, which shows or hides the
 * controls and enables the gestures.
 */
final class StandInUiSettings extends StandInBinder implements IUiSettingsDelegate {
    private boolean compass = true, indoorPicker = true, toolbar = true, myLocationButton = true;
    private boolean rotate = true, scroll = true, scrollDuringRotateOrZoom = true, tilt = true;
    private boolean zoomControls = false, zoomGestures = true;

    @Override public void setAllGesturesEnabled(boolean on) { rotate = scroll = tilt = zoomGestures = on; }
    @Override public void setCompassEnabled(boolean on) { compass = on; }
    @Override public void setIndoorLevelPickerEnabled(boolean on) { indoorPicker = on; }
    @Override public void setMapToolbarEnabled(boolean on) { toolbar = on; }
    @Override public void setMyLocationButtonEnabled(boolean on) { myLocationButton = on; }
    @Override public void setRotateGesturesEnabled(boolean on) { rotate = on; }
    @Override public void setScrollGesturesEnabled(boolean on) { scroll = on; }
    @Override public void setScrollGesturesEnabledDuringRotateOrZoom(boolean on) { scrollDuringRotateOrZoom = on; }
    @Override public void setTiltGesturesEnabled(boolean on) { tilt = on; }
    @Override public void setZoomControlsEnabled(boolean on) { zoomControls = on; }
    @Override public void setZoomGesturesEnabled(boolean on) { zoomGestures = on; }
    @Override public boolean isCompassEnabled() { return compass; }
    @Override public boolean isIndoorLevelPickerEnabled() { return indoorPicker; }
    @Override public boolean isMapToolbarEnabled() { return toolbar; }
    @Override public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    @Override public boolean isRotateGesturesEnabled() { return rotate; }
    @Override public boolean isScrollGesturesEnabled() { return scroll; }
    @Override public boolean isScrollGesturesEnabledDuringRotateOrZoom() { return scrollDuringRotateOrZoom; }
    @Override public boolean isTiltGesturesEnabled() { return tilt; }
    @Override public boolean isZoomControlsEnabled() { return zoomControls; }
    @Override public boolean isZoomGesturesEnabled() { return zoomGestures; }
}
