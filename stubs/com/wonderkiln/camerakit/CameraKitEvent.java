// Stand-in for wonderkiln CameraKit's CameraKitEvent (CameraKit is not served here): base of the
// events a CameraView delivers.
package com.wonderkiln.camerakit;

public class CameraKitEvent {
    public static final String TYPE_IMAGE_CAPTURED = "CameraKitEvent.TYPE_IMAGE_CAPTURED";
    public static final String TYPE_VIDEO_CAPTURED = "CameraKitEvent.TYPE_VIDEO_CAPTURED";

    private final String type;

    protected CameraKitEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
