// Stand-in for wonderkiln CameraKit's CameraKitEventCallback (CameraKit is not served here).
package com.wonderkiln.camerakit;

public interface CameraKitEventCallback<T extends CameraKitEvent> {
    void callback(T event);
}
